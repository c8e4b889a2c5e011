/*
 * Holds an int buy value, a list of file URLs, icon and thumbnail addresses, and six order strings
 * from nonceStr to timeStamp, all stored exactly as set with no parsing or checks.
 */
package cn.vellavio.ime.bean;

import java.util.List;

public class EmojiDownloadBean {
    /**
     * buy has no named constants here, so the meaning of its values lives in the code that reads
     * it.
     */
    public int buy;
    /**
     * May hold several URLs, and is null, not empty, when never set.
     */
    public List<String> file_url;
    public String icon;
    public String nonceStr;
    public String partnerid;
    public String prepayid;
    /**
     * sign and signType are only carried here; nothing in this class computes or verifies a
     * signature.
     */
    public String sign;
    public String signType;
    public String thumbnail_url;
    /**
     * timeStamp is a String, so any numeric time must be parsed by whoever reads it.
     */
    public String timeStamp;

    public int getBuy() {
        return buy;
    }

    public List<String> getFile_url() {
        return file_url;
    }

    public String getIcon() {
        return icon;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public void setFile_url(List<String> file_url) {
        this.file_url = file_url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
