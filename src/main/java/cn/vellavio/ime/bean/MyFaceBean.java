/*
 * Gathers a downloaded pack's id, name, author, text, cover, icon and picture list through
 * setters. Unlike EmojiDetailsBean it has an id and a name instead of a title, and no price, fee
 * or purchase fields.
 */
package cn.vellavio.ime.bean;

import java.util.List;

/** A downloaded emoji pack's description, kept as info.ini beside its pictures. */
public class MyFaceBean {
    public String id;
    public String name;
    public String author;
    public String content;
    public String cover;
    public String icon;
    /**
     * Holds whatever list setPics was given, and stays null until then.
     */
    public List<String> pics;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
