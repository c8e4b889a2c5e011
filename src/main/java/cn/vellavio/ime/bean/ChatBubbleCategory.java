/*
 * Category row for a multi-item list: itemType picks a recent or a normal row, and the update flag
 * reads false once its timestamp is a day or more older than the moment the class was loaded.
 */
package cn.vellavio.ime.bean;

import java.io.Serializable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatBubbleCategory implements Serializable, MultiItemEntity {

    public String title;
    public int id;
    public boolean isChecked;
    public boolean isUpdateData;
    public int itemType = NORMAL_CATEGORY;

    public int updateTime;

    /**
     * Holds Unix seconds, not millis: one day (86,400 s) before class initialization, computed
     * once rather than per call.
     */
    public static int PREV_DAY_MILLIS = (int) (System.currentTimeMillis() / 1000 - 86400);

    public static int RECENTLY_CATEGORY = 0;

    public static int NORMAL_CATEGORY = 1;

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUpdateData() {
        if(PREV_DAY_MILLIS >= updateTime) {
            return false;
        }
        return isUpdateData;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateData(boolean updateData) {
        // Only a stale stamp is refreshed, so updateTime 0 becomes the current seconds and
        // isUpdateData then returns the new flag; a recent stamp is left as is.
        if(PREV_DAY_MILLIS >= updateTime) {
            updateTime = (int) (System.currentTimeMillis() / 1000);
        }
        isUpdateData = updateData;
    }
}
