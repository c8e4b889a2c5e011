package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Signs a speech service request: the hex SHA-256 of the key, nonce and parameters joined. */
public final class Signer {

    private Signer() {
    }

    public static String sign(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
