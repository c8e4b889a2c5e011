/*
 * Process-wide mutable settings kept in static fields. They hold the loaded skin and its name, a
 * Global of skin-wide sizes and colors, the current layout, keyboard geometry and scale factors,
 * and orientation and split flags. Any code can read or overwrite these fields directly. isPad
 * reads the device configuration, and mergeGlobal copies a loaded Global into the shared instance.
 */
package cn.vellavio.ime.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;

import cn.vellavio.ime.bean.skin.Global;
import cn.vellavio.ime.bean.skin.Skin;

public class Configs {

    public static final String SKIN_FILE_EXTENSION = "skin";

    /**
     * Null until a skin is assigned, so readers must handle the unset case.
     */
    public static Skin skin = null;

    public static String SkinName = "default";

    /**
     * Created eagerly so mergeGlobal always has an instance to copy into.
     */
    public static Global global = new Global();

    public static int NightMode = 0;

    public static Typeface SkinFont;

    //  当前布局。index ：0、布局列表里的数组索引，id ：SkinKeyboard的id，lang ：布局的语言
    public static int[] KeyboardLanguageIndex = new int[] { 0, 0, 0 };

    public static boolean ShowSplash = true;

    // 键盘位置
    public static int IME_X = 0;
    public static int IME_Y = 0;
    public static int IME_WIDTH = 0;
    public static int IME_HEIGHT = 0;
    public static int IME_CLOUD_H = 0;
    public static int IME_TOOLBAR_H = 0;
    public static int IME_KEYBOARD_H = 0;

    // 缩放尺寸
    public static float H_Scale = 1.0f;
    public static float V_Scale = 1.0f;


    /**
     * Landscape scale factors; by default only the vertical one shrinks, to 0.8.
     */
    public static float LAND_H_Scale = 1.0f;
    public static float LAND_V_Scale = 0.8f;

    public static boolean Ori_Land = false;

    public static boolean Split = false;

    public static boolean ShowMinorText = true;

    /**
     * Masks screenLayout down to its size bits. LARGE and XLARGE screens count as a pad, while
     * SMALL, NORMAL and UNDEFINED do not.
     */
    public static boolean isPad(final Context context) {

        final int layoutSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        if (layoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {

            return true;

        }

        return false;

    }

    /**
     * Copies values field by field into the existing Configs.global instead of replacing the
     * reference, so code already holding Configs.global sees the new values. Passing null throws
     * NullPointerException on the first copy.
     */
    public static void mergeGlobal(final Global global) {

        Configs.global.width = global.width;
        Configs.global.height = global.height;
        Configs.global.cloudWidth = global.cloudWidth;
        Configs.global.cloudHeight = global.cloudHeight;
        Configs.global.toolbarWidth = global.toolbarWidth;
        Configs.global.toolbarHeight = global.toolbarHeight;
        Configs.global.keyboardWidth = global.keyboardWidth;
        Configs.global.keyboardHeight = global.keyboardHeight;
        Configs.global.bgResId = global.bgResId;
        Configs.global.bgColor = global.bgColor;
        Configs.global.toolbarBgResId = global.toolbarBgResId;
        Configs.global.toolbarBgColor = global.toolbarBgColor;
        Configs.global.textColor = global.textColor;
        Configs.global.selectedTextColor = global.selectedTextColor;
        Configs.global.buttonBgColor = global.buttonBgColor;
        Configs.global.buttonPressedBgColor = global.buttonPressedBgColor;
        Configs.global.highlightButtonBgColor = global.highlightButtonBgColor;
        Configs.global.lineColor = global.lineColor;

        // The voice-panel colors are copied the same way.
        Configs.global.voiceIndicatorColor = global.voiceIndicatorColor;
        Configs.global.voiceTranslateBgColor = global.voiceTranslateBgColor;
        Configs.global.voiceTranslatePressedBgColor = global.voiceTranslatePressedBgColor;
        Configs.global.voiceTranslateIconColor = global.voiceTranslateIconColor;
        Configs.global.voiceTranslatePressedIconColor = global.voiceTranslatePressedIconColor;
        Configs.global.voiceCancelBgColor = global.voiceCancelBgColor;
        Configs.global.voiceCancelPressedBgColor = global.voiceCancelPressedBgColor;
        Configs.global.voiceCancelIconColor = global.voiceCancelIconColor;
        Configs.global.voiceCancelPressedIconColor = global.voiceCancelPressedIconColor;

    }

}
