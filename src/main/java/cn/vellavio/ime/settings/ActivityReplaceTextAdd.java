/*
 * Screen for adding one replace-text pair: a lowercase code and the text it stands for. A save
 * click checks that the code is letters a to z only, that the text is 1 to 64 characters, and that
 * the code is not already a key in the ReplaceTextSettings.replaceTextPrefKey file. If all checks
 * pass, it stores the pair through PrefUtils.saveReplacePair and closes. Any failed check shows a
 * toast and keeps the screen open.
 */
package cn.vellavio.ime.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.databinding.ActivityAddReplaceTextBinding;
import cn.vellavio.ime.ui.ReplaceTextAddUi;

import java.util.regex.Pattern;

import unnamed.PrefUtils;

/**
 * Defines the logic behind add replace text activity
 */
public class ActivityReplaceTextAdd extends BaseActionBarActivity {

    public ActivityAddReplaceTextBinding binding;
    public ReplaceTextAddUi ui;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityAddReplaceTextBinding) getBaseBinding();
        ui = new ReplaceTextAddUi(this);
        binding.setReplaceTextUi(ui);

        // Set fonts
        setFonts((ViewGroup) binding.getRoot());

        binding.linearReplaceTextSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replaceTextCode = binding.evReplaceTextCode.getText().toString();
                // matches() needs the whole string to fit, so "abc" passes while "Abc", "ab1" and
                // "" fail.
                if (!Pattern.compile("[a-z]+").matcher(replaceTextCode).matches()) {
                    Toast.makeText(getApplicationContext(), "输入内容有误，请重新输入", Toast.LENGTH_SHORT).show();
                    binding.evReplaceTextCode.setFocusable(true);
                    return;
                }

                String replaceText = binding.evReplaceTextText.getText().toString();
                // length counts UTF-16 units, so characters outside the basic plane count twice
                // toward the limit of 64.
                if (replaceText == null || replaceText.length() < 1 || replaceText.length() > 64) {
                    Toast.makeText(getApplicationContext(), "文本内容有误，请重新输入", Toast.LENGTH_SHORT).show();
                    binding.evReplaceTextText.setFocusable(true);
                    return;
                }

                SharedPreferences pref = getApplicationContext().getSharedPreferences(ReplaceTextSettings.replaceTextPrefKey, Context.MODE_PRIVATE);
                // The duplicate check is on the code only, so an existing pair is never
                // overwritten here.
                if (pref.getAll().containsKey(replaceTextCode)) {
                    Toast.makeText(getApplicationContext(), "该内容已存在，请重新输入", Toast.LENGTH_SHORT).show();
                    binding.evReplaceTextCode.setFocusable(true);
                } else {
                    PrefUtils.saveReplacePair(pref, replaceTextCode, replaceText);
                    finish();
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_replace_text;
    }
}
