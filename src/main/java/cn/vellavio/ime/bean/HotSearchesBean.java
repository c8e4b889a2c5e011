package cn.vellavio.ime.bean;

/** A word people search for often, offered before anything is typed. */
public class HotSearchesBean {
    public String name;

    public String getName() {
        return name;
    }
}
