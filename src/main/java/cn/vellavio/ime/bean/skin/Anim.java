/*
 * Describes one skin animation as public fields: an id, two image resource ids, alignment, a
 * relative position and a size. Skin.getAnimationById finds entries by id.
 */
package cn.vellavio.ime.bean.skin;

public class Anim {

    /**
     * 动画ID
     */
    public int id;

    /**
     * 图片ID
     */
    public int[] resId = new int[2];

    /**
     * 定位
     */
    public int xAlign;

    /**
     * 定位
     */
    public int yAlign;

    /**
     * 相对X坐标
     */
    public int relativeX;

    /**
     * 相对Y坐标
     */
    public int relativeY;

    /**
     * 宽度
     */
    public int width;

    /**
     * 高度
     */
    public int height;

}
