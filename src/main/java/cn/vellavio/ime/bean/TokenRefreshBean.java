/*
 * Holds a pair of tokens, each with its own expiry value, as public fields with plain accessors.
 */
package cn.vellavio.ime.bean;

public class TokenRefreshBean {

    /**
     * Expiry values are doubles, while UserInfo stores expiry times as long, so copying one across
     * needs a cast that drops any fraction, turning 1234.9 into 1234.
     */
    public double access_expires_at;
    public String access_token;
    public double refresh_expires_at;
    public String refresh_token;

    public double getAccess_expires_at() {
        return access_expires_at;
    }

    public void setAccess_expires_at(double access_expires_at) {
        this.access_expires_at = access_expires_at;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public double getRefresh_expires_at() {
        return refresh_expires_at;
    }

    public void setRefresh_expires_at(double refresh_expires_at) {
        this.refresh_expires_at = refresh_expires_at;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
