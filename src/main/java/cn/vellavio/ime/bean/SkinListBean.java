package cn.vellavio.ime.bean;

/** A skin in a class's list: its id, name, picture, price and whether it moves. */
public class SkinListBean {
    public int id;
    public String title;
    public String thumbnail_url;
    public double price;
    public int static_or_dynamic;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public double getPrice() {
        return price;
    }

    public int getStatic_or_dynamic() {
        return static_or_dynamic;
    }
}
