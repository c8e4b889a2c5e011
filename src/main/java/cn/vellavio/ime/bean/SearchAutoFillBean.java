package cn.vellavio.ime.bean;

/** A completion the server offers for the text typed into the search box. */
public class SearchAutoFillBean {
    public String name;

    public String getName() {
        return name;
    }
}
