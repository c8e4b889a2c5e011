package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** An entry of a sectioned list: a section's header, or an item holding its value t. */
public abstract class EntryBase<T> implements MultiItemEntity {
    public boolean isHeader;
    public T t;
    public String header;

    public EntryBase(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public EntryBase(T t) {
        this.t = t;
    }
}
