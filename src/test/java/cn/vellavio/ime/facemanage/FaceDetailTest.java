/*
 * Opens FaceDetailActivity for a pack id, waits for the title from the server, and taps download.
 * Pack 1 must end with an info.ini under imeapp/.emoji/1 whose JSON lists two pictures in order.
 * Pack 2 must leave no directory.
 */
package cn.vellavio.ime.facemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.vellavio.ime.ServerTestBase;
import cn.vellavio.ime.common.Constants;

/** The older emoji pack page: a free pack downloads with its pictures listed; a paid one goes to payment (unpaid here). */
@RunWith(RobolectricTestRunner.class)
public class FaceDetailTest extends ServerTestBase {

    private static FaceDetailActivity open(String id) {
        return Robolectric.buildActivity(FaceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaceDetailActivity.class).putExtra("id", id)).setup().get();
    }

    @Test
    public void aFreePackDownloadsAndAPaidOneWaitsForPayment() throws Exception {
        Constants.user.setUserId("5");
        Constants.user.setAccessToken("token");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FaceDetailActivity free = open("1");
        // contentEquals compares against the CharSequence the TextView holds;
        // ServerTestBase.waitFor fails the test if the title is not there after 300 rounds.
        waitFor(() -> "Cat".contentEquals(free.binding.skinDetailTitle.getText()));
        free.binding.downLoadBtn.performClick();
        File info = new File(Environment.getExternalStorageDirectory(), "imeapp/.emoji/1/info.ini");
        waitFor(info::isFile);
        JSONObject pack = new JSONObject(new String(Files.readAllBytes(info.toPath()), StandardCharsets.UTF_8));
        assertEquals(2, pack.getJSONArray("pics").length());
        assertEquals("emoji_cat_1.png", pack.getJSONArray("pics").getString(0));

        FaceDetailActivity paid = open("2");
        waitFor(() -> "Smile".contentEquals(paid.binding.skinDetailTitle.getText()));
        paid.binding.downLoadBtn.performClick();
        // The paid case has no end state to wait for, so the looper is run five times over about
        // half a second before checking that nothing was written.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertFalse(new File(Environment.getExternalStorageDirectory(), "imeapp/.emoji/2").exists());
    }
}
