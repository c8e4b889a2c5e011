package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The video pages' requests to the app's server. Answers are {"code":200,"msg":"...","data":...}:
 * code 200 hands on the data as JSON text, another code is "not found" with its message. Callbacks
 * run on the main thread; the cached answer of the same address is offered first.
 */
public final class RetrofitHelper {
    private static final RetrofitHelper INSTANCE = new RetrofitHelper();
    /** The page that made the last request. */
    public static Activity activity;

    private final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());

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
        client.newCall(new Request.Builder().url(address).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    JsonElement data = answer.get("data");
                    if (answer.has("code") && answer.get("code").getAsInt() == 200 && data != null) {
                        String content = data.toString();
                        CacheDataHelper.save(address, content);
                        main.post(() -> callback.onSuccess(content));
                    } else {
                        String message = answer.has("msg") ? answer.get("msg").getAsString() : "";
                        main.post(() -> callback.onNotFound(message));
                    }
                } catch (IOException | RuntimeException e) {
                    main.post(() -> callback.onError(e));
                }
            }
        });
    }
}
