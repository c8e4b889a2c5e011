/*
 * Shows the input method settings layout with the shared translucent theme and ActivityThemer
 * styling, then applies FontUtils from the layout root down.
 */
package cn.vellavio.ime.ucenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import unnamed.ActivityThemer;

public class ImeSettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ime_settings);

        ActivityThemer.applyTheme(this);
        ActivityThemer.applyStatusBar(this);

        // android.R.id.content is the frame that holds the inflated layout, and its first child is
        // the root of activity_ime_settings; the cast fails if that root is not a ViewGroup.
        ViewGroup transparent = (ViewGroup) findViewById(android.R.id.content);
        View actview = transparent.getChildAt(0);
        FontUtils.setSettingFont((ViewGroup) actview, 0);
    }

}
