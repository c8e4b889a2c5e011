/*
 * Shows the spell checker settings as a single fragment. Each call to getIntent returns a copy of
 * the launching intent with extras that open SpellCheckerSettingsFragment directly, with no
 * headers list. isValidFragment passes the allowed-fragment check to FragmentUtils, and permission
 * results go to PermissionRequest.
 */
package cn.vellavio.ime.spellcheck;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceActivity;

import androidx.core.app.ActivityCompat;

import cn.vellavio.ime.utils.FragmentUtils;
import unnamed.PermissionRequest;
import unnamed.SpellCheckerSettingsFragment;

/**
 * Spell checker settings.
 */
public final class SpellCheckerSettingsActivity extends PreferenceActivity
		implements ActivityCompat.OnRequestPermissionsResultCallback {
	public static final String fragmentClassName = SpellCheckerSettingsFragment.class.getName();

	@Override
	public Intent getIntent() {
		// Because the extras are added on a fresh copy at every call, readers of getIntent see the
		// fragment and no-headers flags even when the launching intent did not carry them.
		final Intent intent = new Intent(super.getIntent());
		intent.putExtra(EXTRA_SHOW_FRAGMENT, fragmentClassName);
		intent.putExtra(EXTRA_NO_HEADERS, true);
		return intent;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public boolean isValidFragment(final String fragmentNameToBeValidated) {
		return FragmentUtils.isValidFragment(fragmentNameToBeValidated);
	}


	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		PermissionRequest.with(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

}
