/*
 * Opens the word pack detail screen for pack 11 against the server from ServerTestBase and waits
 * for the pack's title. It then taps download and reads the info.ini written under external
 * storage. The JSON in that file must list the pack's first picture, and that picture must be
 * saved beside it.
 */
package cn.vellavio.ime.facemanage;

import static org.junit.Assert.assertEquals;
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

/** The older word pack page: the pack from the server, and its download with a readable info.ini. */
@RunWith(RobolectricTestRunner.class)
public class WordDetailTest extends ServerTestBase {

    @Test
    public void thePackIsShownAndItsDownloadWritesItsInfo() throws Exception {
        // Login state lives in the shared Constants.user, so it is set before the screen is built.
        Constants.user.setUserId("5");
        Constants.user.setAccessToken("token");
        // The pack is written to external storage, so the write permission is granted to the
        // application first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WordDetailActivity page = Robolectric.buildActivity(WordDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WordDetailActivity.class).putExtra("id", "11")).setup().get();
        // The title arrives asynchronously, so waitFor holds the test until it reads Hello.
        waitFor(() -> "Hello".contentEquals(page.binding.skinDetailTitle.getText()));

        page.binding.downLoadBtn.performClick();
        // The id 11 passed in the intent is the folder name the pack is expected under, inside
        // keyboard/.emoji.
        File info = new File(Environment.getExternalStorageDirectory(), "keyboard/.emoji/11/info.ini");
        waitFor(info::isFile);
        // info.ini holds JSON text, read as UTF-8; its pics array names the files saved next to
        // it.
        JSONObject pack = new JSONObject(new String(Files.readAllBytes(info.toPath()), StandardCharsets.UTF_8));
        assertEquals("word_hello.png", pack.getJSONArray("pics").getString(0));
        assertEquals(true, new File(info.getParentFile(), "word_hello.png").isFile());
    }
}
