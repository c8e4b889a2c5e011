package cn.vellavio.ime.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

/**
 * Stream transforms; encryption and decryption are pass-throughs.
 */
public final class FileTransforms {

    /**
     * Returns the output stream passed in, unchanged.
     *
     * @param baseStream stream to wrap
     * @return output stream
     */
    public static OutputStream getCryptedStream(OutputStream baseStream) {
        // Kept as the exact mirror of getDecryptedStream, so bytes written here read back
        // unchanged.
        return baseStream;
    }

    /**
     * Returns the input stream passed in, unchanged.
     *
     * @param baseStream stream to wrap
     * @return input stream
     */
    public static InputStream getDecryptedStream(InputStream baseStream) {
        return baseStream;
    }

    /**
     * Gets a gzip-decompressing input stream wrapping the original passed in.
     *
     * @param baseStream stream to wrap
     * @return input stream
     */
    public static InputStream getUncompressedStream(InputStream baseStream)
            throws IOException {
        // The constructor reads the gzip header at once, so a stream that is not gzip fails here
        // with an IOException.
        return new GZIPInputStream(baseStream);
    }
}
