/*
 * Holds a WeChat user's profile fields as read from the OAuth user-info answer; each field is
 * public and also has a plain getter, so callers may use either.
 */
package cn.vellavio.ime.bean;

/** A WeChat user, as WeChat OAuth tells it. */
public class WXUserInfoBean {
    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    /**
     * The avatar picture's address, kept exactly as the text that was sent.
     */
    public String headimgurl;
    public String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
