/*
 * Test host that reads a Fragment class name from the show_fragment extra, instantiates that class
 * by name and adds the fragment with the name as its tag; it throws IllegalArgumentException when
 * the extra is missing.
 */
package cn.vellavio.ime.settings;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * Activity to host Fragments for testing.
 */
public final class TestFragmentActivity extends Activity {
    public Fragment fragment;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        final String fragmentName = getIntent().getStringExtra("show_fragment");
        if (fragmentName == null) {
            throw new IllegalArgumentException("No fragment name specified for testing");
        }

        fragment = Fragment.instantiate(this, fragmentName);
        // Added without a container id, so the fragment gets no view slot in any layout.
        getFragmentManager().beginTransaction().add(fragment, fragmentName).commit();
    }
}
