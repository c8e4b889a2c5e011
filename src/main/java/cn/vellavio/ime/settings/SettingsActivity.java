/*
 * Redirects to the app settings screen. getIntent is overridden to retarget the launching intent
 * at AppSettingsActivity, so onCreate starts that screen with the same action and extras and then
 * finishes. Permission results are passed to a PermissionRequest bound to this activity.
 */
package cn.vellavio.ime.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import androidx.core.app.ActivityCompat;

import unnamed.PermissionRequest;

/**
 * Forwards its intent to {@link AppSettingsActivity} and finishes.
 */
public final class SettingsActivity extends PreferenceActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Override
    public Intent getIntent() {
        final Intent intent = super.getIntent();
        // This changes the intent object that the superclass returned, so later getIntent calls
        // also see the new target.
        intent.setClass(getApplicationContext(), AppSettingsActivity.class);
        return intent;
    }

    @Override
    public void onCreate (final Bundle icicle) {
        super.onCreate(icicle);
        startActivity(getIntent());
        finish();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        PermissionRequest.with(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
