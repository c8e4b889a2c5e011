/*
 * Screen where the user picks keyboard preferences through a data-bound KeyBoardPrefUi. onCreate
 * binds the UI first and then sets the title and fonts. When the activity's own methods are used,
 * the two choice fields start at 0. saveChoicesAndExit turns each recognised choice into a stored
 * preference value, goes home and closes the screen.
 */
package cn.vellavio.ime.personalization;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.base.ViewManager;
import cn.vellavio.ime.R;
import cn.vellavio.ime.databinding.ActivityKeyBoardChooseBinding;
import cn.vellavio.ime.ui.KeyBoardPrefUi;

import unnamed.PrefUtils;

public class KeyBoardChooseActivity extends BaseActionBarActivity {

    public ActivityKeyBoardChooseBinding binding;
    /**
     * 0 means nothing was picked. saveChoicesAndExit writes nothing for 0 or for any value other
     * than 1 and 2.
     */
    public int firstChoice=0,secondChoice=0;

    public final void setupTitleAndFonts() {
        setTitle(getResources().getString(R.string.choose_your_prefs));
        setFonts((ViewGroup) binding.getRoot());
    }

    public void saveChoicesAndExit() {
        if (firstChoice == 1) {
            PrefUtils.putFirstPref(PreferenceManager.getDefaultSharedPreferences(this), 1);
        } else if (firstChoice == 2) {
            PrefUtils.putFirstPref(PreferenceManager.getDefaultSharedPreferences(this), 2);
        }
        // The second choice does not store itself: choice 1 stores 3 and choice 2 stores 1. The
        // first choice stores its own number.
        if (secondChoice==1){
            PrefUtils.putSecondPref(PreferenceManager.getDefaultSharedPreferences(this), 3);
        }else if (secondChoice==2){
            PrefUtils.putSecondPref(PreferenceManager.getDefaultSharedPreferences(this), 1);
        }

        ViewManager.goHome(this);
        finish();
    }

    //初始化数据
    public final void initData(){
        // The cast must match the layout returned by getContentViewId.
        binding = (ActivityKeyBoardChooseBinding) getBaseBinding();
        KeyBoardPrefUi ui = new KeyBoardPrefUi(this);
        binding.setUi(ui);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to come first, because setupTitleAndFonts reads binding.getRoot() and
        // binding is null until initData assigns it.
        initData();
        setupTitleAndFonts();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_key_board_choose;
    }

}
