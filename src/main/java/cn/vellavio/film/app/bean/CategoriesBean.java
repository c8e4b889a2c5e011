package cn.vellavio.film.app.bean;

/** A category of a video (drama, comedy...). */
public class CategoriesBean {
    public String name;
}
