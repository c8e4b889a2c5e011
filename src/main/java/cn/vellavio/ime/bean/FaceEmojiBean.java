package cn.vellavio.ime.bean;

/** A picture or word-art emoji pack in the server's lists. */
public class FaceEmojiBean {
    public int id;
    public String title;
    public String url;
    public String icon;
    public float price;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public float getPrice() {
        return price;
    }
}
