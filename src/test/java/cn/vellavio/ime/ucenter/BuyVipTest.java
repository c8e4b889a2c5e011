/*
 * Drives the Me tab's VIP entry into BuyVipActivity through a Robolectric SkinMainActivity, then
 * checks both payment plans and the order history for a basic and a VIP account. openBuyVip writes
 * the token and mobile into the shared Constants.user before the main activity is built, so every
 * screen it opens reads that account. Activities are built from the intents Robolectric records,
 * so each gets the extras its caller set.
 */
package cn.vellavio.ime.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ServerTestBase;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.skinmanage.SkinMainActivity;

/** Buying VIP from the Me tab: the server's plans, a payment that stays unpaid, and the VIP orders. */
@RunWith(RobolectricTestRunner.class)
public class BuyVipTest extends ServerTestBase {
    /**
     * Robolectric's application, whose shadow records every activity the screens start; the tests
     * pop those intents to build the next screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test starts with the shared user marked as logged in; the account itself is chosen
        // later by openBuyVip through its token.
        Constants.user.setLogin(true);
    }


    /** The user's buy-VIP screen, opened from the Me tab's VIP entry. */
    private ActivityController<BuyVipActivity> openBuyVip(String token, String mobile) throws InterruptedException {
        Constants.user.setAccessToken(token);
        Constants.user.setMobile(mobile);
        // Index 3 of the host's fragments is cast to FragmentMine, so a change in that list's
        // order fails here with a ClassCastException.
        FragmentMine mine = (FragmentMine) Robolectric.buildActivity(SkinMainActivity.class).setup().get().fragments.get(3);
        mine.binding.vipEntry.performClick();
        // The click only records an intent; the screen is then built from that same intent, so it
        // sees whatever extras the Me tab passed.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BuyVipActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<BuyVipActivity> controller = Robolectric.buildActivity(BuyVipActivity.class, started).setup();
        BuyVipActivity screen = controller.get();
        // 98 and 12 are the money values of the two plans AppServer sends for
        // /api/public/vip/prices, so once the first shows, the second must already be filled in.
        waitFor(() -> "98".equals(screen.binding.firstPriceTv.getText().toString()));
        assertEquals("12", screen.binding.secondPriceTv.getText().toString());
        // One second of main-looper time runs the UI work the prices posted before the caller
        // starts clicking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    @Test
    public void bothPlansEndUnpaidAndTheOrdersAreListed() throws Exception {
        ActivityController<BuyVipActivity> controller = openBuyVip("token-basic", "13800000001");
        BuyVipActivity screen = controller.get();
        screen.binding.buyBtn.performClick();
        waitFor(() -> screen.payPending);
        // The pause and resume bring the screen back after the first payment attempt, which must
        // leave it usable for the second plan.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.binding.singlePayLayout.performClick();
        assertEquals(app.getString(R.string.automatic_expire), screen.binding.feeDescTv.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.binding.buyBtn.performClick();
        // A real 300 ms sleep gives background threads time to answer, since idling the looper
        // only runs main-thread work.
        Thread.sleep(300);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // AppServer's /api/public/vip/order answer holds only payment parameters and nothing ever
        // pays them, so after both plans the user is still not VIP and buying stays enabled.
        assertFalse(screen.isVip);
        assertTrue(screen.binding.buyBtn.isEnabled());

        screen.binding.cardOne.performClick();
        Intent history = shadowOf(app).getNextStartedActivity();
        VipHistoryActivity orders = Robolectric.buildActivity(VipHistoryActivity.class, history).setup().get();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The basic account is expected to have no VIP orders, so the history list stays empty.
        assertEquals(0, orders.dataList.size());
    }

    @Test
    public void aVipSeesTheirOrdersAndCannotBuyAgain() throws Exception {
        BuyVipActivity screen = openBuyVip("token-vip", "13800000002").get();
        // The token-vip account must be recognised as VIP, and that alone disables the buy button.
        waitFor(() -> screen.isVip);
        assertFalse(screen.binding.buyBtn.isEnabled());
        screen.binding.cardOne.performClick();
        VipHistoryActivity orders = Robolectric.buildActivity(VipHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> orders.dataList.size() == 1);
        // An explicit measure and layout make the RecyclerView create its first row, so its date
        // text can be read; the one order must show 2030-01-01.
        orders.binding.recyclerview.measure(0, 0);
        orders.binding.recyclerview.layout(0, 0, 1000, 1000);
        assertEquals("2030-01-01", ((TextView) orders.binding.recyclerview.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
    }
}
