package cn.vellavio.ime.bean;

import java.util.List;

/** The server's answer with the user's VIP orders. */
public class VipHistoryBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One order: what it cost, what it bought and when that ends. */
    public static class DataBean {
        private String price;
        private String text;
        private String over_time;

        public String getPrice() {
            return price;
        }

        public String getText() {
            return text;
        }

        public String getOver_time() {
            return over_time;
        }
    }
}
