/*
 * Shows the help screen with a translucent, title-less theme, then restyles it through
 * ActivityThemer and FontUtils. The quest1 row opens HelpContentActivity with extra "id" set to
 * "1", and the go_to_word view opens WordActivity.
 */
package cn.vellavio.ime.ucenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import unnamed.ActivityThemer;

public class HelpActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Only quest1 is given this listener in onCreate, so it is the only case handled.
        switch (view.getId()) {
            case R.id.quest1:
                intent.setClass(this, HelpContentActivity.class);
                intent.putExtra("id", "1");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView, because a theme only affects views
        // inflated after it is set.
        this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        ActivityThemer.applyTheme(this);
        ActivityThemer.applyStatusBar(this);
        this.findViewById(R.id.quest1).setOnClickListener(this);


        findViewById(R.id.go_to_word).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpActivity.this, WordActivity.class);
                startActivity(intent);
            }
        });
        FontUtils fontUtils = new FontUtils(HelpActivity.this);
        // Runs after setContentView so R.id.content exists; the cast requires that view to be a
        // ViewGroup.
        FontUtils.setSettingFont((ViewGroup) findViewById(R.id.content), 0);
    }


}
