package cn.vellavio.ime.utils;

import android.content.res.Resources;

import cn.vellavio.ime.common.Configs;

/** The keyboard's size on this screen: the screen's width, and the skin keyboard's height scaled to it. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getDefaultKeyboardWidth(Resources res) {
        return res.getDisplayMetrics().widthPixels;
    }

    public static int getDefaultKeyboardHeight(Resources res) {
        if (Configs.IME_KEYBOARD_H > 0) {
            return Configs.IME_KEYBOARD_H;
        }
        if (Configs.skin == null) {
            // the app's own screens, before the keyboard has loaded the skin
            cn.vellavio.ime.receiver.SkinChangeReceiver.loadSkinSettings(unnamed.AppState.getContext());
        }
        return getDefaultKeyboardWidth(res) * Configs.skin.global.keyboardHeight / Configs.skin.global.keyboardWidth;
    }
}
