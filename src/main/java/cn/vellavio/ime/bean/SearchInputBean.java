/*
 * Keeps one search input entry as an id, a name and a date. The date is a String rather than a
 * Date, so ordering by it compares text. Accessors delegate to realmGet$/realmSet$. The only
 * constructor first calls injectObjectContext when the instance is a ManagedObjectMarker.
 */
package cn.vellavio.ime.bean;

import androidx.annotation.NonNull;

import unnamed.ManagedObjectMarker;
import unnamed.RealmObjectBase;
import unnamed.SearchInputRealmProxy;

public class SearchInputBean extends RealmObjectBase implements SearchInputRealmProxy {
    @NonNull
    public String id;
    public String name;
    public String date;

    public SearchInputBean() {
        // 托管的代理对象需要先初始化上下文
        if (this instanceof ManagedObjectMarker) {
            ((ManagedObjectMarker) this).injectObjectContext();
        }
    }

    @NonNull
    public String getId() {
        return realmGet$id();
    }

    public void setId(@NonNull String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
