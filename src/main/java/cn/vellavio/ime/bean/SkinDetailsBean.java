/*
 * Holds one skin's detail data: the skin itself in skin, and a list of recommended skins in
 * this_skins_recommend_data. SkinBean carries the full record, with price as a String, fee,
 * have_bought, static_or_dynamic and downcount as ints, a file_url and a list of picture strings.
 * Each recommendation carries only an id, a title, a float price and a thumbnail_url. Because
 * price is a String in one nested class and a float in the other, code that shows both must format
 * them separately. All fields are public and uninitialized, so objects and lists are null until
 * set.
 */
package cn.vellavio.ime.bean;

import java.util.List;

public class SkinDetailsBean {

    public SkinBean skin;
    public List<ThisSkinsRecommendDataBean> this_skins_recommend_data;

    public SkinBean getSkin() {
        return skin;
    }

    public void setSkin(SkinBean skin) {
        this.skin = skin;
    }

    public List<ThisSkinsRecommendDataBean> getThis_skins_recommend_data() {
        return this_skins_recommend_data;
    }

    public void setThis_skins_recommend_data(List<ThisSkinsRecommendDataBean> this_skins_recommend_data) {
        this.this_skins_recommend_data = this_skins_recommend_data;
    }

    /**
     * Full detail for the chosen skin. pics may be null rather than empty, so check it before
     * iterating.
     */
    public static class SkinBean {

        public int id;
        public String title;
        /**
         * The price is text here, so any arithmetic needs parsing first, and a malformed value
         * fails at that parse rather than at assignment.
         */
        public String price;
        public String cover;
        /**
         * fee, have_bought and static_or_dynamic are plain ints. This class defines no constants
         * for them and gives no meaning to any value.
         */
        public int fee;
        public int have_bought;
        public String size;
        public int downcount;
        public String author;
        public String content;
        public String file_url;
        public int static_or_dynamic;
        /**
         * This list stays null until set, and setPics stores the list it is given.
         */
        public List<String> pics;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getFee() {
            return fee;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public int getHave_bought() {
            return have_bought;
        }

        public void setHave_bought(int have_bought) {
            this.have_bought = have_bought;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getDowncount() {
            return downcount;
        }

        public void setDowncount(int downcount) {
            this.downcount = downcount;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public int getStatic_or_dynamic() {
            return static_or_dynamic;
        }

        public void setStatic_or_dynamic(int static_or_dynamic) {
            this.static_or_dynamic = static_or_dynamic;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }

    /**
     * A light entry for a recommended skin. A float cannot hold most decimal amounts exactly, so
     * sums of several prices can drift; format with a fixed number of decimals for display.
     */
    public static class ThisSkinsRecommendDataBean {

        public int id;
        public String title;
        public float price;
        public String thumbnail_url;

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

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getThumbnail_url() {
            return thumbnail_url;
        }

        public void setThumbnail_url(String thumbnail_url) {
            this.thumbnail_url = thumbnail_url;
        }
    }
}
