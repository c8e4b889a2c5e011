/*
 * Represents one phrase entry: its content, a parentId string and isEdited and isDeleted flags.
 * Public accessors go through realmGet$/realmSet$, which read and write the fields. The
 * constructor first calls injectObjectContext when the instance is a ManagedObjectMarker.
 * ShortcutsSyncBean carries is_update and is_delete values as ints, not booleans, so copying
 * between the two needs an explicit conversion.
 */
package cn.vellavio.ime.bean;

import androidx.annotation.NonNull;

import unnamed.ManagedObjectMarker;
import unnamed.RealmObjectBase;
import unnamed.ShortCutSentencesRealmProxy;

/**
 * 具体的快捷短语条目
 **/

public class ShortCutSentencesBean extends RealmObjectBase implements ShortCutSentencesRealmProxy {

    //健
    @NonNull
    public String itemId;
    //短语内容
    public String content;
    //所属的组
    public String parentId;

    //是否被编辑
    public boolean isEdited;

    //是否被删除
    public boolean isDeleted;

    /**
     * This no-argument constructor is the only one, so itemId starts null and both flags start
     * false until they are set.
     */
    public ShortCutSentencesBean() {
        // 托管的代理对象需要先初始化上下文
        if (this instanceof ManagedObjectMarker) {
            ((ManagedObjectMarker) this).injectObjectContext();
        }
    }

    @NonNull
    public String getItemId() {
        return realmGet$itemId();
    }

    public void setItemId(@NonNull String itemId) {
        realmSet$itemId(itemId);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getParentId() {
        return realmGet$parentId();
    }

    public void setParentId(String parentId) {
        realmSet$parentId(parentId);
    }

    /**
     * Reads through realmGet$isEdited, so a subclass override decides the value; a fresh object
     * reports false.
     */
    public boolean isEdited() {
        return realmGet$isEdited();
    }

    public void setEdited(boolean edited) {
        realmSet$isEdited(edited);
    }

    public boolean isDeleted() {
        return realmGet$isDeleted();
    }

    /**
     * Setting this to true only changes the flag; the object itself stays.
     */
    public void setDeleted(boolean deleted) {
        realmSet$isDeleted(deleted);
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public boolean realmGet$isDeleted() {
        return isDeleted;
    }

    @Override
    public boolean realmGet$isEdited() {
        return isEdited;
    }

    @Override
    public String realmGet$itemId() {
        return itemId;
    }

    @Override
    public String realmGet$parentId() {
        return parentId;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$isDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public void realmSet$isEdited(boolean isEdited) {
        this.isEdited = isEdited;
    }

    @Override
    public void realmSet$itemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public void realmSet$parentId(String parentId) {
        this.parentId = parentId;
    }
}
