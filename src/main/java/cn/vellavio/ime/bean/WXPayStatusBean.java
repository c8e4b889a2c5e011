package cn.vellavio.ime.bean;

/** Whether a product has been paid for. */
public class WXPayStatusBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
