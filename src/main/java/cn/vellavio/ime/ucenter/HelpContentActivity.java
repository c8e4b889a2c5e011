/*
 * Shows one help page from the activity_help_content layout, with the same translucent theme,
 * ActivityThemer styling and FontUtils pass as HelpActivity. A go_to_word view opens WordActivity.
 */
package cn.vellavio.ime.ucenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import unnamed.ActivityThemer;

public class HelpContentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_content);

        ActivityThemer.applyTheme(this);
        ActivityThemer.applyStatusBar(this);
        TextView textContent = (TextView) this.findViewById(R.id.textContent);



        // Same entry to WordActivity as on the help list, so either help screen can reach it.
        findViewById(R.id.go_to_word).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpContentActivity.this, WordActivity.class);
                startActivity(intent);
            }
        });

        FontUtils fontUtils = new FontUtils(HelpContentActivity.this);
        FontUtils.setSettingFont((ViewGroup) findViewById(R.id.content), 0);
    }

}
