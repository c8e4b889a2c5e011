package cn.vellavio.ime.bean;

/** A downloaded skin's description, kept as info.ini beside its files. */
public class MySkinsBean {
    public String author;
    public String content;
    public String cover;

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
