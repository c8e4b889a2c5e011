/*
 * Signs a user in with a phone number and an SMS code. The send button posts the number to the SMS
 * endpoint; on a success reply it disables itself while the 60-second timer counts down on its
 * label, then re-enables it. The login button needs a four-character code. It merges any profile
 * JSON saved under "responseInfo" in the "userInfo" preferences with device details into one login
 * request. On success it fills the UserInfo with the returned tokens and identity, publishes it
 * through Constants.user, hands it this activity, broadcasts "OtherUpDateUserCenter" and closes.
 * onCreate must run first, because the click handler and the timer use the views it looks up.
 */
package cn.vellavio.ime.ucenter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.UserInfo;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.utils.DeviceInfoUtils;
import cn.vellavio.ime.utils.FontUtils;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These four views are looked up in onCreate; the click handler and timer dereference them, so
     * they are null until then.
     */
    public EditText phoneNumber;
    public Button sendVerCode;
    public Button sendAll;
    public EditText verCode;

//   发送验证码倒数60s计时器
    public CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is truncated to whole seconds, e.g. 59400 ms shows "59s".
            sendVerCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button so a new code can be requested; the
            // matching disable happens in the send callback, not in this timer.
            sendVerCode.setText(getString(R.string.post));
            sendVerCode.setEnabled(true);
        }
    };
    @Override
    public void onClick(View v) {
        // Read once for both buttons; the login callback captures it as the mobile number, which
        // Java allows because the local is never reassigned.
        String phone = phoneNumber.getText().toString();
        switch (v.getId()){
//            发送验证码动作
            case R.id.send:
                // Only an exactly empty string is rejected; any other text, spaces included, is
                // posted as it is.
                if(!phone.equals("")){
                    // The call returns at once and the result arrives in the callback, so the
                    // button stays enabled until a success reply disables it.
                    OkHttpUtils
                            .postString()
                            .url("https://publicapi.im.vellavio.cn/api/public/getSMS")
                            .content("{\"phone\":\""+phone+"\"}")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // On a transport failure only a toast appears; the button
                                    // stays enabled and the timer does not start.
                                    Toast.makeText(PhoneLoginActivity.this,"\u062a\u0648\u0631\u0649\u06ad\u0649\u0632\u062f\u0627 \u0643\u0627\u0634\u0649\u0644\u0627 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649!",Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject json = new JSONObject(response);
                                        // success is compared as lower-cased text, so a JSON
                                        // boolean true and the string "TRUE" both pass; a reply
                                        // without success makes get throw JSONException, caught
                                        // below.
                                        if (json.get("success").toString().toLowerCase().equals("true")){
                                            Toast.makeText(PhoneLoginActivity.this,"\u0642\u0649\u0633\u0642\u0627 \u0626\u06c7\u0686\u06c7\u0631 \u0626\u06d5\u06cb\u06d5\u062a\u0649\u0644\u062f\u0649!",Toast.LENGTH_SHORT).show();
                                            // Disabling before starting the timer keeps the button
                                            // locked for the full countdown; onFinish undoes both.
                                            sendVerCode.setEnabled(false);
                                            timer.start();
                                        }
                                        else {
                                            // The server answered but refused, so the button stays
                                            // usable for another try.
                                            Toast.makeText(PhoneLoginActivity.this,"\u0626\u06d5\u06cb\u06d5\u062a\u0649\u0634 \u0645\u06d5\u063a\u0644\u06c7\u067e \u0628\u0648\u0644\u062f\u0649!",Toast.LENGTH_SHORT).show();
                                        }

                                    }catch (JSONException e){
                                        // A malformed reply is only logged and the user sees no
                                        // message.
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
                break;
//                验证登录
            case R.id.send_all:
                String code = verCode.getText().toString();
                // Only a code of exactly four characters goes on to login; any other length does
                // nothing and shows nothing.
                if (code == null || code.length() != 4){}
                else{
                    // Device product, model and IMEI fill the reg_phone, model_phone and
                    // serial_number fields of the request.
                    String reg_phone = DeviceInfoUtils.getDeviceProduct();
                    String model_phone = DeviceInfoUtils.getDeviceModel();
                    String serial_number = DeviceInfoUtils.getIMEI(PhoneLoginActivity.this);
                    final UserInfo user = new UserInfo();
                    // The stored profile is optional; with the default empty string the branch is
                    // skipped and user keeps whatever UserInfo starts with.
                    SharedPreferences sf = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
                    String userJsonInfo = sf.getString("responseInfo","");
                    if (userJsonInfo != null && !userJsonInfo.isEmpty()){
                        // fastjson's getString returns null for an absent key, so a missing
                        // profile field leaves that UserInfo field null.
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(userJsonInfo);
                        user.setWXAccessToken(json.getString("WXAccessToken"));
                        user.setOpenId(json.getString("openId"));
                        user.setNickName(json.getString("nickName"));
                        user.setSex(json.getString("sex"));
                        user.setProvince(json.getString("province"));
                        user.setCountry(json.getString("country"));
                        user.setHeadImageUrl(json.getString("headImageUrl"));
                        user.setPrivilege(json.getString("privilege"));
                        user.setUnionId(json.getString("unionId"));
                    }
//                    发送登录信息
                    String version_number = DeviceInfoUtils.getDeviceAndroidVersion();
                    // Builds the nested data object by string concatenation, mapping UserInfo
                    // getters to the lower-case keys of the request, e.g. getHeadImageUrl to
                    // headimgurl.
                    String userJson = "{\"openid\":\"" + user.getOpenId() + "\",\"nickname\":\"" + user.getNickName() + "\",\"sex\":\"" + user.getSex() + "\",\"province\":\"" + user.getProvince() + "\",\"city\":\"" + user.getCity() + "\",\"country\":\"" + user.getCountry() + "\",\"headimgurl\":\"" + user.getHeadImageUrl() + "\",\"privilege\":\"" + user.getPrivilege() + "\",\"unionid\":\"" + user.getUnionId() + "\"}";
                    // The body carries the device details, a fixed os_type of Android, empty
                    // now_city and reg_ip, the phone and code, and the profile under data as a raw
                    // object rather than a string.
                    OkHttpUtils
                            .postString()
                            .url("https://publicapi.im.vellavio.cn/api/public/login")
                            .content("{\"reg_phone\":\""+reg_phone+"\",\"serial_number\":\""+serial_number+"\",\"model_phone\":\""+model_phone+"\",\"os_type\":\"Android\",\"now_city\":\"\",\"reg_ip\":\"\",\"version_number\":\""+version_number+"\",\"mobile\":\""+phone+"\",\"sms_code\":\""+code+"\",\"data\":"+userJson+"}")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // The request id is appended to the failure toast.
                                    Toast.makeText(PhoneLoginActivity.this,"\u062a\u0648\u0631\u0649\u06ad\u0649\u0632\u062f\u0627 \u0643\u0627\u0634\u0649\u0644\u0627 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649!"+id,Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject json = new JSONObject(response);
                                        if (json.get("success").toString().toLowerCase().equals("true")){
                                            // Every key read here must be present: a missing one
                                            // throws JSONException, which is only logged, and
                                            // since Constants.user is assigned after these reads
                                            // nothing is published or broadcast.
                                            user.setAccessToken(json.get("access_token").toString());
                                            user.setRefreshToken(json.get("refresh_token").toString());
                                            user.setAccessExpiresTime(json.getLong("access_expires_at"));
                                            user.setRefreshExpiresTime(json.getLong("refresh_expires_at"));
                                            // phone is the text read when login was tapped, not
                                            // re-read from the field now.
                                            user.setMobile(phone);
                                            // Server values overwrite the nickname, head image and
                                            // openid taken from preferences.
                                            user.setNickName(json.get("nickname").toString());
                                            user.setHeadImageUrl(json.get("head_img_url").toString());
                                            user.setOpenId(json.get("openid").toString());
                                            user.setUserId(json.get("user_id").toString());
                                            user.setUserRole(json.get("user_role").toString());
                                            // The filled object becomes the shared Constants.user
                                            // and is then handed this activity through
                                            // setUserinFo.
                                            Constants.user = user;
                                            user.setUserinFo(PhoneLoginActivity.this);

                                            // Receivers registered for the action
                                            // OtherUpDateUserCenter are notified before the
                                            // activity closes and returns to whatever started it.
                                            Intent userCenterIntern = new Intent("OtherUpDateUserCenter");
                                            sendBroadcast(userCenterIntern);
                                            finish();
                                        }
                                        else {
                                            // The server's errcode is appended; a refusal without
                                            // errcode throws, is only logged, and no toast
                                            // appears.
                                            Toast.makeText(PhoneLoginActivity.this,"\u0626\u06d5\u06cb\u06d5\u062a\u0649\u0634 \u0645\u06d5\u063a\u0644\u06c7\u067e \u0628\u0648\u0644\u062f\u0649!"+json.get("errcode").toString(),Toast.LENGTH_SHORT).show();
                                        }
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);

        phoneNumber = (EditText)findViewById(R.id.phone_number);
        // The phone input type brings up a phone-style keypad for the number.
        phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);

        sendVerCode = (Button) findViewById(R.id.send);
        sendAll = (Button)findViewById(R.id.send_all);
        verCode = (EditText)findViewById(R.id.ver_code);
        verCode.addTextChangedListener(new MyTextWatcher());

        // This activity handles both buttons itself; onClick tells them apart by view id.
        sendVerCode.setOnClickListener(this);
        sendAll.setOnClickListener(this);


/* 标题栏 */
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        // The title bar's left view closes the screen without signing in.
        titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置字体
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);

        // FontUtils gets the framework content container, the parent of the inflated layout, with
        // option 0.
        FontUtils font_utils =new FontUtils(PhoneLoginActivity.this);
        font_utils.setSettingFont(rootView,0);
    }

    public class MyTextWatcher implements TextWatcher{

        private MyTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
