// Stand-in for the object database's query (io.realm.RealmQuery), whose library needs native code:
// filters the objects of the app's in-memory store (unnamed.RealmManager) by the value of a field.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final List<Object> rows;
    private final Class<E> type;

    public RealmQuery(List<Object> rows, Class<E> type) {
        this.rows = rows;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        rows.removeIf(row -> !Objects.equals(value(row, fieldName), value));
        return this;
    }

    public E findFirst() {
        return rows.isEmpty() ? null : type.cast(rows.get(0));
    }

    public RealmResults<E> findAll() {
        RealmResults<E> all = new RealmResults<>();
        for (Object row : rows) {
            all.add(type.cast(row));
        }
        return all;
    }

    private static Object value(Object row, String fieldName) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + fieldName);
    }
}
