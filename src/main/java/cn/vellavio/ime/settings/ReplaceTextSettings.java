/*
 * Activity that switches text replacement on and off and, while it is on, lists the stored
 * phrase/shortcut pairs along with an entry point for adding more. The enabled flag is stored in
 * the PrefsManager preferences through PrefUtils; onCreate and onRestart read it to decide whether
 * to show the list, and the switch listener flips it. Setting the switch from code would fire
 * onCheckedChanged and flip the stored flag again, so every such setChecked call is wrapped with
 * suppressSwitchListener. showReplaceTextList rebuilds the adapter from the saved pairs each time
 * it runs, which is how the list picks up entries added on the add screen.
 */
package cn.vellavio.ime.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.databinding.ActivityReplaceTextSettingsBinding;
import cn.vellavio.ime.ui.ReplaceTextSettingsUi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PrefUtils;
import unnamed.PrefsManager;

public class ReplaceTextSettings extends BaseActionBarActivity implements CompoundButton.OnCheckedChangeListener {

    public static String replaceTextPrefKey=PrefUtils.REPLACE_TEXT_PREFS;
    public ActivityReplaceTextSettingsBinding binding;
    public ReplaceTextSettingsUi ui;
    public RecyclerAdapterReplaceText adapter;
    /**
     * While true, onCheckedChanged ignores events; it is set only around setChecked calls made
     * from code.
     */
    public boolean suppressSwitchListener=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding=(ActivityReplaceTextSettingsBinding)getBaseBinding();
        ui=new ReplaceTextSettingsUi(this);
        binding.setUi(ui);

        setTitle(getResources().getString(R.string.replaceText_ZH));
        setRightText("编辑",123);
        setFonts((ViewGroup) binding.getRoot());

        // Registered before the initial setChecked calls below, which is why those calls need the
        // suppress flag.
        bindSwitchListener();

        final SharedPreferences prefs = PrefsManager.getInstance().getStore().getPreferences();
        boolean isReplaceTextEnabled = PrefUtils.isReplaceTextEnabled(prefs);
        if(!isReplaceTextEnabled) {

            setListVisibility(View.GONE);
            // Update the switch without triggering the listener
            suppressSwitchListener = true;
            binding.checkReplaceText.setChecked(false);
            suppressSwitchListener = false;
        }else{
            showReplaceTextList();
            // adapter is assigned inside showReplaceTextList, so it is non-null on this branch.
            adapter.notifyDataSetChanged();

        }
    }

    public final void showReplaceTextList(){
        setListVisibility(View.VISIBLE);
        suppressSwitchListener = true;
        binding.checkReplaceText.setChecked(true);
        suppressSwitchListener = false;

        //show recycleView
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerReplaceText.setLayoutManager(layoutManager);
        // A new adapter is built from freshly loaded pairs on each call, so the list reflects
        // whatever is currently saved.
        adapter=new RecyclerAdapterReplaceText(this,buildReplacePairs());
        binding.recyclerReplaceText.setAdapter(adapter);

        //点击跳转add页面
        binding.addTextLayout.setOnClickListener(v -> {
            Intent intent=new Intent(ReplaceTextSettings.this,ActivityReplaceTextAdd.class);
            startActivity(intent);
        });
    }

    //读取保存的替换数据
    public final List<List<String>> buildReplacePairs() {
        final Context appContext = getApplicationContext();
        HashMap<String, String> replacePairs = PrefUtils.loadReplacePairs(appContext);
        // Each map entry becomes a two-element list in key-then-value order, so the key appears in
        // the phrase column. Row order follows HashMap iteration and is not sorted. For example, a
        // map holding key "a" with value "b" yields [["a", "b"]].
        List<List<String>> replacePairs2 = new ArrayList<List<String>>();
        for (String s : replacePairs.keySet()) {
            List<String> replacePairs3 = new ArrayList<String>();
            replacePairs3.add(s);
            replacePairs3.add(replacePairs.get(s).toString());
            replacePairs2.add(replacePairs3);
        }
        return replacePairs2;
    }

    /**
     *设置recycleview和按钮的显示与隐藏
     */
    public final void setListVisibility(int visibilityValue){
        // Shows or hides the list and the add button together, so the add entry never appears
        // without the list.
        binding.recyclerReplaceText.setVisibility(visibilityValue);
        binding.addTextLayout.setVisibility(visibilityValue);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_replace_text_settings;
    }


    public final void bindSwitchListener() {
        binding.checkReplaceText.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (suppressSwitchListener) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.check_replace_text:
                //Check the SharedPreference value
                final SharedPreferences prefs = PrefsManager.getInstance().getStore().getPreferences();
                boolean isReplaceTextEnabled = PrefUtils.isReplaceTextEnabled(prefs);
                // The stored flag is inverted rather than set from isChecked. This relies on the
                // switch and the flag agreeing, which the suppression around setChecked calls made
                // from code maintains.
                PrefUtils.setReplaceTextEnabled(prefs, !isReplaceTextEnabled);
                // Tests the value read before the write, so true means the feature has just been
                // turned off.
                if(isReplaceTextEnabled){
                    setListVisibility(View.GONE);

                }else{
                    showReplaceTextList();
                }
                break;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        final SharedPreferences prefs = PrefsManager.getInstance().getStore().getPreferences();
        // onRestart runs when the user returns from another activity, such as the add screen, so
        // the list is rebuilt to include newly saved pairs.
        if (PrefUtils.isReplaceTextEnabled(prefs)) {
            //重新加载数据
            showReplaceTextList();
            adapter.notifyDataSetChanged();
        }
    }


}
