package cn.vellavio.ime.netutils;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.AppState;

/** Plain GET requests of the older pages: the answer's text goes to the page's handler with the code the page gave. */
public final class OkHttpUtils {
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    /** Nothing is sent to the handler when the request fails. */
    public void requestDataFromeGet(String url, Handler handler, int what) {
        client.newCall(new Request.Builder().url(AppState.serverUrl(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handler.sendMessage(Message.obtain(handler, what, response.body().string()));
            }
        });
    }
}
