/*
 * Wraps each server call in a method that builds its inputs, gets a Retrofit proxy of Api through
 * initApi, and hands that call to execute from the base class with the activity, the subscriber
 * and a boolean. Most methods that send a body turn a map or bean into JSON with a new Gson and
 * wrap it as a UTF-8 JSON request body. The last three methods return the Retrofit Call without
 * running it, so the caller decides how to execute it. One instance is shared through a lazily
 * loaded static holder.
 */
package cn.vellavio.http;

import cn.vellavio.http.data.BaseRequest;
import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.bean.BannerBean;
import cn.vellavio.ime.bean.FaceEmojiBean;
import cn.vellavio.ime.bean.VellavioTTSBean;
import cn.vellavio.ime.bean.LoginBean;
import cn.vellavio.ime.bean.MsgCodeBean;
import cn.vellavio.ime.bean.PayParamBean;
import cn.vellavio.ime.bean.SMSBean;
import cn.vellavio.ime.bean.TTSResultBean;
import cn.vellavio.ime.bean.UpdateBean;
import cn.vellavio.ime.bean.WXAccessTokenBean;
import cn.vellavio.ime.bean.WXPayStatusBean;
import cn.vellavio.ime.bean.WXUserInfoBean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import unnamed.BaseHttpApi;

public class HttpApi extends BaseHttpApi<HttpApi> {

    /**
     * Each call puts a fresh BaseRequest on the one shared instance, so callers holding the result
     * at the same time all see the latest request.
     */
    public static HttpApi create() {
        HttpApiHolder.sInstance.setRequest(new BaseRequest());
        return HttpApiHolder.sInstance;
    }

    private HttpApi() {
    }

    /*
     *	静态内部类的单例模式
     */
    public static class HttpApiHolder {
        /**
         * Built only when the holder class is first touched, so construction is lazy and made
         * thread-safe by class initialization.
         */
        public static final HttpApi sInstance = new HttpApi();
    }

    @Override
    public HttpApi Api() {
        return this;
    }

    /**
     * 退出登录
     */
    public void logOut(Base2Activity activity, HttpSubscriber<MsgCodeBean> subscriber, String user_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        // os_type is fixed here, while login takes it from the caller.
        params.put("os_type", "android");
        String data = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        execute(activity, initApi(Api.class).logOut(body), subscriber, false);
    }

    /**
     * 登录
     */
    public void login(Base2Activity activity, HttpSubscriber<String> subscriber, String reg_phone,
                      String serial_number, String mobile, String model_phone, String os_type,
                      String reg_ip, String version_number, String now_city, String access_token,
                      WXUserInfoBean wxUserInfoBean) {
        LoginBean loginBean = new LoginBean();
        loginBean.setReg_phone(reg_phone);
        loginBean.setSerial_number(serial_number);
        loginBean.setMobile(mobile);
        loginBean.setModel_phone(model_phone);
        loginBean.setOs_type(os_type);
        loginBean.setReg_ip(reg_ip);
        loginBean.setVersion_number(version_number);
        loginBean.setNow_city(now_city);
        loginBean.setAccess_token(access_token);

        LoginBean.DataBean data = new LoginBean.DataBean();
        // Without WeChat user info, data is set to null. The plain new Gson() below leaves null
        // fields out, so the JSON then has no data key at all.
        if (wxUserInfoBean != null) {
            data.setCity(wxUserInfoBean.getCity());
            data.setCountry(wxUserInfoBean.getCountry());
            data.setHeadimgurl(wxUserInfoBean.getHeadimgurl());
            data.setNickname(wxUserInfoBean.getNickname());
            data.setOpenid(wxUserInfoBean.getOpenid());
            data.setProvince(wxUserInfoBean.getProvince());
            data.setUnionid(wxUserInfoBean.getUnionid());
            data.setSex(wxUserInfoBean.getSex());
            loginBean.setData(data);
        } else {
            loginBean.setData(null);
        }
        String json_data = new Gson().toJson(loginBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json_data);
        execute(activity, initApi(Api.class).login(body), subscriber, true);
    }

    /**
     * 登录（带短信验证码）
     */
    public void login2(Base2Activity activity, HttpSubscriber<String> subscriber, String reg_phone,
                       String serial_number, String mobile, String model_phone, String os_type,
                       String reg_ip, String version_number, String now_city, String access_token, String sms_code, String data) {
        // Posts to the same login endpoint as login. It differs in sending sms_code, and in
        // sending data as a plain string built into a map rather than as a nested bean.
        Map<String, Object> params = new HashMap<>();
        params.put("reg_phone", reg_phone);
        params.put("serial_number", serial_number);
        params.put("mobile", mobile);
        params.put("model_phone", model_phone);
        params.put("os_type", os_type);
        params.put("reg_ip", reg_ip);
        params.put("version_number", version_number);
        params.put("now_city", now_city);
        params.put("access_token", access_token);
        params.put("sms_code", sms_code);
        params.put("data", data);
        String json_data = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json_data);
        execute(activity, initApi(Api.class).login(body), subscriber, true);
    }

    /**
     * 修改手机号码
     */
    public void updatePhoneNumber(Base2Activity activity, HttpSubscriber<MsgCodeBean> subscriber, String accept_phone,
                                  String user_id) {
        Map<String, Object> params = new HashMap<>();
        // The user_id argument is sent under the access_token key, and accept_phone goes to the
        // Api method as its own argument rather than in the body.
        params.put("access_token", user_id);
        String json_data = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json_data);
        execute(activity, initApi(Api.class).updatePhoneNumber(accept_phone, body), subscriber, false);
    }

    /**
     * 发送短信
     */
    public void getSMS(Base2Activity activity, HttpSubscriber<SMSBean> subscriber, String accept_phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", accept_phone);
        String data = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        execute(activity, initApi(Api.class).getSMS(body), subscriber, false);
    }

    /**
     * 获取app更新数据
     */
    public void getAppUpdateInfo(Base2Activity activity, HttpSubscriber<UpdateBean> subscriber) {
        execute(activity, initApi(Api.class).getAppUpdateInfo(), subscriber, false);
    }

    /**
     * 获取首页Banner
     */
    public void getBanner(Base2Activity activity, HttpSubscriber<List<BannerBean>> subscriber) {
        execute(activity, initApi(Api.class).getBanner(), subscriber, false);
    }

    /**
     * 获取首页表情推荐
     */
    public void getFaceEmoji(Base2Activity activity, HttpSubscriber<String> subscriber, int pageIndex) {
        // The language comes from the activity's language field, not from a parameter.
        execute(activity, initApi(Api.class).getFaceEmoji(activity.language, pageIndex), subscriber, true);
    }

    /**
     * 表情下载
     */
    public void getEmojiDownLoad(Base2Activity activity, HttpSubscriber<String> subscriber, String product_id,
                                 String accept_phone, String app_type) {
        Map<String, Object> params = new HashMap<>();
        // accept_phone is sent as user_id and app_type as product_id. The product_id parameter
        // itself goes to the Api method as a separate argument.
        params.put("user_id", accept_phone);
        params.put("product_id", app_type);
        String data = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        execute(activity, initApi(Api.class).getEmojiDownLoad(product_id, body), subscriber, true);
    }

    /**
     * 获取首页表情推荐细节
     */
    public void getFaceEmojiDetails(Base2Activity activity, HttpSubscriber<String> subscriber, String productId,
                                    String access_token) {
        Map<String, Object> params = new HashMap<>();
        // access_token is sent under the user_id key.
        params.put("user_id", access_token);
        String data = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        execute(activity, initApi(Api.class).getFaceEmojiDetails(productId, body), subscriber, true);
    }

    /**
     * 根据Code获取WeChat授权信息
     */
    public void weChatLogin(Base2Activity activity, HttpSubscriber<WXAccessTokenBean> subscriber, String code,
                            String appid, String secret, String grant_type) {
        execute(activity, initApi(Api.class).weChatLogin(code, appid, secret, grant_type), subscriber, false);
    }

    /**
     * 获取微信信息
     */
    public void getWeChatUserInfo(Base2Activity activity, HttpSubscriber<WXUserInfoBean> subscriber,
                                  String access_token, String openid) {
        execute(activity, initApi(Api.class).getWeChatUserInfo(access_token, openid), subscriber, false);
    }

    /**
     * 获取词语表情推荐
     */
    public void getWordEmoji(Base2Activity activity, HttpSubscriber<List<FaceEmojiBean>> subscriber, int language) {
        execute(activity, initApi(Api.class).getWordEmoji(language), subscriber, false);
    }

    /**
     * 获取微信订单参数
     */
    public void getWeChatOrderParams(Base2Activity activity, HttpSubscriber<PayParamBean> subscriber,
                                     String order_payType, String user_id, String product_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("product_id", product_id);
        String data = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        // order_payType goes as its own argument next to the JSON body that carries user_id and
        // product_id.
        execute(activity, initApi(Api.class).getWeChatOrderParams(order_payType, body), subscriber, false);
    }

    /**
     * 微信支付状态
     */
    public void getWXPayStatus(Base2Activity activity, HttpSubscriber<WXPayStatusBean> subscriber,
                               String payType, String product_id) {
        // The third argument is the same fixed label on every status query; callers cannot change
        // it.
        execute(activity, initApi(Api.class).getWXPayStatus(payType, product_id, "表情"), subscriber, false);
    }

    /**
     * 获取TTS结果
     */
    public Call<VellavioTTSBean> getVellavioTTSResult(String access_token, String format) {
        return initApi(Api.class).getVellavioTTSResult(access_token, format);
    }

    /**
     * 获取原始响应结果
     */
    public Call<ResponseBody> getResult(String appid, String dev_pid, String format, String rate) {
        // The last argument is always the fixed string application/json.
        return initApi(Api.class).getResult(appid, dev_pid, format, rate, "application/json");
    }

    /**
     * 提交数据并获取TTS结果
     */
    public Call<TTSResultBean> postData(String authorization, String format,
                                             String ttsRate, String audioName, String so) {
        // The so text is wrapped as a JSON-typed body, while a separate octet-stream string is
        // passed beside it.
        return initApi(Api.class).postData(authorization, format, ttsRate, audioName,
                "application/octet-stream", RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), so));
    }
}
