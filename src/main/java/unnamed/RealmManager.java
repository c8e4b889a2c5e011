package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmQuery;

/**
 * The app's object store. The object database it was written for runs native code that this host
 * cannot load, so the store keeps the objects of the running process in memory, one list per class.
 */
public class RealmManager {

    public interface Transaction {
        void execute(RealmManager realm);
    }

    private static RealmConfiguration defaultConfiguration;
    private static RealmManager defaultInstance;

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();

    public static void init(Context context) {
        defaultInstance = new RealmManager();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmManager getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new RealmManager();
        }
        return defaultInstance;
    }

    public synchronized <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(new ArrayList<>(table(type)), type);
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (this) {
            transaction.execute(this);
        }
    }

    /**
     * Stores the object. The first field of each of the app's stored models is its key: an object
     * with the key of a stored one takes its place.
     */
    public synchronized void insert(Object object) {
        List<Object> table = table(object.getClass());
        Object key = key(object);
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object || (key != null && key.equals(key(table.get(i))))) {
                table.set(i, object);
                return;
            }
        }
        table.add(object);
    }

    private static Object key(Object object) {
        for (java.lang.reflect.Field field : object.getClass().getDeclaredFields()) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                try {
                    field.setAccessible(true);
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        }
        return null;
    }

    public synchronized boolean delete(Object object) {
        return table(object.getClass()).removeIf(stored -> stored == object);
    }

    public synchronized void deleteAll(Class<?> type) {
        table(type).clear();
    }

    private List<Object> table(Class<?> type) {
        List<Object> table = tables.get(type);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(type, table);
        }
        return table;
    }
}
