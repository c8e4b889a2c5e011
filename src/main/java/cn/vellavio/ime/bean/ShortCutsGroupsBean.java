/*
 * Holds one phrase group as an id and a name, plus isEdited and isDeleted flags. Accessors read
 * and write through realmGet$/realmSet$, which touch only the fields. The constructor first calls
 * injectObjectContext when the instance is a ManagedObjectMarker.
 */
package cn.vellavio.ime.bean;

import androidx.annotation.NonNull;

import unnamed.ManagedObjectMarker;
import unnamed.RealmObjectBase;
import unnamed.ShortCutsGroupsRealmProxy;

/**
 * 短语组
 **/

public class ShortCutsGroupsBean extends RealmObjectBase implements ShortCutsGroupsRealmProxy {

    //健
    @NonNull
    public String groupId;

    //组名称
    public String groupName;

    //是否被编辑
    public boolean isEdited;

    //是否被删除，如果是被删除的标志为true
    public boolean isDeleted;

    public ShortCutsGroupsBean() {
        // 托管的代理对象需要先初始化上下文
        if (this instanceof ManagedObjectMarker) {
            ((ManagedObjectMarker) this).injectObjectContext();
        }
    }

    @NonNull
    public String getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(@NonNull String groupId) {
        realmSet$groupId(groupId);
    }

    public String getGroupName() {
        return realmGet$groupName();
    }

    public void setGroupName(String groupName) {
        realmSet$groupName(groupName);
    }

    public boolean isEdited() {
        return realmGet$isEdited();
    }

    public void setEdited(boolean edited) {
        realmSet$isEdited(edited);
    }

    /**
     * As the field's comment says, true marks the group as deleted while the object still exists,
     * so the flag has to be checked wherever groups are read.
     */
    public boolean isDeleted() {
        return realmGet$isDeleted();
    }

    /**
     * Writes through realmSet$isDeleted; no other field changes with it.
     */
    public void setDeleted(boolean deleted) {
        realmSet$isDeleted(deleted);
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public String realmGet$groupName() {
        return groupName;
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
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$groupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public void realmSet$isDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public void realmSet$isEdited(boolean isEdited) {
        this.isEdited = isEdited;
    }

}
