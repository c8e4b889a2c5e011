package unnamed;

/** The persisted fields of {@link cn.vellavio.ime.bean.SkinModel}, read and written only through these pairs. */
public interface SkinRealmProxy {
    String realmGet$saveDir();
    String realmGet$skinCover();
    String realmGet$skinFileName();
    String realmGet$skinId();
    String realmGet$skinName();
    void realmSet$saveDir(String saveDir);
    void realmSet$skinCover(String skinCover);
    void realmSet$skinFileName(String skinFileName);
    void realmSet$skinId(String skinId);
    void realmSet$skinName(String skinName);
}
