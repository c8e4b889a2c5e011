/*
 * Checks the about screen against an AppServer that serves a copy of the stubs/server-data files,
 * with the latest version code rewritten per test. The screen shows its version at once. It then
 * asks the server for updates and shows a badge and an update dialog only when the server's code
 * is higher. Its guide and privacy rows open a web page screen whose URL points at the server, and
 * that URL is fetched to confirm the server returns HTML.
 */
package cn.vellavio.ime.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.vellavio.server.AppServer;

/** The about screen: the version, and the update the server offers. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * A new temporary folder for each test, removed by JUnit afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppServer server;

    /** Serves the data set, with the latest version set to versionCode. */
    private void startServer(int versionCode) throws Exception {
        File data = folder.newFolder("data");
        // Copies only plain files; any subfolders of the data set are left out.
        for (File file : new File("stubs/server-data").listFiles()) {
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(data, file.getName()).toPath());
            }
        }
        File apk = new File(data, "apk_version.json");
        // Replaces only the exact text "version_code": 53 in the copy. With 53 the file stays
        // unchanged and the app's version is the latest. With 54 the server offers a newer
        // version, so the badge shows.
        Files.write(apk.toPath(), new String(Files.readAllBytes(apk.toPath()))
                .replace("\"version_code\": 53", "\"version_code\": " + versionCode).getBytes());
        server = AppServer.start(data);
        // Set before the about screen is built in each test.
        System.setProperty("vellavio.server", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("vellavio.server");
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Unlike the other waitFor helper, this one asserts at the end, so a timeout fails right
        // here.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theLatestVersionShowsNoUpdate() throws Exception {
        startServer(53);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Read straight after setup, before any server answer has arrived.
        assertEquals("V2.4.0", about.binding.versionText.getText().toString());
        // A filled status text means the check has finished; only then is the badge's GONE state
        // meaningful.
        waitFor(() -> about.binding.updateStatusText.getText().length() > 0);
        assertEquals(View.GONE, about.binding.newVersionBadge.getVisibility());
    }

    @Test
    public void aNewerVersionIsOfferedFromTheVersionsRow() throws Exception {
        startServer(54);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitFor(() -> about.hasNewVersion);
        assertEquals(View.VISIBLE, about.binding.newVersionBadge.getVisibility());
        about.binding.versionsRow.performClick();
        // Tapping the row must open an AlertDialog that has a positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theGuideAndThePrivacyPolicyLoadFromTheServerAsPages() throws Exception {
        startServer(53);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Each row starts DocumentShowActivity. It is built from the started Intent, and its
        // WebView must load a page under the server's /api/public/apk_deal path.
        for (View row : new View[] {about.binding.howToUseRow, about.binding.privacyRow}) {
            row.performClick();
            android.content.Intent open = shadowOf(about).getNextStartedActivity();
            DocumentShowActivity page = Robolectric.buildActivity(DocumentShowActivity.class, open).setup().get();
            String url = shadowOf((android.webkit.WebView) page.findViewById(cn.vellavio.ime.R.id.web_view)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(server.url() + "/api/public/apk_deal"));
            // Fetches that URL over plain HTTP, outside the WebView, to check that the server
            // really returns an HTML page.
            java.net.HttpURLConnection page2 = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            assertTrue(page2.getContentType().startsWith("text/html"));
            assertTrue(new String(page2.getInputStream().readAllBytes(), "UTF-8").contains("<html"));
        }
    }
}
