package unnamed;

/** A finished or failed download: where its file is kept. */
public class DownloadInfo {
    private final String filePath;

    public DownloadInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
