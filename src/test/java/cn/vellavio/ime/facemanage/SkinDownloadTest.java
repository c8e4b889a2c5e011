/*
 * Runs skin downloads against the local AppServer. downloadSkinOne opens SkinsDetailsActivity for
 * skin 1, taps download, starts the downloader service and waits for the skin's JSON in
 * preferences. The tests check the applied skin, its Realm row and the share from the success
 * page; switching and deleting in my skins; a paid skin with and without VIP; and the home and
 * class listings. All use the user DownloadTestBase logs in, and the paid test changes the id and
 * token between its two runs.
 */
package cn.vellavio.ime.facemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.vellavio.ime.bean.SkinModel;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.utils.RealmUtils;
import unnamed.PrefUtils;

/** A skin from the server: downloaded, kept among my skins and applied where the keyboard reads it. */
@RunWith(RobolectricTestRunner.class)
public class SkinDownloadTest extends DownloadTestBase {

    /** Downloads the server's free skin 1 from its details page. */
    private SkinsDetailsActivity downloadSkinOne() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SkinsDetailsActivity screen = Robolectric.buildActivity(SkinsDetailsActivity.class,
                new Intent(app, SkinsDetailsActivity.class).putExtra("id", "1")).setup().get();
        // A non-null fileUrl means the details have loaded, so the download button has a file to
        // fetch.
        waitFor(() -> screen.fileUrl != null);
        screen.binding.downloadButton.performClick();
        startDownloaderService();
        // The skin's JSON stored under id 1 in default preferences marks the download as done.
        waitFor(() -> PrefUtils.getSkinJson(PreferenceManager.getDefaultSharedPreferences(app), "1") != null);
        return screen;
    }

    @Test
    public void aFreeSkinIsDownloadedKeptAndAppliedForTheKeyboard() throws Exception {
        downloadSkinOne();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        assertEquals("1", PrefUtils.getSkinId(prefs));
        assertNotNull(Configs.skin);
        SkinModel mine = (SkinModel) new RealmUtils().findById(SkinModel.class, "skinId", "1");
        assertEquals("default.skin", mine.getSkinFileName());
        assertEquals("skin_blue.png", mine.getSkinCover());

        // The success page starts some time after the download, so the test waits for it instead
        // of reading it at once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(SkinDownloadSuccessActivity.class.getName(), success.getComponent().getClassName());
        SkinDownloadSuccessActivity page = Robolectric.buildActivity(SkinDownloadSuccessActivity.class, success).setup().get();
        page.binding.llWeChat.performClick();
        // the click does not wait for the cover; the share follows once it has loaded
        assertNull(shadowOf(app).peekNextStartedActivity());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The started intent is a chooser. The send intent travels inside it as EXTRA_INTENT, with
        // the skin title as subject and a link ending in /skin/1 as text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Blue sky", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/skin/1"));
    }

    /**
     * A local helper at 1000 by 2000, because this class descends from DownloadTestBase rather
     * than ServerTestBase; RecyclerView rows exist only after layout.
     */
    private static void layOut(android.view.View list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void mySkinsAppliesTheDefaultOrTheDownloadedSkinAndDeletesIt() throws Exception {
        SkinsDetailsActivity details = downloadSkinOne();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        cn.vellavio.ime.skinmanage.MySkinsActivity mine = Robolectric.buildActivity(cn.vellavio.ime.skinmanage.MySkinsActivity.class).setup().get();
        // The two rows are the default skin first, then the downloaded skin 1.
        assertEquals(2, mine.adapter.getData().size());
        layOut(mine.binding.recyclerSkins);
        mine.binding.recyclerSkins.getChildAt(0).findViewById(cn.vellavio.ime.R.id.iv_head).performClick();
        assertEquals("default", PrefUtils.getSkinId(prefs));
        // The list is laid out again before each tap, because a tap can change the list and rows
        // are rebound only on layout.
        layOut(mine.binding.recyclerSkins);
        mine.binding.recyclerSkins.getChildAt(1).findViewById(cn.vellavio.ime.R.id.iv_head).performClick();
        assertEquals("1", PrefUtils.getSkinId(prefs));
        assertEquals("default.skin", PrefUtils.getSkinFileName(prefs));

        layOut(mine.binding.recyclerSkins);
        mine.binding.recyclerSkins.getChildAt(1).findViewById(cn.vellavio.ime.R.id.ivClose).performClick();
        // The close icon asks first; tv_confirm in that dialog deletes the skin. The selection
        // then falls back to default, and skin 1's directory and Realm row are gone.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(cn.vellavio.ime.R.id.tv_confirm).performClick();
        assertEquals(1, mine.adapter.getData().size());
        assertEquals("default", PrefUtils.getSkinId(prefs));
        assertEquals(false, new File(details.skinSaveDir + "1").exists());
        org.junit.Assert.assertNull(new RealmUtils().findById(SkinModel.class, "skinId", "1"));
    }

    /** Opens skin 3 (paid) as the given server user, once the user's VIP state is known, and taps its download button. */
    private SkinsDetailsActivity tapPaidSkinAs(String userId, String token, boolean vip) throws InterruptedException {
        Constants.user.setUserId(userId);
        Constants.user.setAccessToken(token);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SkinsDetailsActivity screen = Robolectric.buildActivity(SkinsDetailsActivity.class,
                new Intent(app, SkinsDetailsActivity.class).putExtra("id", "3")).setup().get();
        // Waits both for the details and for the server's VIP answer to match the expected state,
        // so the tap meets the paid-skin logic in that state.
        waitFor(() -> screen.fileUrl != null && screen.isVip == vip);
        screen.binding.downloadButton.performClick();
        return screen;
    }

    @Test
    public void aPaidSkinStaysUnpaidForOthersAndDownloadsForVip() throws Exception {
        SkinsDetailsActivity basic = tapPaidSkinAs("1", "token-basic", false);
        // The buy-VIP offer's second choice buys this skin alone.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(cn.vellavio.ime.R.id.tv_cancel).performClick();
        waitFor(() -> basic.payStarted);
        // The user without VIP starts a payment that is never completed, so no SkinModel row for
        // skin 3 appears.
        assertTrue(basic.payStarted);
        org.junit.Assert.assertNull(new RealmUtils().findById(SkinModel.class, "skinId", "3"));

        // The same flow as user 2 with the VIP token downloads skin 3 and selects it.
        tapPaidSkinAs("2", "token-vip", true);
        startDownloaderService();
        waitFor(() -> PrefUtils.getSkinJson(PreferenceManager.getDefaultSharedPreferences(app), "3") != null);
        assertEquals("3", PrefUtils.getSkinId(PreferenceManager.getDefaultSharedPreferences(app)));
    }

    @Test
    public void theHomePageListsTheServersSkinsOpensOneAndCountsDownloads() throws Exception {
        // Seeds skinDownloadCount as 2 in the AppInfo store before the home page reads it.
        unnamed.PrefsManager.getInstance().getStore(unnamed.AppConfig.AppConfigKeys.AppInfo).getEditor().putInt("skinDownloadCount", 2).commit();
        cn.vellavio.ime.skinmanage.SkinMainActivity home = Robolectric.buildActivity(cn.vellavio.ime.skinmanage.SkinMainActivity.class).setup().get();
        SkinsFragment skins = (SkinsFragment) home.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> skins.skins != null && skins.skins.size() == 2 && skins.binding.banner.getAdapter() != null);
        assertEquals(android.view.View.VISIBLE, skins.binding.downloadCountText.getVisibility());
        assertEquals("2", skins.binding.downloadCountText.getText().toString());

        skins.openDetails("1", "Blue sky");
        assertEquals("1", shadowOf(home).getNextStartedActivity().getStringExtra("id"));
        skins.binding.mySkinsButton.performClick();
        assertEquals(cn.vellavio.ime.skinmanage.MySkinsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Opening my skins must reset the counter to 0; a -1 here, the default, would mean the key
        // had been removed instead.
        assertEquals(0, unnamed.PrefsManager.getInstance().getStore(unnamed.AppConfig.AppConfigKeys.AppInfo).getPreferences().getInt("skinDownloadCount", -1));
    }

    @Test
    public void skinClassesListTheirSkinsAPageAtATimeAndOpenOne() throws Exception {
        SkinTypesActivity types = Robolectric.buildActivity(SkinTypesActivity.class).setup().get();
        waitFor(() -> types.adapter.getData().size() == 2);
        assertEquals(2, types.page);
        assertEquals("Recommended", types.adapter.getData().get(0).getTitle());
        types.openSkinList("1", "Recommended");
        Intent list = shadowOf(types).getNextStartedActivity();

        // Built from the intent that openSkinList started, so the list receives whatever extras
        // that method put in.
        cn.vellavio.ime.skinmanage.SkinListActivity skins = Robolectric.buildActivity(cn.vellavio.ime.skinmanage.SkinListActivity.class, list).setup().get();
        waitFor(() -> skins.adapter.getData().size() == 2);
        assertEquals("Blue sky", skins.adapter.getData().get(0).getTitle());
        skins.openDetails("1", "Blue sky");
        assertEquals(SkinsDetailsActivity.class.getName(), shadowOf(skins).getNextStartedActivity().getComponent().getClassName());
    }
}
