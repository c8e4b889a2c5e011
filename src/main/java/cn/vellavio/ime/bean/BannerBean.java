package cn.vellavio.ime.bean;

/** A banner over a home page: its picture, and the skin or emoji pack it leads to. */
public class BannerBean {
    public String img_url;
    public String product_id;
    /** "skin" or "emoji". */
    public String product_type;

    public String getImg_url() {
        return img_url;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_type() {
        return product_type;
    }
}
