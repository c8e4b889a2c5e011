package cn.vellavio.ime.bean;

/** A class of skins: its id, name and picture. */
public class SkinTypesBean {
    public int id;
    public String title;
    public String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
