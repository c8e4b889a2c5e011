/*
 * Holds one labelled group of skins: a label id and title plus a list of LabelDataBean entries,
 * each with a price, a skin id, a title, an int named static_or_dynamic and a thumbnail address.
 * Every field is public and none is initialized, so reading a field directly or through its getter
 * gives the same value, and an unset list is null rather than empty.
 */
package cn.vellavio.ime.bean;

import java.util.List;

public class SkinsBean {

    public String label_id;
    public String label_title;
    public List<LabelDataBean> label_data;

    public List<LabelDataBean> getLabel_data() {
        return label_data;
    }

    public void setLabel_data(List<LabelDataBean> label_data) {
        this.label_data = label_data;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getLabel_title() {
        return label_title;
    }

    public void setLabel_title(String label_title) {
        this.label_title = label_title;
    }

    public static class LabelDataBean {

        /**
         * price is a float, so an amount with cents may not be held exactly; for example 0.1f is
         * stored as the nearest binary value.
         */
        public float price;
        public int skin_id;
        public String skin_title;
        public int static_or_dynamic;
        public String thumbnail_url;

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getSkin_id() {
            return skin_id;
        }

        public void setSkin_id(int skin_id) {
            this.skin_id = skin_id;
        }

        public String getSkin_title() {
            return skin_title;
        }

        public void setSkin_title(String skin_title) {
            this.skin_title = skin_title;
        }

        public int getStatic_or_dynamic() {
            return static_or_dynamic;
        }

        public void setStatic_or_dynamic(int static_or_dynamic) {
            this.static_or_dynamic = static_or_dynamic;
        }

        public String getThumbnail_url() {
            return thumbnail_url;
        }

        public void setThumbnail_url(String thumbnail_url) {
            this.thumbnail_url = thumbnail_url;
        }
    }
}
