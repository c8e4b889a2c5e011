/*
 * Holds skin-wide layout sizes plus default colors and image ids as public fields, with no
 * methods. Every color and resource field is a two-element int array, the same shape SkinKey uses
 * for its per-key values, and starts as two zeros. Skin keeps one instance of this class.
 */
package cn.vellavio.ime.bean.skin;

/**
 * All four default widths are 1080. The default heights add up: cloud bar 68 plus toolbar 128 plus
 * keyboard 708 gives the skin height of 904, so changing one part's height leaves that sum out of
 * step unless height changes too.
 */
public class Global {
    /**
     * 皮肤的宽度
     */
    public int width = 1080;

    /**
     * 皮肤的高度
     */
    public int height = 904;

    /**
     * 云输入条的宽度
     */
    public int cloudWidth = 1080;

    /**
     * 云输入条的高度
     */
    public int cloudHeight = 68;

    /**
     * 工具栏的宽度
     */
    public int toolbarWidth = 1080;

    /**
     * 工具栏的高度
     */
    public int toolbarHeight = 128;

    /**
     * 键盘的宽度
     */
    public int keyboardWidth = 1080;

    /**
     * 键盘的高度
     */
    public int keyboardHeight = 708;

    /**
     * 背景图片ID
     */
    public int[] bgResId = new int[2];

    /**
     * 背景色
     */
    public int[] bgColor = new int[2];

    /**
     * 工具栏背景图片ID
     */
    public int[] toolbarBgResId = new int[2];

    /**
     * 工具栏背景色
     */
    public int[] toolbarBgColor = new int[2];

    /**
     * 文字颜色
     */
    public int[] textColor = new int[2];

    /**
     * 按键选中后的文字颜色
     */
    public int[] selectedTextColor = new int[2];

    /**
     * 按键背景色
     */
    public int[] buttonBgColor = new int[2];

    /**
     * 按键按下时的背景色
     */
    public int[] buttonPressedBgColor = new int[2];

    /**
     * 切换时按键高亮背景色
     */
    public int[] highlightButtonBgColor = new int[2];

    /**
     * 分割线的颜色
     */
    public int[] lineColor = new int[2];

    /**
     * 语音振动条的颜色
     */
    public int[] voiceIndicatorColor = new int[2];

    /**
     * 语音翻译按键背景
     */
    public int[] voiceTranslateBgColor = new int[2];

    /**
     * 语音翻译按键按下时背景
     */
    public int[] voiceTranslatePressedBgColor = new int[2];

    /**
     * 语音翻译按键icon图标
     */
    public int[] voiceTranslateIconColor = new int[2];

    /**
     * 语音翻译按键按下时icon图标
     */
    public int[] voiceTranslatePressedIconColor = new int[2];

    /**
     * 取消按键背景
     */
    public int[] voiceCancelBgColor = new int[2];

    /**
     * 取消按键按下时背景
     */
    public int[] voiceCancelPressedBgColor = new int[2];

    /**
     * 取消按键icon图标
     */
    public int[] voiceCancelIconColor = new int[2];

    /**
     * 取消按键按下时icon图标
     */
    public int[] voiceCancelPressedIconColor = new int[2];
}
