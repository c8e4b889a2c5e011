/*
 * Holds a single library_url string, null until set, with a plain getter and setter.
 */
package cn.vellavio.ime.bean;

public class UserDictSyncBean {

    public String library_url;

    public String getLibrary_url() {
        return library_url;
    }

    public void setLibrary_url(String library_url) {
        this.library_url = library_url;
    }
}
