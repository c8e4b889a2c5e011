package cn.vellavio.ime.bean;

/** What WeChat Pay needs to pay for a product; buy is 0 when it is free or bought already. */
public class PayParamBean {
    public int buy;
    public String prepayid;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String signType;

    public int getBuy() {
        return buy;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }
}
