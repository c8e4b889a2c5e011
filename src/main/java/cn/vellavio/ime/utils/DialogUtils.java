package cn.vellavio.ime.utils;

import android.content.Context;
import android.view.ContextThemeWrapper;

import cn.vellavio.ime.R;

public final class DialogUtils {
    /**
     * Each call returns a new wrapper that lays platformDialogTheme over the given context.
     */
    public static Context getPlatformDialogThemeContext(Context context) {
        return new ContextThemeWrapper(context, R.style.platformDialogTheme);
    }
}
