/*
 * Builds OkHttp requests against the server address, with an optional Authorization header and,
 * for POST, a Gson-encoded JSON body. All requests go through one client that is made on first
 * use. Each send calls onStart on the caller's thread, then posts to the main thread either onNext
 * with the decoded value or onError, followed in both cases by onComplete. Decoding rejects any
 * answer whose code is not 200, then picks the data field or the whole answer before converting
 * it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import cn.vellavio.http.error.ApiException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Talks to the app's server. Every answer is {"code":200,"msg":"...","data":...}; the callback gets
 * the data (as JSON text when it asks for a String, else as the bean), or the whole answer where
 * the bean itself holds code and data. Callbacks run on the main thread.
 */
public class ApiClient {
    public static final String HOST = "https://publicapi.example";
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    protected final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    /** Makes the HTTP client, once. */
    public void init() {
        // Both timeouts are 90 seconds; later calls keep the client already made.
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS).build();
        }
    }

    protected <T> void get(String path, String auth, ChatBubbleCallback<T> callback, Type type, boolean whole) {
        getUrl(HOST + path, auth, callback, type, whole);
    }

    /** A GET of a whole address of the app's server (the video pages are handed theirs). */
    public <T> void getUrl(String url, String auth, ChatBubbleCallback<T> callback, Type type, boolean whole) {
        Request.Builder request = new Request.Builder().url(AppState.serverUrl(url));
        if (auth != null) {
            request.header("Authorization", auth);
        }
        send(request, callback, type, whole);
    }

    protected <T> void post(String path, Object body, String auth, ChatBubbleCallback<T> callback, Type type, boolean whole) {
        Request.Builder request = new Request.Builder().url(AppState.serverUrl(HOST + path))
                .post(RequestBody.create(JSON, gson.toJson(body)));
        if (auth != null) {
            request.header("Authorization", auth);
        }
        send(request, callback, type, whole);
    }

    private <T> void send(Request.Builder request, ChatBubbleCallback<T> callback, Type type, boolean whole) {
        // Makes the client on first use, so callers need not call init() beforehand.
        init();
        callback.onStart();
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    callback.onError(e);
                    callback.onComplete();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reading the body or decoding it can throw; both paths still end with onError
                    // and onComplete on the main thread.
                    T data = read(response.body().string(), type, whole);
                    main.post(() -> {
                        callback.onNext(data);
                        callback.onComplete();
                    });
                } catch (IOException | RuntimeException e) {
                    main.post(() -> {
                        callback.onError(e);
                        callback.onComplete();
                    });
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T read(String body, Type type, boolean whole) {
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        // A missing code counts as 0 and so fails; the ApiException carries msg when present, else
        // the raw body, with the code as text.
        int code = answer.has("code") ? answer.get("code").getAsInt() : 0;
        if (code != 200) {
            throw new ApiException(answer.has("msg") ? answer.get("msg").getAsString() : body, String.valueOf(code));
        }
        JsonElement data = whole ? answer : answer.get("data");
        if (type == String.class) {
            // For String, a missing or null value becomes "", a primitive becomes its own text,
            // and an object or array becomes its JSON, so data {"a":1} arrives as the text
            // {"a":1}.
            return (T) (data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return gson.fromJson(data, type);
    }
}
