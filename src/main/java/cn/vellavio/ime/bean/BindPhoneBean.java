/*
 * Carries the account data returned when a phone is bound: an access token and a refresh token,
 * each paired with an expiry value, plus profile fields and a user id. Every member is a public
 * field with a matching getter and setter, and the getters add no checks, defaults or copying.
 */
package cn.vellavio.ime.bean;

public class BindPhoneBean {

    /**
     * Expiry values are doubles kept exactly as received; nothing here compares them to the clock
     * or converts their unit.
     */
    public double access_expires_at;
    public String access_token;
    /**
     * bind is a String, not a boolean, so callers compare its text rather than test a flag.
     */
    public String bind;
    public String head_img_url;
    public String mobile;
    public String nickname;
    public String openid;
    public double refresh_expires_at;
    public String refresh_token;
    /**
     * user_id is an int that stays 0 when never set, so 0 cannot be told apart from a missing id.
     */
    public int user_id;
    public String user_role;

    public double getAccess_expires_at() {
        return access_expires_at;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getBind() {
        return bind;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public double getRefresh_expires_at() {
        return refresh_expires_at;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setAccess_expires_at(double access_expires_at) {
        this.access_expires_at = access_expires_at;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setRefresh_expires_at(double refresh_expires_at) {
        this.refresh_expires_at = refresh_expires_at;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }
}
