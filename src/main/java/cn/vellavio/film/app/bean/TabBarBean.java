package cn.vellavio.film.app.bean;

/** A tab of the video pages. */
public class TabBarBean {
    public String name;
}
