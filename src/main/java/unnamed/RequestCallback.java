package unnamed;

/** An answer of the video pages' server: the cached one first, then the data, a "not found" or a failure. */
public interface RequestCallback {
    void onLoadingCacheData();

    void onSuccess(String content);

    void onNotFound(String message);

    void onError(Throwable error);
}
