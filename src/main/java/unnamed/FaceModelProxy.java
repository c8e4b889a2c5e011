package unnamed;

/** The persisted fields of {@link cn.vellavio.ime.bean.FaceModel}, read and written only through these pairs. */
public interface FaceModelProxy {
    String realmGet$faceCover();
    String realmGet$faceIcon();
    String realmGet$faceId();
    String realmGet$faceName();
    int realmGet$faceType();
    String realmGet$saveDir();
    void realmSet$faceCover(String value);
    void realmSet$faceIcon(String value);
    void realmSet$faceId(String value);
    void realmSet$faceName(String value);
    void realmSet$faceType(int value);
    void realmSet$saveDir(String value);
}
