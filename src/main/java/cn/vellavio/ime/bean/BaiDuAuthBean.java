package cn.vellavio.ime.bean;

/** A token of the text-recognition service, and how many seconds it lasts. */
public class BaiDuAuthBean {
    private String access_token;
    private int expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }
}
