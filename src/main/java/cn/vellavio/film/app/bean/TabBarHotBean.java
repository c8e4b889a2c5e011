package cn.vellavio.film.app.bean;

import java.util.List;

/** The video tab's classes: the ranking list's address, and one tab per class (its name and the flag that picks its list). */
public class TabBarHotBean {
    public String url;
    public List<Item> items;

    public static class Item {
        public String name;
        public String flag;
    }
}
