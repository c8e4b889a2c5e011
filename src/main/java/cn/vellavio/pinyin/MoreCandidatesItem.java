/*
 * Describes one candidate cell for a multi-type list adapter: its text, the number of grid columns
 * it spans and whether it came from the cloud. Every instance reports the single type TEXT, and
 * the COLUMN_SIZE constants name span values from one to six.
 */
package cn.vellavio.pinyin;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MoreCandidatesItem implements MultiItemEntity {

    public static final int TEXT = 1;
    public static final int COLUMN_SIZE_1 = 1;
    public static final int COLUMN_SIZE_2 = 2;
    public static final int COLUMN_SIZE_3 = 3;
    public static final int COLUMN_SIZE_4 = 4;
    public static final int COLUMN_SIZE_5 = 5;
    public static final int COLUMN_SIZE_6 = 6;

    public int itemSize;
    public String itemText;
    public boolean isFromCloud;



    public MoreCandidatesItem(int itemSize) {
        this.itemSize = itemSize;
    }

    public MoreCandidatesItem() {

    }

    public String getItemText() {
        return itemText;
    }

    /**
     * Span size and itemSize are the same field under two names.
     */
    public int getSpanSize() {
        return itemSize;
    }


    public boolean isFromCloud() {
        return isFromCloud;
    }

    public void setFromCloud(boolean isFromCloud) {
        this.isFromCloud = isFromCloud;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public void setSpanSize(int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public int getItemType() {
        return TEXT;
    }


}
