// Stand-in for okhttputils (com.zhy.http.okhttp, not served): builders of GET, JSON-body POST and multipart POST
// requests over OkHttp, whose answers reach a StringCallback on the main thread. The app's server setting
// (unnamed.AppState.serverUrl) applies to every URL.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.AppState;

public final class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
    }

    public static Builder get() {
        return new Builder("GET");
    }

    public static Builder postString() {
        return new Builder("POST");
    }

    /**
     * This builder only takes files; the library's post builder also takes form fields through
     * addParams.
     */
    public static Builder post() {
        return new Builder("MULTIPART");
    }

    /** One request being put together; build() makes it ready to execute. */
    public static final class Builder {
        private final String kind;
        private final Request.Builder request = new Request.Builder();
        private final MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private String content = "";
        private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
        private int id;

        Builder(String kind) {
            this.kind = kind;
        }

        public Builder url(String url) {
            request.url(AppState.serverUrl(url));
            return this;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder addHeader(String name, String value) {
            request.addHeader(name, value);
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder addFile(String name, String filename, File file) {
            parts.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
            return this;
        }

        public Builder build() {
            if ("POST".equals(kind)) {
                request.post(RequestBody.create(mediaType, content));
            } else if ("MULTIPART".equals(kind)) {
                request.post(parts.build());
            }
            return this;
        }

        /**
         * Only onResponse or onError reach the callback; the library's request also calls its
         * onBefore and onAfter around the answer.
         */
        public void execute(StringCallback callback) {
            CLIENT.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> callback.onError(call, e, id));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String body = response.body().string();
                        if (response.isSuccessful()) {
                            MAIN.post(() -> callback.onResponse(body, id));
                        } else {
                            IOException e = new IOException("HTTP " + response.code());
                            MAIN.post(() -> callback.onError(call, e, id));
                        }
                    } catch (IOException e) {
                        MAIN.post(() -> callback.onError(call, e, id));
                    }
                }
            });
        }
    }
}
