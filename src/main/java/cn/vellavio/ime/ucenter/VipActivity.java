/*
 * Shows the VIP layout over a translucent, title-less theme, then applies ActivityThemer's theme
 * and the font setting to the layout's content view.
 */
package cn.vellavio.ime.ucenter;

import android.os.Bundle;
import android.view.ViewGroup;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import unnamed.ActivityThemer;

public class VipActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before the window is created.
        this.setTheme(android.R.style.Theme_Translucent_NoTitleBar );
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ActivityThemer.applyTheme(this);


        //设置字体
        FontUtils font_utils =new FontUtils(VipActivity.this);
        // Uses the layout's own content id, so only that subtree gets the font.
        ViewGroup rootView = (ViewGroup) findViewById(R.id.content);
        font_utils.setSettingFont(rootView,0);

    }
}
