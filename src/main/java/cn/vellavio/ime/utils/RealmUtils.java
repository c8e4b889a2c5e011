/*
 * A thin helper over the default RealmManager instance. Writes run inside executeTransaction;
 * reads build a where query by class, with zero, one or two equality conditions. Each helper takes
 * the default instance when it is created and keeps it for its lifetime.
 */
package cn.vellavio.ime.utils;

import java.util.List;

import unnamed.RealmManager;

/** Reads and writes the app's stored models. */
public class RealmUtils {

    private final RealmManager realm = RealmManager.getDefaultInstance();

    public void insertSingle(Object object) {
        realm.executeTransaction(r -> r.insert(object));
    }

    public void insertList(List<?> objects) {
        // All the objects go in through a single transaction, not one transaction per object.
        realm.executeTransaction(r -> {
            for (Object object : objects) {
                r.insert(object);
            }
        });
    }

    public <T> List<T> findAllinList(Class<T> type) {
        return realm.where(type).findAll();
    }

    /**
     * Matches whatever field is given, not only an id; with several matches the first is returned,
     * and with none the result is null, as deleteFirst's check also assumes.
     */
    public <T> T findById(Class<T> type, String field, Object value) {
        return realm.where(type).equalTo(field, value).findFirst();
    }

    public <T> List<T> findWhereinList(Class<T> type, String field, Object value) {
        return realm.where(type).equalTo(field, value).findAll();
    }

    public <T> List<T> findWhereinListTwoConditions(Class<T> type, String field1, Object value1, String field2, Object value2) {
        return realm.where(type).equalTo(field1, value1).equalTo(field2, value2).findAll();
    }

    public long getRecordCount(Class<?> type) {
        // Counts by loading the whole result set and taking its size.
        return realm.where(type).findAll().size();
    }

    public boolean deleteAll(Class<?> type) {
        realm.executeTransaction(r -> r.deleteAll(type));
        // Returns true once the transaction call has returned.
        return true;
    }

    public void deleteFirst(Class<?> type) {
        Object first = realm.where(type).findFirst();
        if (first != null) {
            realm.executeTransaction(r -> r.delete(first));
        }
    }

    public void deleteByName(Class<?> type, String field, Object value) {
        // Each match is deleted in a transaction of its own: one per match, not one for all of
        // them.
        for (Object object : realm.where(type).equalTo(field, value).findAll()) {
            realm.executeTransaction(r -> r.delete(object));
        }
    }

    /** Ends this helper's use of the store; the store itself stays open. */
    public void Destroy() {
    }
}
