package unnamed;

/** The persisted fields of {@link cn.vellavio.ime.bean.ShortCutsGroupsBean}, read and written only through these pairs. */
public interface ShortCutsGroupsRealmProxy {
    String realmGet$groupId();
    String realmGet$groupName();
    boolean realmGet$isDeleted();
    boolean realmGet$isEdited();
    void realmSet$groupId(String groupId);
    void realmSet$groupName(String groupName);
    void realmSet$isDeleted(boolean isDeleted);
    void realmSet$isEdited(boolean isEdited);
}
