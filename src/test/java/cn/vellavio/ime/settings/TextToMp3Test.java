/*
 * Drives the text to audio screen against the server from ServerTestBase. The text comes from an
 * input dialog or a picked file, and the play button becomes enabled once the speech is ready. A
 * preview then plays to its end, and a second tap on the same button tries to save the audio.
 * Saving writes a RIFF audio file into vellavio_downloads under the public downloads folder. The
 * tests expect that file only for a logged-in user whose token the server treats as VIP.
 */
package cn.vellavio.ime.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ServerTestBase;
import cn.vellavio.ime.common.Constants;

/** Text to audio: typed text is spoken by the TTS stand-in, previewed, and saved for a VIP only. */
@RunWith(RobolectricTestRunner.class)
public class TextToMp3Test extends ServerTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder the saved audio is expected in; the VIP test waits for exactly one file there.
     */
    private final File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "vellavio_downloads");

    @Before
    public void setUp() {
        // Every source the media player opens reports a length of 1000 ms and no preparation
        // delay, so a preview ends well within the six seconds the helper idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Saving writes to external storage, so the write permission is granted before each test.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }


    /** Types the text, previews its speech to the end, and presses the button again to save it. */
    private TextToMp3Activity speakAndSave(String text) throws InterruptedException {
        TextToMp3Activity screen = Robolectric.buildActivity(TextToMp3Activity.class).setup().get();
        screen.binding.textButton.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText(text);
        input.findViewById(R.id.tv_confirm).performClick();
        // Speech is made in the background, and the play button is enabled once it is ready.
        waitFor(() -> screen.binding.playButton.isEnabled());
        // The buttons take one tap per half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.binding.playButton.performClick();
        // Six seconds of looper time cover the 1000 ms preview; afterwards the play button's label
        // must read as the save label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(app.getString(R.string.download_media), screen.binding.playButton.getText().toString());
        // The same button now saves.
        screen.binding.playButton.performClick();
        return screen;
    }

    @Test
    public void aVipUserSavesTheSpeechToDownloads() throws Exception {
        Constants.user.setLogin(true);
        Constants.user.setAccessToken("token-vip");
        speakAndSave("hello world");
        // Exactly one file is expected in the folder.
        waitFor(() -> saved.listFiles() != null && saved.listFiles().length == 1);
        byte[] audio = Files.readAllBytes(saved.listFiles()[0].toPath());
        // The saved bytes must begin with the RIFF header.
        assertArrayEquals("RIFF".getBytes(), java.util.Arrays.copyOf(audio, 4));
    }

    @Test
    public void savingNeedsALoginAndTheServersVip() throws Exception {
        // With nobody logged in, the save tap must show the log-in toast.
        speakAndSave("hello world");
        assertEquals(app.getString(R.string.log_in_first), ShadowToast.getTextOfLatestToast());

        Constants.user.setLogin(true);
        // A logged-in user with this token is expected to be turned away as not VIP, and nothing
        // may be saved.
        Constants.user.setAccessToken("token-basic");
        speakAndSave("hello world");
        // The VIP answer comes back asynchronously, so the test waits for its toast.
        waitFor(() -> app.getString(R.string.only_for_vip).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saved.exists() && saved.listFiles().length > 0);
    }

    @Test
    public void aPickedTextFileIsSpoken() throws Exception {
        File notes = new File(app.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "good morning".getBytes());
        TextToMp3Activity screen = Robolectric.buildActivity(TextToMp3Activity.class).setup().get();
        screen.binding.fileButton.performClick();
        // The file button starts a picker for a result; the test answers it with the note's URI in
        // a SELECTED_DOCS list.
        android.content.Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        java.util.ArrayList<android.net.Uri> docs = new java.util.ArrayList<>();
        docs.add(android.net.Uri.fromFile(notes));
        shadowOf(screen).receiveResult(picker, android.app.Activity.RESULT_OK,
                new android.content.Intent().putParcelableArrayListExtra("SELECTED_DOCS", docs));
        // Reading the file and making its speech happen asynchronously; the enabled play button
        // shows that the text was spoken.
        waitFor(() -> screen.binding.playButton.isEnabled());
    }
}
