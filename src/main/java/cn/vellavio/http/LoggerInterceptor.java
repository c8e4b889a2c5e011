/*
 * An OkHttp interceptor that logs each request's method and URL and, when enabled, the status code
 * and body of each answer.
 */
package cn.vellavio.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Logs each request and, when asked, the answer's body. */
public class LoggerInterceptor implements Interceptor {
    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag == null ? "HttpClient" : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        if (showResponse && response.body() != null) {
            // peekBody copies at most 64 KiB without consuming the body, so later readers still
            // get the full answer; a longer body appears in the log cut off.
            ResponseBody body = response.peekBody(64 * 1024);
            Log.d(tag, response.code() + " " + body.string());
        }
        return response;
    }
}
