// Stand-in for the object database's query results (io.realm.RealmResults): the objects found,
// which can be deleted from the app's in-memory store (unnamed.RealmManager) together.
package io.realm;

import java.util.ArrayList;

import unnamed.RealmManager;

public class RealmResults<E> extends ArrayList<E> {
    public void deleteAll() {
        for (E row : this) {
            RealmManager.getDefaultInstance().delete(row);
        }
        clear();
    }
}
