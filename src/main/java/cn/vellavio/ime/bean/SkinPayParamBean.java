/*
 * Holds the values returned for buying a skin. buy is an int. The payment fields nonceStr,
 * partnerid, prepayid, sign, signType and timeStamp are Strings. The skin's file_url,
 * thumbnail_url and slide_show image list are also kept here. The class only stores these values
 * and checks none of them, so every field is null or 0 until set.
 */
package cn.vellavio.ime.bean;

import java.util.List;

public class SkinPayParamBean {

    public int buy;
    public String file_url;
    public String nonceStr;
    public String partnerid;
    public String prepayid;
    /**
     * sign is kept as received; this class neither computes nor checks it.
     */
    public String sign;
    public String signType;
    /**
     * May be null rather than empty when it was never set.
     */
    public List<String> slide_show;
    public String thumbnail_url;
    /**
     * timeStamp is a String, not a number, and no conversion happens here.
     */
    public String timeStamp;

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public List<String> getSlide_show() {
        return slide_show;
    }

    public void setSlide_show(List<String> slide_show) {
        this.slide_show = slide_show;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
