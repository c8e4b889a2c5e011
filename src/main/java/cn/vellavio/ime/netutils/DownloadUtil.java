/*
 * Runs a download on OkHttp's threads and writes the body to fileName inside saveDir. Every
 * listener callback is posted to the main thread through one Handler, so the listener sees them in
 * the order they were posted: progress first, then success or failure. A listener whose success
 * handler throws is told of failure instead.
 */
package cn.vellavio.ime.netutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a file into a folder, telling its listener the progress on the main thread. */
public final class DownloadUtil {
    private static final DownloadUtil sInstance = new DownloadUtil();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onDownloadSuccess() throws Exception;

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static DownloadUtil get() {
        return sInstance;
    }

    public void download(Context context, String url, String saveDir, String fileName, OnDownloadListener listener) {
        // enqueue returns at once; the callbacks below run on a background thread, so no network
        // or file work happens on the caller's thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    mainHandler.post(listener::onDownloadFailed);
                    return;
                }
                File dir = new File(saveDir);
                // The result of mkdirs is not checked; if the folder cannot be made, opening the
                // file throws IOException and the listener is told of failure.
                dir.mkdirs();
                try (ResponseBody body = response.body();
                     InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        // The count is a long, so done * 100 cannot overflow: 2,000,000 bytes done
                        // out of 8,000,000 gives 25. An unknown length (-1) keeps progress at 0.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // progress is a fresh local in each round, so each posted lambda reports
                        // its own value; one post is made per buffer read.
                        mainHandler.post(() -> listener.onDownloading(progress));
                    }
                } catch (IOException e) {
                    mainHandler.post(listener::onDownloadFailed);
                    return;
                }
                // Posted only after the try block has closed the file, so the listener sees the
                // complete file.
                mainHandler.post(() -> {
                    try {
                        listener.onDownloadSuccess();
                    } catch (Exception e) {
                        listener.onDownloadFailed();
                    }
                });
            }
        });
    }
}
