/*
 * Keeps the signed-in user's profile, tokens and expiry times in one mutable object and saves it
 * as a single Gson JSON string in the private SharedPreferences file "userInfo" under the key
 * "responseInfo". Either SetUserInfoFromReg overload fills the account fields from a login
 * response, after which setUserinFo must be called for the change to outlast the process.
 * getUserInfo restores a saved record into an existing instance, and setAllToNull clears the text
 * fields and saves the cleared state in one call. isLogin is held in the same object and
 * recomputed on every load that finds a record.
 */
package cn.vellavio.ime.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

public class UserInfo {
    public String mobile="";//手机号码
    public String regPhone="";//注册手机号
    public String serialNumber="";//手机序列号
    public String modelPhone="";//手机型号
    public String osType="";//操作系统
    public String regIp="";//注册ip
    public String nowCity="";//注册所在城市
    public String verCode="";//验证码
    public String openId="";//微信或QQopenId
    public String nickName="";//微信或QQ昵称
    public String sex="";//微信或QQ性别
    public String province="";//微信或QQ城市所在省
    public String city="";//微信或QQ城市
    public String country="";//微信或QQ国家
    public String headImageUrl="";//微信或QQ头像
    public String privilege="";
    public String unionId="";
    public String accessToken="";
    public String bind="";
    /**
     * Unlike the fields above, which start as empty strings, these start as null, and the two
     * expiry times start at 0 until a login response or a saved record fills them.
     */
    public String show_userid;
    public String userRole;
    /**
     * Both SetUserInfoFromReg overloads fill this, and setAllToNull leaves it untouched, so a
     * logged-out record still carries the last expiry time.
     */
    public long accessExpiresTime;
    public long refreshExpiresTime;
    public String refreshToken;
    public String userId;

    public String getShow_userid() {
        return show_userid;
    }

    public void setShow_userid(String show_userid) {
        this.show_userid = show_userid;
    }

    public long getAccessExpiresTime() {
        return accessExpiresTime;
    }

    public void setAccessExpiresTime(long accessExpiresTime) {
        this.accessExpiresTime = accessExpiresTime;
    }

    public long getRefreshExpiresTime() {
        return refreshExpiresTime;
    }

    public void setRefreshExpiresTime(long refreshExpiresTime) {
        this.refreshExpiresTime = refreshExpiresTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getWXAccessToken() {
        return WXAccessToken;
    }

    public void setWXAccessToken(String WXAccessToken) {
        this.WXAccessToken = WXAccessToken;
    }

    /**
     * Declared after its accessors; neither SetUserInfoFromReg overload sets it, and setAllToNull
     * clears it before saving.
     */
    public String WXAccessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * getUserInfo sets this from whether the stored record holds a userId. It is also written into
     * the saved JSON, but getUserInfo never reads it back from there.
     */
    public boolean isLogin=false;

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegPhone() {
        return regPhone;
    }

    public void setRegPhone(String regPhone) {
        this.regPhone = regPhone;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getModelPhone() {
        return modelPhone;
    }

    public void setModelPhone(String modelPhone) {
        this.modelPhone = modelPhone;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getRegIp() {
        return regIp;
    }

    public void setRegIp(String regIp) {
        this.regIp = regIp;
    }

    public String getNowCity() {
        return nowCity;
    }

    public void setNowCity(String nowCity) {
        this.nowCity = nowCity;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }



    /**
     * Serializes every field of this object, isLogin included, and replaces whatever record was
     * saved before. Gson skips null fields by default, so a field set to null is simply absent
     * from the stored text. apply() updates the in-memory preferences at once and writes to disk
     * in the background, so a getUserInfo call straight after already sees the new string.
     */
    public void setUserinFo(Context context) {
        Gson gson = new Gson();
        String responseInfo = gson.toJson(this);
        // The file name and key must stay identical to those read in getUserInfo, or saved records
        // will not be found.
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("responseInfo", responseInfo);
        editor.apply();
    }

    /**
     * Loads the saved record into this object. With nothing stored, nothing changes and isLogin
     * keeps its value. Only the fields copied below are restored; WXAccessToken keeps its current
     * value.
     */
    public void getUserInfo(Context context){
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A missing key yields the empty default, which the check below treats as nothing saved.
        String result = sp.getString("responseInfo", "");
        if (!result.equals("")){
            Gson gson = new Gson();
            // Gson builds the copy through the class's no-argument constructor, so a field absent
            // from the stored text gets its initializer: after setAllToNull has saved, mobile
            // reads back as an empty string while userId reads back as null. Text that is not
            // valid JSON makes fromJson throw, and nothing here catches it.
            UserInfo userInfo = gson.fromJson(result, UserInfo.class);
            this.mobile=userInfo.mobile;//手机号码
            this.regPhone=userInfo.regPhone;//注册手机号
            this.serialNumber=userInfo.serialNumber;//手机序列号
            this.modelPhone=userInfo.modelPhone;//手机型号
            this.osType=userInfo.osType;//操作系统
            this.regIp=userInfo.regIp;//注册ip
            this.nowCity=userInfo.nowCity;//注册所在城市
            this.verCode=userInfo.verCode;//验证码
            this.openId=userInfo.openId;//微信或QQopenId
            this.nickName=userInfo.nickName;//微信或QQ昵称
            this.sex=userInfo.sex;//微信或QQ性别
            this.province=userInfo.province;//微信或QQ城市所在省
            this.city=userInfo.city;//微信或QQ城市
            this.country=userInfo.country;//微信或QQ国家
            this.headImageUrl=userInfo.headImageUrl;//微信或QQ头像
            this.privilege=userInfo.privilege;
            this.unionId=userInfo.unionId;
            this.accessToken=userInfo.accessToken;
            this.bind=userInfo.bind;
            this.userId=userInfo.userId;
            this.userRole=userInfo.userRole;
            this.refreshToken=userInfo.refreshToken;
            this.show_userid=userInfo.show_userid;
            this.accessExpiresTime=userInfo.accessExpiresTime;
            this.refreshExpiresTime=userInfo.refreshExpiresTime;
            // A stored record marks the user as logged in only when it holds a userId; one saved
            // by setAllToNull has none.
            this.isLogin=userInfo.userId!=null;
        }

    }


    /**
     * Copies twelve account fields from a login response bean into this object without saving them
     * and without changing isLogin; call setUserinFo afterwards to persist them. Fields not listed
     * here, such as regPhone, serialNumber and city, keep their current values.
     */
    public void SetUserInfoFromReg(LoginResponseBean loginBean) {
        this.setAccessToken(loginBean.getAccess_token());
        this.setRefreshToken(loginBean.getRefresh_token());
        // The casts drop any fractional part of the doubles; for example 1234.9 becomes 1234.
        this.setAccessExpiresTime((long) loginBean.getAccess_expires_at());
        this.setRefreshExpiresTime((long) loginBean.getRefresh_expires_at());
        this.setMobile(loginBean.getMobile());
        // Concatenating with an empty string turns whatever getUser_id returns into its string
        // form, so a user id of 42 is stored as "42".
        this.setUserId((loginBean.getUser_id())+"");
        this.setUserRole(loginBean.getUser_role());
        this.setBind(loginBean.getBind());
        this.setHeadImageUrl(loginBean.getHead_img_url());
        this.setNickName(loginBean.getNickname());
        this.setOpenId(loginBean.getOpenid());
        this.setShow_userid(loginBean.getShow_userid());

    }


    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Sets every String account field to null, then saves at once through setUserinFo. The two
     * expiry times and isLogin are not changed here; because userId is now null, the next
     * getUserInfo on the saved record sets isLogin to false.
     */
    public void setAllToNull(Context context){
        setOsType(null);
        setSerialNumber(null);
        setModelPhone(null);
        setRegPhone(null);
        setUnionId(null);
        setPrivilege(null);
        setHeadImageUrl(null);
        setCountry(null);
        setSex(null);
        setNickName(null);
        setOpenId(null);
        setWXAccessToken(null);
        setAccessToken(null);
        setBind(null);
        setCity(null);
        setProvince(null);
        setMobile(null);
        setRegPhone(null);
        setNowCity(null);
        setRefreshToken(null);
        setRegIp(null);
        setUserId(null);
        setUserRole(null);
        setVerCode(null);
        setShow_userid(null);
        setUserinFo(context);
    }

    /**
     * Fills the same twelve fields as the LoginResponseBean overload, reading them by key from a
     * fastjson object, and likewise neither saves nor sets isLogin. getString returns null for an
     * absent key, so a missing entry clears the matching field, and a numeric user_id is kept as
     * its text form.
     */
    public void SetUserInfoFromReg(JSONObject result) {
        this.setAccessToken(result.getString("access_token"));
        this.setRefreshToken(result.getString("refresh_token"));
        this.setAccessExpiresTime(result.getLong("access_expires_at"));
        this.setRefreshExpiresTime(result.getLong("refresh_expires_at"));
        this.setMobile(result.getString("mobile"));
        this.setUserId(result.getString("user_id"));
        this.setUserRole(result.getString("user_role"));
        this.setBind(result.getString("bind"));
        this.setHeadImageUrl(result.getString("head_img_url"));
        this.setNickName(result.getString("nickname"));
        this.setOpenId(result.getString("openid"));
        this.setShow_userid(result.getString("show_userid"));

    }
}
