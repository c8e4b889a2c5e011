/*
 * Carries one emoji pack's details in public fields filled from the server's answer and read
 * through plain getters. price, fee and have_bought stay strings, so callers compare them as text,
 * such as fee against "0", not as numbers.
 */
package cn.vellavio.ime.bean;

import java.util.List;

/** An emoji pack as the server describes it; fee "0" is free, have_bought "1" is bought by the user. */
public class EmojiDetailsBean {
    public String title;
    public String author;
    public String content;
    public String cover;
    public String icon;
    public String price;
    public String fee;
    public String have_bought;
    public List<String> pics;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public String getFee() {
        return fee;
    }

    public String getHave_bought() {
        return have_bought;
    }

    public List<String> getPics() {
        return pics;
    }
}
