/*
 * Reads the body text of each successful response. When that text is an HTML page with a head, a
 * meta tag and an auto-login phrase, it throws an ApiException carrying the not-logged-in code.
 * Other responses go on unchanged. The text is read from a clone of OkHttp's buffer, so later
 * interceptors and converters still get the full body.
 */
package cn.vellavio.http;

import android.text.TextUtils;

import cn.vellavio.http.error.ApiException;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class DataCheckInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        response = check(response);
        return response;
    }

    /**
     * Returns true for any non-empty text and false for null or empty text. The caller ignores the
     * result, so only the throw has an effect.
     */
    private boolean pareseWebCode(String responseStr) {
        if (!TextUtils.isEmpty(responseStr)) {//处理登录错误
            String chaoxing = "<html>";
            if (responseStr.contains(chaoxing) && responseStr.contains("<head>") && responseStr.contains("<meta") &&
                    responseStr.contains("自动登录")) {//有莫名的网页登录错误
                throw new ApiException("登录失效,请重新登录后重试！", HttpSubscriber.ERROR_NOT_LOGIN);
            }
            return true;
        }
        return false;
    }

    private Response check(Response response) throws IOException {
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Makes the source buffer the whole body; Long.MAX_VALUE means read until the end.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            // Falls back to the platform charset when the response has no content type or its
            // content type names no charset.
            Charset charset = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            //clone暂存原始数据
            Buffer clone = buffer.clone();
            String responseStr = clone.readString(charset);
            //字符串数据已经拿到，开始解析
            pareseWebCode(responseStr);
            return response;
        } else {
            return response;
        }
    }
}
