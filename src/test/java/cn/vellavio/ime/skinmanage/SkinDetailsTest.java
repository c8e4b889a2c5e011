/*
 * Signs in a user, opens the older skin page for skin id "1", and waits for its details to load
 * from the server. It then taps download and waits for the success view. It checks the skin's info
 * file in the keyboard's skins folder, then runs the keyboard's skin loader and checks that it
 * stored the skin's id and a file that exists.
 */
package cn.vellavio.ime.skinmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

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
import unnamed.PrefUtils;

/** The older skin page: the skin from the server, its download into the keyboard's skins folder, then in use. */
@RunWith(RobolectricTestRunner.class)
public class SkinDetailsTest extends ServerTestBase {

    @Test
    public void aFreeSkinDownloadsWithItsInfoAndIsPutInUse() throws Exception {
        // Constants.user is shared static state. It is set before the page is built, with a token
        // expiring 3_600_000 ms (one hour) from now, so the page sees a signed-in user.
        Constants.user.setUserId("5");
        Constants.user.setAccessToken("token");
        Constants.user.setAccessExpiresTime(System.currentTimeMillis() + 3_600_000L);
        SkinDetailsActivity page = Robolectric.buildActivity(SkinDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SkinDetailsActivity.class).putExtra("id", "1")).setup().get();
        // The title bar shows the skin's name once its details have loaded.
        waitFor(() -> "Blue sky".contentEquals(page.titleBar.getCenterTextView().getText()));

        page.downLoadBtn.performClick();
        waitFor(() -> page.successLayout.getVisibility() == View.VISIBLE);
        // The download goes into a folder named by the skin id under skinsDir, and info.ini in
        // that folder holds JSON.
        File info = new File(cn.vellavio.ime.receiver.SkinChangeReceiver.skinsDir(), "1/info.ini");
        JSONObject skin = new JSONObject(new String(Files.readAllBytes(info.toPath()), StandardCharsets.UTF_8));
        assertEquals("skin_blue.png", skin.getJSONArray("pics").getString(0));
        // The keyboard's loader finds the skin put in use, and keeps it.
        cn.vellavio.ime.receiver.SkinChangeReceiver.loadSkinSettings(page);
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(page);
        // The loader must keep id "1", and the stored file name must resolve to a file in the
        // skin's folder.
        assertEquals("1", PrefUtils.getSkinId(prefs));
        assertEquals(true, new File(info.getParentFile(), PrefUtils.getSkinFileName(prefs)).isFile());
    }
}
