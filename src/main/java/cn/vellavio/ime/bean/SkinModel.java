/*
 * Records one installed skin: its id, name, cover image, folder name and save directory, plus
 * isCurSkin for whether it is the current skin. Most accessors go through realmGet$/realmSet$,
 * which read and write the fields. setIsCurSkin and getIsCurSkin touch the isCurSkin field
 * directly, and this class has no realmGet$/realmSet$ pair for it. Both constructors first call
 * injectObjectContext when the instance is a ManagedObjectMarker.
 */
package cn.vellavio.ime.bean;

import androidx.annotation.NonNull;

import unnamed.ManagedObjectMarker;
import unnamed.RealmObjectBase;
import unnamed.SkinRealmProxy;

/**
 * 皮肤
 *
 */
public class SkinModel extends RealmObjectBase implements SkinRealmProxy {
    //皮肤ID
    @NonNull
    public String skinId;
    //皮肤名称
    public String skinName;
    //皮肤预览图
    public String skinCover;
    //皮肤文件夹名称
    public String skinFileName;
    //皮肤文件夹目录
    public String saveDir;
    //是否是当前皮肤
    public boolean isCurSkin = false;

    @NonNull
    public String getSkinId() {
        return realmGet$skinId();
    }

    /**
     * Writes the field directly, so a subclass that overrides the realmSet$ methods does not
     * intercept this value.
     */
    public void setIsCurSkin(boolean isCurSkin) {
        this.isCurSkin = isCurSkin;
    }

    public boolean getIsCurSkin() {
        return isCurSkin;
    }

    public SkinModel() {
        // 托管的代理对象需要先初始化上下文
        if (this instanceof ManagedObjectMarker) {
            ((ManagedObjectMarker) this).injectObjectContext();
        }
    }
    /**
     * Sets the five identity and path fields through realmSet$ after the context step. isCurSkin
     * is not a parameter and keeps its initializer value of false.
     */
    public SkinModel(@NonNull String skinId, String skinName, String skinCover,
                     String skinFileName, String saveDir) {
        if (this instanceof ManagedObjectMarker) {
            ((ManagedObjectMarker) this).injectObjectContext();
        }
        realmSet$skinId(skinId);
        realmSet$skinName(skinName);
        realmSet$skinCover(skinCover);
        realmSet$skinFileName(skinFileName);
        realmSet$saveDir(saveDir);
    }

    public void setSkinId(@NonNull String skinId) {
        realmSet$skinId(skinId);
    }

    public String getSkinName() {
        return realmGet$skinName();
    }

    public void setSkinName(String skinName) {
        realmSet$skinName(skinName);
    }

    public String getSkinCover() {
        return realmGet$skinCover();
    }

    public void setSkinCover(String skinCover) {
        realmSet$skinCover(skinCover);
    }

    public String getSkinFileName() {
        return realmGet$skinFileName();
    }

    public void setSkinFileName(String skinFileName) {
        realmSet$skinFileName(skinFileName);
    }

    /**
     * saveDir and skinFileName are stored separately, and this class never joins them into a path.
     */
    public String getSaveDir() {
        return realmGet$saveDir();
    }

    public void setSaveDir(String saveDir) {
        realmSet$saveDir(saveDir);
    }

    @Override
    public String realmGet$saveDir() {
        return saveDir;
    }

    @Override
    public String realmGet$skinCover() {
        return skinCover;
    }

    @Override
    public String realmGet$skinFileName() {
        return skinFileName;
    }

    @Override
    public String realmGet$skinId() {
        return skinId;
    }

    @Override
    public String realmGet$skinName() {
        return skinName;
    }

    @Override
    public void realmSet$saveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    @Override
    public void realmSet$skinCover(String skinCover) {
        this.skinCover = skinCover;
    }

    @Override
    public void realmSet$skinFileName(String skinFileName) {
        this.skinFileName = skinFileName;
    }

    @Override
    public void realmSet$skinId(String skinId) {
        this.skinId = skinId;
    }

    @Override
    public void realmSet$skinName(String skinName) {
        this.skinName = skinName;
    }
}
