package unnamed;

import android.app.Activity;

import cn.vellavio.http.error.ApiException;

/**
 * The video pages' requests to the app's server, through its client (ApiClient): the data of a
 * code-200 answer is handed on as JSON text, another code is "not found" with its message, and a
 * failure an error. The cached answer of the same address is offered first.
 */
public final class RetrofitHelper {
    private static final RetrofitHelper INSTANCE = new RetrofitHelper();
    /** The page that made the last request. */
    public static Activity activity;

    public static RetrofitHelper getInstance() {
        return INSTANCE;
    }

    /** The server's own address: whether it answers. */
    public void request(RequestCallback callback) {
        request(ApiClient.HOST + "/", callback);
    }

    public void request(String url, RequestCallback callback) {
        String address = AppState.serverUrl(url);
        CacheDataHelper.loading(address);
        callback.onLoadingCacheData();
        ApiService.getInstance().getUrl(url, null, new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String content) {
                CacheDataHelper.save(address, content);
                callback.onSuccess(content);
            }

            @Override
            public void onError(Throwable error) {
                if (error instanceof ApiException) {
                    callback.onNotFound(error.getMessage());
                } else {
                    callback.onError(error);
                }
            }
        }, String.class, false);
    }
}
