/*
 * Exercises BindPhoneWithVerCodeActivity in its login form (isBind false). askForCode types a
 * phone, ticks the agreement, taps the action text, waits for bindUi.isVerCodeSent and then reads
 * the code through server.smsCode. Typing a code into verCodeEdit is enough to submit it. The last
 * test follows a phone from the Me tab through login, drops the in-memory user, and checks that
 * logout from AppSettingsActivity clears what both Me pages restore.
 */
package cn.vellavio.ime.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ServerTestBase;
import cn.vellavio.ime.bean.UserInfo;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.settings.AppSettingsActivity;
import cn.vellavio.ime.skinmanage.LoginActivity;
import cn.vellavio.ime.skinmanage.SkinMainActivity;

/** Logging in with a code sent by SMS, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest extends ServerTestBase {
    private static final String PHONE = "13800000002";
    private BindPhoneWithVerCodeActivity screen;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneWithVerCodeActivity.class)
                .putExtra("isBind", false);
        screen = Robolectric.buildActivity(BindPhoneWithVerCodeActivity.class, intent).setup().get();
        // Running the main looper lets the work posted during creation finish before any test
        // touches the views.
        shadowOf(Looper.getMainLooper()).idle();
    }


    private String askForCode() throws InterruptedException {
        return askForCode(PHONE);
    }

    private String askForCode(String phone) throws InterruptedException {
        screen.binding.phoneEdit.setText(phone);
        screen.binding.agreeCheckBox.setChecked(true);
        // The looper is idled after the tick so the agreement's effect is applied before the
        // action text is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.actionText.performClick();
        // The code is read only once isVerCodeSent holds; AppServer's smsCode gives null for a
        // phone it has not sent a code to.
        waitFor(() -> screen.bindUi.isVerCodeSent.get());
        return server.smsCode(phone);
    }

    @Test
    public void theSmsCodeLogsTheUserIn() throws InterruptedException {
        String code = askForCode();
        assertNotNull(code);
        screen.binding.verCodeEdit.setText(code);
        // No button is pressed: setting the code text alone must trigger the login.
        waitFor(() -> Constants.user.isLogin());
        assertEquals(PHONE, Constants.user.getMobile());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongCodeLogsNobodyIn() throws InterruptedException {
        String code = askForCode();
        // The wrong code always differs from the real one: 0000, or 1111 when the real code
        // happens to be 0000.
        String wrong = code.equals("0000") ? "1111" : "0000";
        screen.binding.verCodeEdit.setText(wrong);
        // A rejected code must clear the field, while the screen stays open and nobody is logged
        // in.
        waitFor(() -> screen.binding.verCodeEdit.getText().length() == 0);
        assertFalse(Constants.user.isLogin());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aNewUserSeesTheProfileOnTheMeTabAfterARestartUntilLogout() throws InterruptedException {
        FragmentMine start = (FragmentMine) Robolectric.buildActivity(SkinMainActivity.class).setup().get().fragments.get(3);
        // Clicking the avatar while logged out starts the login flow.
        start.binding.avatarImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The login host opens first; one-key login has no carrier here, so the SMS code screen takes over.
        java.util.List<String> started = new java.util.ArrayList<>();
        // getNextStartedActivity gives the latest intent first, so inserting each one at the front
        // leaves the list in start order: the login host first, the SMS screen last.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(0, next.getComponent().getClassName());
        }
        assertEquals(LoginActivity.class.getName(), started.get(0));
        assertEquals(BindPhoneWithVerCodeActivity.class.getName(), started.get(started.size() - 1));
        Intent sms = new Intent(RuntimeEnvironment.getApplication(), BindPhoneWithVerCodeActivity.class);
        screen = Robolectric.buildActivity(BindPhoneWithVerCodeActivity.class, sms).setup().get();
        // The code is asked for and typed on 13900000009, which the test treats as a new phone.
        screen.binding.verCodeEdit.setText(askForCode("13900000009"));
        waitFor(() -> Constants.user.isLogin());

        // Replacing Constants.user with a fresh UserInfo drops the in-memory login, so the checks
        // below pass only if the login is restored from what was saved.
        Constants.user = new UserInfo();
        FragmentMine mine = (FragmentMine) Robolectric.buildActivity(SkinMainActivity.class).setup().get().fragments.get(3);
        assertTrue(Constants.user.isLogin());
        // The nickname shows the phone masked: for 13900000009, the first three digits, four
        // asterisks and the last four digits give 139****0009.
        assertEquals("139****0009", mine.binding.nicknameView.getText().toString());
        waitFor(() -> mine.binding.nonVipView.getVisibility() == View.VISIBLE);
        // The older Me page restores the same record through getUserInfo.
        UserInfo older = new UserInfo();
        // The older bean's getUserInfo reads the same saved record, so both must report the same
        // user id.
        older.getUserInfo(RuntimeEnvironment.getApplication());
        assertTrue(older.isLogin());
        assertEquals(Constants.user.getUserId(), older.getUserId());

        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        settings.logout();
        // Logout must finish the settings screen. Constants.user is then replaced again, so the Me
        // tab rebuilds only from what logout left saved.
        waitFor(settings::isFinishing);
        Constants.user = new UserInfo();
        FragmentMine after = (FragmentMine) Robolectric.buildActivity(SkinMainActivity.class).setup().get().fragments.get(3);
        assertFalse(Constants.user.isLogin());
        // Logged out, the nickname view falls back to the log_in string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.log_in), after.binding.nicknameView.getText().toString());
        UserInfo olderAfter = new UserInfo();
        olderAfter.getUserInfo(RuntimeEnvironment.getApplication());
        assertFalse(olderAfter.isLogin());
    }
}
