package unnamed;

/** The persisted fields of {@link cn.vellavio.ime.bean.SearchInputBean}, read and written only through these pairs. */
public interface SearchInputRealmProxy {
    String realmGet$date();
    String realmGet$id();
    String realmGet$name();
    void realmSet$date(String date);
    void realmSet$id(String id);
    void realmSet$name(String name);
}
