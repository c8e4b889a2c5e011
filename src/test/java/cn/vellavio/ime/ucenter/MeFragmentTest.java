/*
 * Hosts a fresh MeFragment in a Robolectric SkinMainActivity and checks, through the intents
 * Robolectric records, which pages its rows and its login popup start. The popup's QQ login starts
 * nothing until the agreement area is ticked, and the two HTML documents must be present in the
 * app's assets.
 */
package cn.vellavio.ime.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.vellavio.ime.R;
import cn.vellavio.ime.skinmanage.SkinMainActivity;

/** The older Me tab, in the home hub: its documents, and its login popup behind the agreement tick. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void theLoginPopupWaitsForTheAgreementTickAndTheDocumentsOpen() {
        SkinMainActivity host = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
        MeFragment me = new MeFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.getView().findViewById(R.id.user_contract).performClick();
        // The user_contract row must pass the privacy page's asset address as the url extra.
        assertEquals("file:android_asset/web/privacyPolicy.html", shadowOf(host).getNextStartedActivity().getStringExtra("url"));

        me.showLoginDialog();
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.qq_login).performClick();
        // With the agreement unticked, the QQ login click must start no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Clicking the check area ticks the agreement; the same QQ click then has to start the SMS
        // code screen.
        popup.findViewById(R.id.check_area).performClick();
        popup.findViewById(R.id.qq_login).performClick();
        assertEquals(BindPhoneWithVerCodeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachRowOpensItsPageAndTheDocumentsAreShipped() throws java.io.IOException {
        SkinMainActivity host = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        // rows and pages are parallel arrays: a click on rows[i] must start pages[i]. The skin row
        // and the face row both lead to MyDownloadActivity.
        int[] rows = {R.id.message_icon, R.id.user_setting, R.id.user_help, R.id.user_about, R.id.user_skin, R.id.user_face, R.id.user_vip};
        Class<?>[] pages = {MessageContentActivity.class, ImeSettingsActivity.class, HelpActivity.class, AboutActivity.class,
                cn.vellavio.ime.skinmanage.MyDownloadActivity.class, cn.vellavio.ime.skinmanage.MyDownloadActivity.class, VipActivity.class};
        for (int i = 0; i < rows.length; i++) {
            me.getView().findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the latest intent, so each check sees only the one
            // that the current row's click started.
            assertEquals(pages[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        // Each document is opened by its asset path and read as UTF-8; it must contain an <html
        // tag.
        for (String page : new String[] {"web/userAgreementContent.html", "web/privacyPolicy.html"}) {
            try (java.io.InputStream in = host.getAssets().open(page)) {
                org.junit.Assert.assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<html"));
            }
        }
    }
}
