/*
 * Holds the token fields read from a WeChat OAuth answer: the access token, the user's openid and
 * the token's lifetime.
 */
package cn.vellavio.ime.bean;

/** A WeChat OAuth token. */
public class WXAccessTokenBean {
    public String access_token;
    public String openid;
    public int expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public int getExpires_in() {
        return expires_in;
    }
}
