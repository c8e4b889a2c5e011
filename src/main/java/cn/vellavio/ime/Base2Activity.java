package cn.vellavio.ime;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.utils.FontUtils;
import unnamed.PrefUtils;

/** Base of the app's bound screens: binds the screen's layout and knows the UI language; BaseActivity makes it a screen that dialogs open over. */
public abstract class Base2Activity extends BaseActivity {

    /** Set when the UI language changed, so that open screens rebuild when they come back. */
    private static boolean languageSwitched;

    /** The UI language code ("ug", "zh" or "en"). */
    public String language;

    private ViewDataBinding baseBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(this));
        baseBinding = onCreateBinding();
    }

    /** Sets the screen's layout as the content and binds it. */
    protected ViewDataBinding onCreateBinding() {
        return DataBindingUtil.setContentView(this, getContentViewId());
    }

    public abstract int getContentViewId();

    public ViewDataBinding getBaseBinding() {
        return baseBinding;
    }

    /** The app's UI font on every text of the group. */
    public void setFonts(ViewGroup group) {
        FontUtils.setSettingFont(group, 0);
    }

    public void setStatusTransparent(int colorId) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorId));
    }

    public void setDarkStatusIcon(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static boolean isLanguageSwitched() {
        return languageSwitched;
    }

    public static void setLanguageSwitched(boolean switched) {
        languageSwitched = switched;
    }
}
