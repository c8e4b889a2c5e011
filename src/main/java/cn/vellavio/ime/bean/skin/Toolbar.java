/*
 * Holds a toolbar's keys and two-element icon and pressed-background resource ids.
 */
package cn.vellavio.ime.bean.skin;

import java.util.ArrayList;

public class Toolbar {

    public int[] iconBgResId = new int[] { 0, 0 };

    public int[] pressedBgResId = new int[] { 0, 0 };

    public ArrayList<SkinKey> keys;

}
