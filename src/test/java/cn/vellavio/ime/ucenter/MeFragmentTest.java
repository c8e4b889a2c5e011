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
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.getView().findViewById(R.id.user_contract).performClick();
        assertEquals("file:android_asset/web/privacyPolicy.html", shadowOf(host).getNextStartedActivity().getStringExtra("url"));

        me.showLoginDialog();
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.qq_login).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        popup.findViewById(R.id.check_area).performClick();
        popup.findViewById(R.id.qq_login).performClick();
        assertEquals(BindPhoneWithVerCodeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
