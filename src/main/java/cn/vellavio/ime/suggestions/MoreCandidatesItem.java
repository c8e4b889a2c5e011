/*
 * Mutable holder for one candidate entry, made of its text, a span size and a cloud flag, each set
 * through public fields or setters with no checks.
 */
package cn.vellavio.ime.suggestions;

import unnamed.qo;

public class MoreCandidatesItem implements qo {

    public static final int TEXT = 1;

    public static final int COLUMN_SIZE_1 = 1;
    public static final int COLUMN_SIZE_2 = 2;
    public static final int COLUMN_SIZE_3 = 3;
    public static final int COLUMN_SIZE_4 = 4;
    public static final int COLUMN_SIZE_5 = 5;
    public static final int COLUMN_SIZE_6 = 6;


    public boolean isFromCloud;
    public String itemText;
    /**
     * The COLUMN_SIZE constants give the values 1 to 6, but the constructor and setSpanSize store
     * any int as given, and the no-arg constructor leaves it 0.
     */
    public int itemSize;

    public MoreCandidatesItem(){

    }

    public MoreCandidatesItem(int size){
        itemSize=size;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public void setSpanSize(int size){
        this.itemSize=size;
    }
    public int getSpanSize() {
        return itemSize;
    }


    /**
     * Returns TEXT for every instance, whatever its span or cloud flag.
     */
    @Override
    public int getItemType() {
        return TEXT;
    }

    /**
     * 是否是云词
     */
    public boolean isFromCloud() {
        return isFromCloud;
    }

    /**
     * 设置是否是云词
     */
    public void setFromCloud(boolean fromCloud) {
        isFromCloud = fromCloud;
    }
}
