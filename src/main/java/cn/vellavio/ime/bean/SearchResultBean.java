package cn.vellavio.ime.bean;

import java.util.List;

/** What a search found: emoji packs and skins. */
public class SearchResultBean {
    public List<ExpressionBean> expression;
    public List<SkinBean> skin;

    public List<ExpressionBean> getExpression() {
        return expression;
    }

    public List<SkinBean> getSkin() {
        return skin;
    }

    /** A found emoji pack (or a skin shown the same way): its id, title and picture. */
    public static class ExpressionBean {
        public int id;
        public String title;
        public String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /** A found skin: the same fields as a found pack. */
    public static class SkinBean extends ExpressionBean {
    }
}
