/*
 * Opens PermissionsActivity with a request code and a list of permissions, lets the main looper
 * run so its guide dialog appears, then confirms the guide. For each code the test checks where
 * the screen goes next. A granted runtime permission is reported back through the callback
 * registered with PermissionRequest. The floating window guide starts two screens in turn, the
 * accessibility guide opens system settings, and the shake guide only closes the screen.
 */
package cn.vellavio.ime.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Constants;
import unnamed.PermissionRequest;

/** The permission screen the keyboard opens: a guide for each request code, then the request. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the screen for the code, lets its guide show and taps the guide's button. */
    private PermissionsActivity openAndAct(int code, String... permissions) {
        Intent intent = new Intent(app, PermissionsActivity.class)
                .putExtra("requested_permissions", permissions).putExtra("request_code", code);
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        // The looper is advanced 200 ms so the guide's dialog is showing before its confirm button
        // is tapped, and then 400 ms more so what the tap starts has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return screen;
    }

    @Test
    public void aGrantedPermissionIsReportedToTheKeyboardWithItsCode() {
        // A one-element array lets the lambda record the code it is told; 0 means nothing was
        // reported.
        int[] told = {0};
        // The callback is registered before the screen opens, under the same code 1 that the
        // intent carries, and the test expects that code back.
        PermissionRequest.with(app).request(code -> told[0] = code, 1, Manifest.permission.RECORD_AUDIO);
        // The permission is granted beforehand, so the request comes back granted.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionsActivity screen = openAndAct(1, Manifest.permission.RECORD_AUDIO);
        assertEquals(1, told[0]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFloatingWindowAccessibilityAndShakeGuidesLeadToTheirScreens() {
        // Storage access and overlay drawing are granted up front for the floating window guide.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        PermissionsActivity floating = openAndAct(Constants.KEYBOARD_FLOAT_WINDOW);
        // getNextStartedActivity hands back started intents in order, so the update screen is
        // expected first and the media projection starter second.
        assertEquals(cn.vellavio.ime.update.AppUpdateActivity.class.getName(), shadowOf(floating).getNextStartedActivity().getComponent().getClassName());
        assertEquals(cn.vellavio.ime.fab.MediaProjectionStarterActivity.class.getName(), shadowOf(floating).getNextStartedActivity().getComponent().getClassName());

        PermissionsActivity access = openAndAct(Constants.REQUEST_CODE_ACCESS);
        assertEquals(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(access).getNextStartedActivity().getAction());
        assertTrue(access.isFinishing());

        // The shake guide is expected only to finish the screen.
        assertTrue(openAndAct(Constants.REQUEST_CODE_SHAKE).isFinishing());
    }
}
