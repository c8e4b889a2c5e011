/*
 * Builds one shared Retrofit builder around an OkHttp client. Its interceptors run on each request
 * in the order they were added: a loading dialog, a JSON Content-Type header, LoggerInterceptor,
 * then DataCheckInterceptor. Both create methods set the base URL on that same builder before
 * building a service proxy, so the last base URL set stays on it. flatGsonFlow maps a BaseResponse
 * to a Flowable. Code 200 with data yields the decrypted payload string. Any other code yields an
 * ApiException, with a toast shown or activities closed for certain codes first.
 */
package cn.vellavio.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import cn.vellavio.http.data.BaseResponse;
import cn.vellavio.http.error.ApiException;
import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.utils.ShowToast;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.AppState;
import unnamed.AppUtils;
import io.reactivex.Flowable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import unnamed.GsonHolder;
import retrofit2.converter.gson.GsonConverterFactory;
import cn.vellavio.base.ViewManager;
import unnamed.LoadingDialog;
import retrofit2.Converter;
import io.reactivex.functions.Function;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

public class HttpClient {

    //超时时间
    public static long timerOut = 90 * 1000;

    /**
     * Taken once when the singleton is built; flatGsonFlow uses it to read resource strings.
     */
    public Context context = AppUtils.getAppContext();

    public static class HttpClientHolder {
        public static final HttpClient sInstance = new HttpClient();
    }

    public static HttpClient getInstance() {
        return HttpClientHolder.sInstance;
    }

    /**
     * Holds a builder, not a built Retrofit. Each create call changes its base URL and builds
     * again, so it is state shared by all callers.
     */
    public Retrofit.Builder retrofit;

    private HttpClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(createOkHttp());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Callbacks on the main thread, as Retrofit gives them on Android, on any host.
        builder.callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
        retrofit = builder;
        // Converter factories are tried in the order they were added, and this Gson factory is the
        // only one added here.
        if (getConverter() != null) {
            retrofit.addConverterFactory(getConverter());
        }
    }

    /**
     * Shows a loading dialog unless the request has a showDialog header equal to "false". It
     * always dismisses the dialog once the chain returns or throws.
     */
    public Interceptor showDialogInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String showDialog = request.header("showDialog");
            // isConnect is one static flag shared by all requests. The finally block resets it to
            // false whether the call succeeds or throws.
            isConnect = true;
            if (showDialog == null || !"false".equals(showDialog)) {
                LoadingDialog.show("");
            }
            try {
                return chain.proceed(chain.request());
            } finally {
                LoadingDialog.dismiss();
                isConnect = false;
            }
        }
    };

    public static boolean isConnect = false;

    public static boolean isConnect() {
        return isConnect;
    }

    public Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // addHeader appends instead of replacing, so a request that already has a Content-Type
            // carries two of them.
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .build();
            return chain.proceed(request);

        }
    };

    private OkHttpClient createOkHttp() {
        PersistentCookieJar mCookieJar = new PersistentCookieJar(
                new SetCookieCache(),
                new SharedPrefsCookiePersistor(AppUtils.getAppContext()));
        HttpsUtils.getSslSocketFactory(
                null,
                IMEApplication.appContext,
                null,
                null);

        // timerOut is in milliseconds, so each of the three timeouts is 90 seconds.
        OkHttpClient.Builder mClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(timerOut, TimeUnit.MILLISECONDS)
                .readTimeout(timerOut, TimeUnit.MILLISECONDS)
                .writeTimeout(timerOut, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)// 错误重连
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Uses the platform's default HttpsURLConnection verifier, so host names
                        // are checked the same way as for standard HTTPS connections.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .addInterceptor(showDialogInterceptor)
                .addInterceptor(headerInterceptor)
                .addInterceptor(new LoggerInterceptor(null, true))
                .addInterceptor(new DataCheckInterceptor())//自定义拦截
                .cookieJar(mCookieJar);//写入cookie

        return mClientBuilder
                .build();
    }

    /**
     * Returns null when data or the key is null. Otherwise it decrypts with DES in ECB mode and
     * PKCS5 padding, using the key string's UTF-8 bytes as the raw key, and decodes the plaintext
     * as UTF-8. Cipher errors are thrown to the caller.
     */
    public static String desDecrypt(byte[] data, String _sKey) throws Exception {
        Cipher cipher;
        if (data == null) {
            return null;
        }
        if (_sKey == null) {
            return null;
        } else {
            cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            SecretKey key;
            key = new SecretKeySpec(_sKey.getBytes("utf-8"), "DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] buffer = cipher.doFinal(data);
            String result = new String(buffer, "utf-8");
            return result;
        }
    }

    /**
     * The base URL comes from AppState.serverUrl, given a default host, and is set on the shared
     * builder each time.
     */
    public <T> T create(final Class<T> service) {
        Retrofit.Builder retrofit = this.retrofit;
        retrofit.baseUrl(AppState.serverUrl("https://publicapi.example"));
        return retrofit.build().create(service);
    }

    private Converter.Factory getConverter() {
        return GsonConverterFactory.create(GsonHolder.getInstance().getGson());
    }

    public Function<BaseResponse, Publisher<?>> flatGsonFlow() {
        return response -> {
            // Only code 200 reaches the decrypt path. A 200 without data becomes an ApiException
            // with code 0000.
            if (response.getCode() == 200) {
                if (!response.hasData()) {
                    return Flowable.error(new ApiException("请求成功,但是没有data",
                            "0000"));
                } else {
                    // Decryption runs when the Flowable is subscribed to. It emits one string and
                    // then completes, or it reports an error if any step throws.
                    return new Flowable<Object>() {
                        @Override
                        public void subscribeActual(final Subscriber<? super Object> observer) {
                            try {
                                String responseData = "";
                                String dataEncodeString = response.getData().getEncodeString();
                                // 末4位：首位为密钥位置标志（0在前、1在后），后3位为密钥长度
                                String substring = dataEncodeString.substring(dataEncodeString.length() - 4);
                                String substring1 = String.valueOf(substring.charAt(0));
                                String substring2 = substring.substring(substring.length() - 3);
                                // For a tail of 0012, the flag is 0 and keyIndex is 12, so the
                                // first 12 characters are the Base64 key.
                                int keyIndex = Integer.parseInt(substring2);
                                if (substring1.equals("0")) {
                                    String subKey = dataEncodeString.substring(0, keyIndex);
                                    // split treats subKey and the tail as regular expressions.
                                    // With the key at the start, split[1] is the text after it,
                                    // and cutting that at the tail leaves the Base64 cipher text.
                                    String[] split = dataEncodeString.split(subKey);
                                    byte[] bytes = Base64.decode(split[1].split(substring)[0],
                                            Base64.DEFAULT);
                                    byte[] bing = Base64.decode(subKey, Base64.DEFAULT);
                                    responseData = desDecrypt(bytes, new String(bing,
                                            StandardCharsets.UTF_8));
                                } else if (substring1.equals("1")) {
                                    // With flag 1, the key sits just before the tail. The text
                                    // before the tail is taken, its last keyIndex characters are
                                    // the key, and the text before the key is the cipher text.
                                    String substr2 = dataEncodeString.split(substring)[0];
                                    String subKey = substr2.substring(substr2.length() - keyIndex);
                                    byte[] bytes = Base64.decode(dataEncodeString.split(subKey)[0],
                                            Base64.DEFAULT);
                                    byte[] bing = Base64.decode(subKey, Base64.DEFAULT);
                                    responseData = desDecrypt(bytes, new String(bing,
                                            StandardCharsets.UTF_8));
                                }

                                // Emits an empty string when the flag is neither 0 nor 1, since
                                // responseData keeps its initial value.
                                observer.onNext(responseData);
                                AppUtils.onDataDecoded();
                                observer.onComplete();
                            } catch (Exception e) {
                                String info = "Exception" + e;
                                observer.onError(e);
                            }
                        }
                    };
                }
            } else {
                // Code 5006 shows a toast, and code 6004 finishes the top activity together with
                // its affinity. Both, like every other non-200 code, still end in an ApiException
                // that carries the server message.
                if (response.getCode() == 5006) {//验证码错误
                    ShowToast.error(context.getResources().getString(R.string.ver_code_error));
                } else if (response.getCode() == 6004) {
                    String message = response.getCode() + "";
                    // context is the application's, so the screen in front is the one closed with its task.
                    ViewManager.getInstance().getTopActivity().finishAffinity();
                }
                String info = response.getCode() + "---" + response.getMsg();
                return Flowable.error(new ApiException(response.getMsg()));
            }
        };
    }

    /**
     * A null or empty url falls back to create with the default host. Otherwise the url is passed
     * through AppState.serverUrl and replaces the shared builder's base URL.
     */
    public <T> T create(final Class<T> service, String url) {
        if (TextUtils.isEmpty(url)) {
            return create(service);
        }
        Retrofit.Builder retrofit = this.retrofit;
        retrofit.baseUrl(AppState.serverUrl(url));
        return retrofit.build().create(service);
    }
}
