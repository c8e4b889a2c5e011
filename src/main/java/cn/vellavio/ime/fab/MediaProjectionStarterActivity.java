package cn.vellavio.ime.fab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import unnamed.FeatureSwitch;

/**
 * Asks the user to let the app capture the screen, which the floating translate button needs;
 * what the user may do with it (translate, accurate OCR) is set by login and VIP state. The grant
 * opens the floating window ("fab").
 */
public class MediaProjectionStarterActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    private static boolean translateAllowed;
    private static boolean accurateOcrEnabled;

    /** The grant of the last request, for the capture that follows it. */
    public static Intent projectionData;

    public static void setTranslateAllowed(boolean allowed) {
        translateAllowed = allowed;
    }

    public static void setAccurateOcrEnabled(boolean enabled) {
        accurateOcrEnabled = enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            projectionData = data;
            // The floating window runs from here until the user closes it.
            FeatureSwitch.open("fab");
        }
        finish();
    }
}
