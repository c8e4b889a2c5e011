package cn.vellavio.ime.bean.skin;

/**
 * Font entry of a skin, held in Skin.fonts. id and resId are separate numbers.
 */
public class Font {
    /**
     * 字体 ID
     */
    public int id;

    /**
     * 资源 ID
     */
    public int resId;
}
