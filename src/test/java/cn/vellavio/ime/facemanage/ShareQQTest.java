/*
 * Builds ShareQQActivity with a file path in the send extra and checks the activity it starts: an
 * ACTION_SEND aimed at the messaging app's package, carrying that path as EXTRA_STREAM.
 */
package cn.vellavio.ime.facemanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pass-through share screen: the picture it is given goes to the messaging app's share screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareQQTest {

    @Test
    public void thePictureIsHandedToTheMessagingApp() {
        ShareQQActivity screen = Robolectric.buildActivity(ShareQQActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareQQActivity.class).putExtra("send", "/sdcard/face.png")).setup().get();
        // The share is started during setup, so it is already recorded when setup() returns.
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mobileqq", share.getComponent().getPackageName());
        assertEquals("/sdcard/face.png", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }
}
