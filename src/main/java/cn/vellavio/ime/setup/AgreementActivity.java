/*
 * Shows a translucent agreement screen whose HTML text is rendered with clickable links. Declining
 * just closes the screen, while agreeing stores showAgreement=false in the private
 * "agreementActivity" preferences and opens SkinMainActivity. Theming and the settings font are
 * applied to the view tree once the layout is set. A helper builds colored spans over each found
 * occurrence of a substring, recording every match as an Entity offset pair.
 */
package cn.vellavio.ime.setup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.skinmanage.SkinMainActivity;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.widget.WebLinkMethod;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityThemer;

public class AgreementActivity extends BaseActivity{

    public SharedPreferences preferences;
    /**
     * Assigned only when the agree button is clicked, just before the flag is written.
     */
    public SharedPreferences.Editor editor;
    public Button cancel, agree;
    /**
     * Justified paragraph markup with two anchor elements, which Html.fromHtml turns into link
     * spans that the movement method set below can follow.
     */
    public String text = "<p style='text-align:justify'>\u06be\u06c6\u0631\u0645\u06d5\u062a\u0644\u0649\u0643 \u0626\u0627\u0628\u06c7\u0646\u0649\u062a\u060c " +
            "<a style='text-decoration:none' href='http://www.baidu.com'>\u00ab\u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u06d5\u062a \u0643\u06d0\u0644\u0649\u0634\u0649\u0645\u0649\u00bb</a>" +
            " \u06cb\u06d5 \u00ab<a href='http://www.baidu1.com'>\u0634\u06d5\u062e\u0633\u0649\u064a \u0633\u0649\u0631 \u0645\u0627\u062f\u062f\u0649\u0644\u0649\u0631\u0649</a>\u00bb \u0646\u0649 \u0626\u06d5\u0633\u062a\u0627\u064a\u0649\u062f\u0649\u0644\u0644\u0649\u0642 \u0628\u0649\u0644\u06d5\u0646 \u0626\u0648\u0642\u06c7\u067e\u060c \u062a\u0648\u0644\u06c7\u0642 \u0686\u06c8\u0634\u0649\u0646\u0649\u067e \u0686\u0649\u0642\u0649\u06ad." +
            " \u0626\u06d5\u06af\u06d5\u0631 \u0628\u06c7\u0644\u0627\u0631\u063a\u0627 \u0642\u0648\u0634\u06c7\u0644\u0633\u0649\u06ad\u0649\u0632 \u00ab\u0642\u0648\u0634\u06c7\u0644\u0649\u0645\u06d5\u0646\u00bb \u0646\u0649 \u0628\u06d0\u0633\u0649\u067e \u062f\u0627\u06cb\u0645\u0644\u0649\u0642 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u06ad." +
            "\n" +
            "\u0645\u06d5\u0632\u0643\u06c7\u0631 \u0626\u06d5\u067e\u0646\u0649 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0634 \u062c\u06d5\u0631\u064a\u0627\u0646\u0649\u062f\u0627 \u0626\u06c8\u0633\u0643\u06c8\u0646\u06d5 \u06be\u0648\u0642\u06c7\u0642\u0649\u060c \u0633\u0627\u0642\u0644\u0627\u0634 \u06be\u0648\u0642\u06c7\u0642\u0649\u060c \u0645\u0649\u0643\u0631\u0648\u0641\u06c7\u0646 \u06be\u0648\u0642\u06c7\u0642\u0649\u060c \u0643\u0627\u0645\u06d0\u0631\u0627 \u06be\u0648\u0642\u06c7\u0642\u0649 \u0642\u0627\u062a\u0627\u0631\u0644\u0649\u0642 \u0633\u0649\u0633\u062a\u06d0\u0645\u0627 \u06be\u0648\u0642\u06c7\u0642\u0644\u0649\u0631\u0649\u063a\u0627 \u0645\u06c7\u06be\u062a\u0627\u062c \u0628\u0648\u0644\u0649\u062f\u06c7\u060c \u0628\u06c7 \u06be\u0648\u0642\u06c7\u0642\u0644\u0627\u0631 \u0643\u0649\u0631\u06af\u06c8\u0632\u06af\u06c8\u0686\u0646\u0649\u06ad \u0646\u0648\u0631\u0645\u0627\u0644 \u062e\u0649\u0632\u0645\u06d5\u062a \u0642\u0649\u0644\u0649\u0634\u0649 \u0626\u06c8\u0686\u06c8\u0646\u0644\u0627 \u0643\u06d0\u0631\u06d5\u0643 \u0628\u0648\u0644\u0649\u062f\u06c7\u060c \u062e\u0627\u062a\u0649\u0631\u062c\u06d5\u0645 \u00ab\u0642\u0648\u0634\u06c7\u0644\u0649\u0645\u06d5\u0646\u00bb\u0646\u0649 \u0628\u06d0\u0633\u0649\u067e \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u06ad." +
            "</p>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, so the window is built
        // translucent and without a title bar.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ActivityThemer.applyTheme(this);
        ActivityThemer.applyStatusBar(this);
        // The same preferences file receives the showAgreement flag when the user agrees.
        preferences = getSharedPreferences("agreementActivity", Context.MODE_PRIVATE);
        TextView textView = findViewById(R.id.txt_content);
        cancel = findViewById(R.id.cancel);
        agree = findViewById(R.id.agree);
        textView.setText(Html.fromHtml(text));
        //设置可以点击跳转
        textView.setMovementMethod(WebLinkMethod.getInstance(this));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining writes nothing, so the stored flag keeps whatever value it had before.
                finish();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = preferences.edit();
                editor.putBoolean("showAgreement", false);
                // commit writes synchronously, so the flag is stored before the next screen
                // starts.
                editor.commit();

                Intent intent = new Intent();
                intent.setClass(AgreementActivity.this,SkinMainActivity.class);
                startActivity(intent);
                // Finishing drops this screen from the back stack, so Back from SkinMainActivity
                // does not return here.
                finish();
            }
        });

        new FontUtils(this);
        ViewGroup view = findViewById(android.R.id.content);
        // Runs after every view and text above is in place, so the font reaches everything under
        // the content root, including both buttons.
        FontUtils.setSettingFont(view, 0);
    }

    /**
     * 局部改变某几个字符的颜色，包含re这个字符串的文字都变成指定颜色 一个Span 一个Entity
     * @param text 原文字
     * @param re 匹配到的字符
     * @param color 颜色
     * @return 带颜色的文字
     */
    public SpannableStringBuilder setColor(String text, String re, int color){
        String[] split = text.split(re);
        // The number of pieces from split gives the match count. For "a,b,c" with ",", split
        // yields 3 pieces and there are 2 separators.
        int length = split.length;
        List<Entity> list = new ArrayList<>(length);
        // When text does not end with re, pieces outnumber matches by one. Split drops trailing
        // empty pieces, so "a,b," with "," yields 2 pieces for 2 matches and no decrement is
        // needed.
        if (!text.endsWith(re)){
            length -= 1;
        }
        for (int i = 0; i < length; i++) {
            Entity entity = new Entity();
            int start, end;
            if (i == 0){
                start = text.indexOf(re);
            }else {
                // Each search starts at the previous match's end, so matches are found in order
                // and never overlap. For "a,b,c" the offsets are 1..2, then 3..4.
                start = text.indexOf(re, list.get(i-1).end);
            }
            end = start + re.length();
            entity.start = start;
            entity.end = end;
            list.add(entity);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < list.size(); i++) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of a match from taking
            // the color.
            builder.setSpan(span, list.get(i).start, list.get(i).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Start is inclusive and end is exclusive, matching the offsets setSpan expects.
     */
    public class Entity{
        public int start;
        public int end;

        @Override
        public String toString() {
            return "Entity{" +
                    "start=" + start +
                    ", end=" + end +
                    '}';
        }
    }

}
