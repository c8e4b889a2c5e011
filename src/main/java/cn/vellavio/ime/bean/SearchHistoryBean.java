/*
 * Records one past search as a title and a date. Public accessors delegate to realmGet$/realmSet$,
 * which read and write the plain fields. Each constructor first calls injectObjectContext when the
 * instance is a ManagedObjectMarker.
 */
package cn.vellavio.ime.bean;

import java.util.Date;

import unnamed.ManagedObjectMarker;
import unnamed.RealmObjectBase;
import unnamed.SearchHistoryRealmProxy;

/**
 * 查询记录
 **/

public class SearchHistoryBean extends RealmObjectBase implements SearchHistoryRealmProxy {

    public SearchHistoryBean() {
        // 托管的代理对象需要先初始化上下文
        if (this instanceof ManagedObjectMarker) {
            ((ManagedObjectMarker) this).injectObjectContext();
        }
    }
    /**
     * Assigns through realmSet$ only after the context step. Neither argument is checked, so a
     * null title or date is stored as given.
     */
    public SearchHistoryBean(String searchTitle, Date searchDate) {
        if (this instanceof ManagedObjectMarker) {
            ((ManagedObjectMarker) this).injectObjectContext();
        }
        realmSet$searchTitle(searchTitle);
        realmSet$searchDate(searchDate);
    }

    public String searchTitle;
    public Date searchDate;

    public String getSearchTitle() {
        return realmGet$searchTitle();
    }

    public void setSearchTitle(String searchTitle) {
        realmSet$searchTitle(searchTitle);
    }

    public Date getSearchDate() {
        return realmGet$searchDate();
    }

    public void setSearchDate(Date searchDate) {
        realmSet$searchDate(searchDate);
    }

    @Override
    public Date realmGet$searchDate() {
        return searchDate;
    }

    @Override
    public String realmGet$searchTitle() {
        return searchTitle;
    }

    @Override
    public void realmSet$searchDate(Date searchDate) {
        this.searchDate = searchDate;
    }

    @Override
    public void realmSet$searchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }
}
