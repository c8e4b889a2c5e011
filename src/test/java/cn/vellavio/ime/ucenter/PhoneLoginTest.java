/*
 * Fills the older PhoneLoginActivity form, asks for a code, reads it back with server.smsCode and
 * submits it. Once the page finishes, Constants.user must hold the phone and a non-empty access
 * token.
 */
package cn.vellavio.ime.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ServerTestBase;
import cn.vellavio.ime.common.Constants;

/** The older phone login form: a code sent to the phone, then the login with it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest extends ServerTestBase {

    @Test
    public void theSmsCodeLogsTheUserIn() throws Exception {
        PhoneLoginActivity page = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.phone_number)).setText("13800000001");
        page.findViewById(R.id.send).performClick();
        // The send button turns disabled once the code request has gone out; only after that can a
        // code be read back.
        waitFor(() -> !page.sendVerCode.isEnabled());
        page.verCode.setText(server.smsCode("13800000001"));
        page.findViewById(R.id.send_all).performClick();
        waitFor(page::isFinishing);
        assertEquals("13800000001", Constants.user.getMobile());
        assertTrue(Constants.user.getAccessToken().length() > 0);
    }
}
