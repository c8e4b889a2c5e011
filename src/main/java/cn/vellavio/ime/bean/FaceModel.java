/*
 * Describes one face set, picture or word type per faceType, with its id, name, cover, icon and
 * save directory. Every public getter and setter goes through a realmGet$ or realmSet$ method,
 * which in this class simply reads or writes the matching field. Because those methods are public
 * and overridable, a subclass can redirect access made through the getters and setters without
 * changing them. Both constructors first call initProxy when the runtime object implements
 * ManagedModel.
 */
package cn.vellavio.ime.bean;

import androidx.annotation.NonNull;

import unnamed.FaceModelProxy;
import unnamed.ManagedModel;
import unnamed.RealmObjectBase;

public class FaceModel extends RealmObjectBase implements FaceModelProxy {
    @NonNull
    public String faceId;
    public String faceName;
    public String faceCover;
    public String faceIcon;
    public String saveDir;
    /**
     * Picture and word values for faceType, 1 and 2.
     */
    public static int PICFACE = 1;
    public static int WORDFACE = 2;
    public int faceType;

    public FaceModel() {
        if(this instanceof ManagedModel) {
            ((ManagedModel) this).initProxy();
        }
    }

    public String getFaceCover() {
        return realmGet$faceCover();
    }

    public String getFaceIcon() {
        return realmGet$faceIcon();
    }

    @NonNull
    public String getFaceId() {
        return realmGet$faceId();
    }

    public String getFaceName() {
        return realmGet$faceName();
    }

    public int getFaceType() {
        return realmGet$faceType();
    }

    public String getSaveDir() {
        return realmGet$saveDir();
    }

    public void setFaceCover(String faceCover) {
        realmSet$faceCover(faceCover);
    }

    public void setFaceIcon(String faceIcon) {
        realmSet$faceIcon(faceIcon);
    }

    public void setFaceId(@NonNull String faceId) {
        realmSet$faceId(faceId);
    }

    public void setFaceName(String faceName) {
        realmSet$faceName(faceName);
    }

    public void setFaceType(int faceType) {
        realmSet$faceType(faceType);
    }

    public void setSaveDir(String saveDir) {
        realmSet$saveDir(saveDir);
    }

    /**
     * Arguments run id, name, cover, saveDir, icon, type: saveDir comes before icon, unlike the
     * field order, and both are Strings, so swapping them still compiles.
     */
    public FaceModel(@NonNull String faceId, String faceName, String faceCover, String saveDir, String faceIcon, int faceType) {
        if(this instanceof ManagedModel) {
            ((ManagedModel) this).initProxy();
        }
        // Values are written through realmSet$ rather than straight to the fields, so an
        // overriding subclass receives them too.
        realmSet$faceId(faceId);
        realmSet$faceName(faceName);
        realmSet$faceCover(faceCover);
        realmSet$saveDir(saveDir);
        realmSet$faceType(faceType);
        realmSet$faceIcon(faceIcon);
    }

    @Override
    public String realmGet$faceCover() {
        return faceCover;
    }

    @Override
    public String realmGet$faceIcon() {
        return faceIcon;
    }

    @Override
    public String realmGet$faceId() {
        return faceId;
    }

    @Override
    public String realmGet$faceName() {
        return faceName;
    }

    @Override
    public int realmGet$faceType() {
        return faceType;
    }

    @Override
    public String realmGet$saveDir() {
        return saveDir;
    }

    @Override
    public void realmSet$faceCover(String value) {
        faceCover = value;
    }

    @Override
    public void realmSet$faceIcon(String value) {
        faceIcon = value;
    }

    @Override
    public void realmSet$faceId(String value) {
        faceId = value;
    }

    @Override
    public void realmSet$faceName(String value) {
        faceName = value;
    }

    @Override
    public void realmSet$faceType(int value) {
        faceType = value;
    }

    @Override
    public void realmSet$saveDir(String value) {
        saveDir = value;
    }
}
