/*
 * A plain data holder of public fields with no behaviour; is_free is an int, not a boolean.
 */
package cn.vellavio.film.app.bean;

import java.util.List;

/** A video of a ranking list. */
public class VideoBean {
    public int id;
    public String title;
    public String cover;
    public String summary;
    public List<CategoriesBean> categories;
    public float rating;
    public int total_episode;
    public int episodes_count;
    public int is_free;
}
