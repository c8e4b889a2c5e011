/*
 * Sends phone-auth requests to the backend and turns the callback-based OkHttpUtils calls into
 * blocking ones. Each network method builds a JSON body by string concatenation, posts it, and
 * waits on a one-count latch until onError or onResponse releases it. The callbacks write into a
 * one-element array that the method returns, so null means a failed call, bad JSON or a false
 * success flag. getPhoneNumber logs in and refills the shared Constants.user. updatePhoneNumber
 * binds a phone using the user's stored access token. verifyNumber only sleeps and returns fixed
 * text.
 */
package cn.vellavio.ime.ucenter.AuthPhoneVerification;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.utils.DeviceInfoUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.MediaType;

public class MockRequest {
    public static final String TAG="MockRequest";
    /**
     * Posts the auth token and device details to the login endpoint. On success, Constants.user is
     * refilled from the reply and marked logged in. The call waits for the answer, so it must run
     * off the main thread, where the callbacks arrive; the returned string is the one the response
     * callback writes to result[0], or null.
     */
    public static String getPhoneNumber(String token, Context context, Handler mHandler) {

        // The anonymous callback cannot assign a local variable, so it writes result[0]. The latch
        // with count 1 lets this thread wait for either callback.
        String[] result=new String[1];
        CountDownLatch answered = new CountDownLatch(1);
        final String[] url = {"https://publicapi.imeservice.example/api/public/login"};

        String reg_phone= DeviceInfoUtils.getDeviceProduct();
        String model_phone=DeviceInfoUtils.getDeviceModel();
        // The IMEI is sent as serial_number. mobile, reg_ip and now_city go out as empty strings.
        String serial_number= DeviceInfoUtils.getIMEI(context);
        String access_token=token;
        String mobile="";
        String version_number=DeviceInfoUtils.getDeviceAndroidVersion();
        String os_type="android";
        String reg_ip="";
        String now_city="";
        String data="{}";
        // For example, with token abc the body contains "access_token":"abc" and ends with
        // ,"data":{}} because data is inserted unquoted as an object.
        String postparam="{\"reg_phone\":\""+reg_phone+"\"" +
                ",\"serial_number\":\""+serial_number+"\"" +
                ",\"access_token\":\""+access_token+"\"" +
                ",\"mobile\":\""+mobile+"\"" +
                ",\"model_phone\":\""+model_phone+"\"" +
                ",\"version_number\":\""+version_number+"\"" +
                ",\"os_type\":\""+os_type+"\"" +
                ",\"reg_ip\":\""+reg_ip+"\"" +
                ",\"now_city\":\""+now_city+"\"" +
                ",\"data\":"+data+"}";
        try {
            OkHttpUtils
                    .postString()
                    .url(url[0])
                    .content(postparam)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            String errorMsg = url[0] +" onFailure: "+ e.toString();
                            // On any transport failure the toast is shown and the latch released,
                            // so the caller returns null.
                            Toast.makeText(context,"\u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u0649\u062a\u0649\u0631\u062f\u0627 \u0643\u0627\u0634\u0649\u0644\u0627 \u0643\u06c6\u0631\u06c8\u0646\u062f\u0649!", Toast.LENGTH_LONG).show();
                            answered.countDown();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject obj = JSON.parseObject(response);
                                boolean flag =obj.getBoolean("success");
                                String errcode=obj.getString("errcode");

                                // This return still runs the finally block, so the latch is
                                // released and the caller receives null.
                                if(flag==false){
                                    return;
                                }
                                //获取后台信息 重新实例化用户
                                Constants.user.SetUserInfoFromReg(obj);
                                Constants.user.setLogin(true);

                                String msg = "与服务器通信完毕，更新用户信息，其中电话是："+Constants.user.getMobile();
                                // The return value is the whole updated user serialized by Gson,
                                // not the raw server reply.
                                result[0] = new Gson().toJson(Constants.user);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // On a reply that fails to parse, the same toast is shown and
                                // result[0] stays null.
                                Toast.makeText(context,"\u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u0649\u062a\u0649\u0631\u062f\u0627 \u0643\u0627\u0634\u0649\u0644\u0627 \u0643\u06c6\u0631\u06c8\u0646\u062f\u0649!", Toast.LENGTH_LONG).show();
                            } finally {
                                answered.countDown();
                            }
                        }
                    });
            // This blocks until a callback counts down. If the wait is interrupted, the exception
            // is printed and result[0] is returned as it stands.
            answered.await();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result[0];
    }
    //绑定手机
    public static String updatePhoneNumber(String token) {
        // The request body holds only the new token. The stored user token goes in an
        // Authorization header with the Bearer_ prefix. On success the Gson form of Constants.user
        // is returned as it is, since no other reply field is read.
        String[] result=new String[1];
        CountDownLatch answered = new CountDownLatch(1);
        final String[] url = {"https://publicapi.imeservice.example/api/public/bindPhone"};
        String access_token=token;
        String postparam="{\"access_token\":\""+access_token+"\"" +
                "}";

        try {

            OkHttpUtils
                    .postString()
                    .addHeader("Authorization", "Bearer_"+Constants.user.getAccessToken())
                    .url(url[0])
                    .content(postparam)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            String errorMsg = url[0] +" onFailure: "+ e.toString();
                            // Failures here are only logged, with no toast, before the latch is
                            // released.
                            Log.e(TAG, errorMsg, e);
                            answered.countDown();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject obj = JSON.parseObject(response);
                                boolean flag =obj.getBoolean("success");
                                String errcode=obj.getString("errcode");
                                // As in getPhoneNumber, an early return still releases the latch
                                // through finally, and null is returned.
                                if(flag==false){
                                    return;
                                }
                                result[0] = new Gson().toJson(Constants.user);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                answered.countDown();
                            }
                        }
                    });
            answered.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /**
     * 模拟本机号码校验，延时500毫秒后返回校验成功。
     */
    public static String verifyNumber(String token, String phoneNumber) {
        try {
            final String msg = "进行本机号码校验：token: " + token + ", phoneNumber: " + phoneNumber;
            // This only waits 500 ms. The same success text is returned whatever the token or
            // number, and an interrupted sleep is printed and then ignored.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "本机号码校验成功";
    }
}
