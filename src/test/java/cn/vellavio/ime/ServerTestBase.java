package cn.vellavio.ime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.vellavio.ime.bean.UserInfo;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.server.AppServer;

/** Screens against the server stand-in, each test starting with nobody logged in. */
public abstract class ServerTestBase {
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        System.setProperty("vellavio.server", server.url());
        Constants.user = new UserInfo();
    }

    @After
    public void stopServer() {
        Constants.user = new UserInfo();
        System.clearProperty("vellavio.server");
        server.stop();
    }

    /** Lays a screen's views out at a phone's size, as the window would. */
    protected static void layOut(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1800, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1800);
    }

    /** Lets the main thread and the server's answers run until done holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }
}
