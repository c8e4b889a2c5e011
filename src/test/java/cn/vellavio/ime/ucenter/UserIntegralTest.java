/*
 * Logs one text2mp3 use and two voice uses through Analytics, then opens UserIntegralActivity from
 * the Me tab's first menu item. Each statistics line must end with the today count, a label and
 * the total.
 */
package cn.vellavio.ime.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.vellavio.ime.skinmanage.SkinMainActivity;
import unnamed.Analytics;

/** The Me tab's input statistics: the uses the keyboard counted, today and in total. */
@RunWith(RobolectricTestRunner.class)
public class UserIntegralTest {

    @Test
    public void theMeTabShowsTheCountedUses() {
        Analytics.getInstance().logEvent(1, "text2mp3");
        Analytics.getInstance().logEvent(2, "voice");
        FragmentMine mine = (FragmentMine) Robolectric.buildActivity(SkinMainActivity.class).setup().get().fragments.get(3);
        mine.binding.menuItemFirst.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserIntegralActivity.class.getName(), started.getComponent().getClassName());
        UserIntegralActivity screen = Robolectric.buildActivity(UserIntegralActivity.class, started).setup().get();
        // Each line ends with today's count, a comma, the total label and the total. Today and
        // total are expected to be equal because these are the only uses the test logs: 2 and 2
        // for voice, 1 and 1 for text to MP3.
        assertTrue(screen.binding.voiceInput.getText().toString().endsWith("2, \u603b\u8f93\u5165\uff1a2"));
        assertTrue(screen.binding.text2Mp3Input.getText().toString().endsWith("1, \u603b\u6b21\u6570\uff1a1"));
    }
}
