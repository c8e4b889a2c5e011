package unnamed;

/** The persisted fields of {@link cn.vellavio.ime.bean.ShortCutSentencesBean}, read and written only through these pairs. */
public interface ShortCutSentencesRealmProxy {
    String realmGet$content();
    boolean realmGet$isDeleted();
    boolean realmGet$isEdited();
    String realmGet$itemId();
    String realmGet$parentId();
    void realmSet$content(String content);
    void realmSet$isDeleted(boolean isDeleted);
    void realmSet$isEdited(boolean isEdited);
    void realmSet$itemId(String itemId);
    void realmSet$parentId(String parentId);
}
