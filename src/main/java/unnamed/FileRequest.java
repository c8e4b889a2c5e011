package unnamed;

import android.net.Uri;

/** A custom-skin component file on the app's server, named by its tab (category) and title. */
public class FileRequest {
    public final String category;
    public final String title;

    private FileRequest(String category, String title) {
        this.category = category;
        this.title = title;
    }

    public static FileRequest of(String category, String title) {
        return new FileRequest(category, title);
    }

    public String url() {
        return AppState.serverUrl(ApiClient.HOST + "/api/public/custom_skin/file?category=" + Uri.encode(category)
                + "&title=" + Uri.encode(title));
    }
}
