/*
 * Declares the Retrofit interface behind the app's network calls: each method maps to one server
 * path, and Retrofit builds the implementation from these annotations. Methods that return
 * Flowable give RxJava streams that a caller subscribes to, and methods that return Call are run
 * by the caller through execute or enqueue. Answers are decoded into the type each method returns:
 * BaseResponse holds the wrapped code, message and encoded data, and ResponseBody holds the raw
 * bytes. Every path starts with a slash, so Retrofit resolves it against the root of the client's
 * base URL rather than below any path the base URL has.
 */
package cn.vellavio.http;

import java.util.List;

import cn.vellavio.http.data.BaseResponse;
import cn.vellavio.ime.bean.BaiDuAuthBean;
import cn.vellavio.ime.bean.BannerBean;
import cn.vellavio.ime.bean.FaceEmojiBean;
import cn.vellavio.ime.bean.MsgCodeBean;
import cn.vellavio.ime.bean.PayParamBean;
import cn.vellavio.ime.bean.SMSBean;
import cn.vellavio.ime.bean.TTSResultBean;
import cn.vellavio.ime.bean.UpdateBean;
import cn.vellavio.ime.bean.VellavioTTSBean;
import cn.vellavio.ime.bean.WXAccessTokenBean;
import cn.vellavio.ime.bean.WXPayStatusBean;
import cn.vellavio.ime.bean.WXUserInfoBean;
import io.reactivex.Flowable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The app server's paths as HttpApi calls them; wrapped answers come as BaseResponse. */
public interface Api {

    @POST("/api/public/logout")
    Flowable<MsgCodeBean> logOut(@Body RequestBody body);

    /**
     * Login and the expression calls answer with the wrapped BaseResponse, so a caller checks
     * hasData before reading getData, because data or its encoded string may be null.
     */
    @POST("/api/public/login")
    Flowable<BaseResponse> login(@Body RequestBody body);

    /**
     * The Authorization value is sent as given, so the caller supplies any scheme prefix; Retrofit
     * leaves out a header whose value is null.
     */
    @POST("/api/public/bindPhone")
    Flowable<MsgCodeBean> updatePhoneNumber(@Header("Authorization") String authorization, @Body RequestBody body);

    @POST("/api/public/getSMS")
    Flowable<SMSBean> getSMS(@Body RequestBody body);

    @GET("/api/public/apk/apk_version")
    Flowable<UpdateBean> getAppUpdateInfo();

    @GET("/api/public/banner/list")
    Flowable<List<BannerBean>> getBanner();

    @GET("/api/public/expression/page")
    Flowable<BaseResponse> getFaceEmoji(@Query("lang") String language, @Query("page") int page);

    @POST("/api/public/expression/{id}/download")
    Flowable<BaseResponse> getEmojiDownLoad(@Path("id") String productId, @Body RequestBody body);

    @POST("/api/public/expression/{id}/details")
    Flowable<BaseResponse> getFaceEmojiDetails(@Path("id") String productId, @Body RequestBody body);

    @GET("/api/public/wechat/access_token")
    Flowable<WXAccessTokenBean> weChatLogin(@Query("code") String code, @Query("appid") String appid,
                                           @Query("secret") String secret, @Query("grant_type") String grantType);

    @GET("/api/public/wechat/userinfo")
    Flowable<WXUserInfoBean> getWeChatUserInfo(@Query("access_token") String accessToken, @Query("openid") String openid);

    @GET("/api/public/performingWord/list")
    Flowable<List<FaceEmojiBean>> getWordEmoji(@Query("lang") int language);

    /**
     * payType fills the last path segment, so this one method serves whichever payment type the
     * caller names.
     */
    @POST("/api/public/order/{payType}")
    Flowable<PayParamBean> getWeChatOrderParams(@Path("payType") String payType, @Body RequestBody body);

    @GET("/api/public/order/status")
    Flowable<WXPayStatusBean> getWXPayStatus(@Query("pay_type") String payType, @Query("product_id") String productId,
                                             @Query("product_type") String productType);

    @GET("/api/public/tts/url")
    Call<VellavioTTSBean> getVellavioTTSResult(@Query("text") String text, @Query("lang") String language);

    /**
     * The nonce and sign travel as headers beside the params query and are computed by the caller;
     * the Accept header is chosen per call as well.
     */
    @GET("/api/public/tts/result")
    Call<ResponseBody> getResult(@Header("X-App-Id") String appId, @Header("X-Nonce") String nonce,
                                 @Query("params") String params, @Header("X-Sign") String sign,
                                 @Header("Accept") String accept);

    /**
     * Same signing headers as getResult, with the text sent as the request body and its
     * Content-Type given by the caller.
     */
    @POST("/api/public/tts/task")
    Call<TTSResultBean> postData(@Header("X-App-Id") String appId, @Header("X-Nonce") String nonce,
                                 @Query("params") String params, @Header("X-Sign") String sign,
                                 @Header("Content-Type") String contentType, @Body RequestBody text);

    @GET("/api/public/tts")
    Call<ResponseBody> synthesizeText(@Query("text") String text);

    /**
     * This path and the next sit outside /api/public and take their token and credentials as query
     * parameters.
     */
    @POST("/oauth/2.0/token")
    Call<BaiDuAuthBean> requestToken(@Query("grant_type") String grantType, @Query("client_id") String clientId,
                                     @Query("client_secret") String clientSecret);

    @POST("/rest/2.0/ocr/v1/general_basic")
    Call<ResponseBody> speechConvert(@Query("access_token") String token, @Body RequestBody image);
}
