/*
 * Downloads the server's free emoji pack 1 through EmojiDetailsActivity and the downloader
 * service, taking the FaceModel row for faceId 1 in Realm as the sign it finished. The tests then
 * check the pack in the keyboard's emoji panel and its deletion. The last test needs no download:
 * it checks the emoji page's listing, paging and switch to word packs.
 */
package cn.vellavio.ime.facemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.utils.RealmUtils;
import cn.vellavio.keyboard.emoji.EmotionView;
import unnamed.EmotionTabItem;

/** An emoji pack from the server: downloaded, then shown by the keyboard's emoji panel. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPackTest extends DownloadTestBase {

    /** Downloads the server's free pack 1 from its details page. */
    private void downloadPackOne() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EmojiDetailsActivity screen = Robolectric.buildActivity(EmojiDetailsActivity.class,
                new Intent(app, EmojiDetailsActivity.class).putExtra("id", "1")).setup().get();
        // The details list must show the pack's two items before the download button is tapped.
        waitFor(() -> screen.binding.recyclerView.getAdapter() != null && screen.binding.recyclerView.getAdapter().getItemCount() == 2);
        screen.binding.downLoadBtn.performClick();
        startDownloaderService();
        waitFor(() -> new RealmUtils().findById(FaceModel.class, "faceId", "1") != null);
    }

    @Test
    public void aDownloadedPackShowsItsPicturesInTheKeyboardsEmojiPanel() throws Exception {
        downloadPackOne();

        LatinIME ime = Robolectric.setupService(LatinIME.class);
        ime.setInputView(ime.onCreateInputView());
        EmotionView panel = ime.mKeyboardSwitcher.emotionView;
        panel.showPanel();
        EmotionTabItem pack = null;
        // Keeps the last downloaded tab with id 1; if none matches, pack stays null and the
        // assertion below throws NullPointerException.
        for (EmotionTabItem tab : panel.tabItems) {
            if (tab.getId() == 1 && tab.isDownloaded()) {
                pack = tab;
            }
        }
        assertEquals(2, pack.getPics().size());
        for (String picture : pack.getPics()) {
            // Each picture path must name a file on disk, and the path serves as the failure
            // message.
            assertTrue(picture, new File(picture).isFile());
        }
        assertTrue(new File(pack.getImageUrl()).isFile());
    }

    @Test
    public void myEmojisDeletesTheDownloadedPackWithItsFilesFromWhereItWasDownloaded() throws Exception {
        downloadPackOne();
        // The row is read before deleting, since the save directory to check comes from it.
        FaceModel pack = (FaceModel) new RealmUtils().findById(FaceModel.class, "faceId", "1");
        // What my emojis' delete confirms (the screen's covers load from files, which this host's
        // image decoder cannot open).
        cn.vellavio.ime.skinmanage.MyEmojisActivity.deleteEmoji("1");
        assertEquals(false, new File(pack.getSaveDir()).exists());
        org.junit.Assert.assertNull(new RealmUtils().findById(FaceModel.class, "faceId", "1"));
    }

    @Test
    public void theEmojiPageListsPicturePacksAndWordPacksAndOpensOne() throws Exception {
        cn.vellavio.ime.skinmanage.SkinMainActivity home = Robolectric.buildActivity(cn.vellavio.ime.skinmanage.SkinMainActivity.class).setup().get();
        EmojiFragment emojis = (EmojiFragment) home.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> emojis.emojiAdapter.getData().size() == 2 && emojis.page == 2);
        assertEquals(2, emojis.page);

        emojis.openEmojiDetail("1", "Cat");
        assertEquals(EmojiDetailsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Checking word_face reloads the list, which then holds one pack, with faceType 2.
        emojis.binding.emojiType.check(cn.vellavio.ime.R.id.word_face);
        waitFor(() -> emojis.emojiAdapter.getData().size() == 1);
        assertEquals(2, emojis.faceType);
    }
}
