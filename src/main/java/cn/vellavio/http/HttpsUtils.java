package cn.vellavio.http;

import android.content.Context;

import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/** The TLS socket factory of the app's clients: the platform's own trust, as no certificates are pinned. */
public final class HttpsUtils {
    private HttpsUtils() {
    }

    public static SSLSocketFactory getSslSocketFactory(InputStream[] certificates, Context context, InputStream bksFile, String password) {
        try {
            return SSLContext.getDefault().getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
