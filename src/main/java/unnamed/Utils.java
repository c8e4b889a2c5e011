package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/** Helpers of the speech service requests: a one-time nonce, and saving a reply's audio to a file. */
public final class Utils {

    private Utils() {
    }

    public static String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void saveStream(InputStream in, File file) {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
        }
    }
}
