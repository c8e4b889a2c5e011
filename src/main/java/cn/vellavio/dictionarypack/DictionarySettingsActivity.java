/*
 * Hosts one dictionary settings fragment in a preference activity: every intent returned by
 * getIntent asks the activity to open straight on that fragment with no header list, and
 * isValidFragment passes the fragment-name check to a shared helper.
 */
package cn.vellavio.dictionarypack;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import cn.vellavio.ime.utils.FragmentUtils;

import unnamed.DictionarySettingsFragment;

public final class DictionarySettingsActivity extends PreferenceActivity {
    public static final String FRAGMENT_CLASS_NAME = DictionarySettingsFragment.class.getName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Intent getIntent() {
        // A new copy is built on each call, so the extras never touch the intent the framework
        // holds.
        final Intent modIntent = new Intent(super.getIntent());
        modIntent.putExtra(EXTRA_SHOW_FRAGMENT, FRAGMENT_CLASS_NAME);
        modIntent.putExtra(EXTRA_NO_HEADERS, true);
        return modIntent;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public boolean isValidFragment(final String fragmentName) {
        return FragmentUtils.isValidFragment(fragmentName);
    }

}
