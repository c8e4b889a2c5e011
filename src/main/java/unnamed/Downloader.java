/*
 * Built with a FileRequest, a Callback and an optional tag. start() sets up the download library,
 * creates a task for request.url() that saves to the tag's path in the external files folder for
 * the request's category, and starts it. Only completed and error reach the callback, each with a
 * DownloadInfo holding that same path; pending, progress, paused and warn are ignored.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * Fetches one custom-skin component through the file-download library into the app's
 * "custom_skin/<category>" files folder, under the name given as the tag.
 */
public class Downloader {
    public interface Callback {
        void onFailed(DownloadInfo downloadInfo, Throwable throwable);

        void onCompleted(DownloadInfo downloadInfo);
    }

    private final FileRequest request;
    private final Callback callback;
    private final String tag;

    private Downloader(Builder builder) {
        request = builder.request;
        callback = builder.callback;
        // Without a tag, the request's title is the file name: with no tag and title "blue", the
        // file is saved as custom_skin/<category>/blue.
        tag = builder.tag != null ? builder.tag : builder.request.title;
    }

    public void start() {
        File dir = AppState.getContext().getExternalFilesDir("custom_skin/" + request.category);
        String path = new File(dir, tag).getPath();
        // setup() runs on every start() with the application context, so getImpl() is always
        // reached after the library has been set up.
        FileDownloader.setup(AppState.getContext());
        FileDownloader.getImpl().create(request.url()).setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                callback.onCompleted(new DownloadInfo(path));
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // A failure still carries the target path, which may not hold a complete file.
                callback.onFailed(new DownloadInfo(path), e);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }

    public static class Builder {
        private final FileRequest request;
        private final Callback callback;
        private String tag;

        public Builder(FileRequest request, Callback callback) {
            this.request = request;
            this.callback = callback;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Downloader build() {
            return new Downloader(this);
        }
    }
}
