/*
 * Gives each download test a new AppServer, with the vellavio.server property set to its URL, and
 * marks the shared static Constants.user as logged in with id 1 and a phone. tearDown clears those
 * fields and any token a subclass set, so the next test starts logged out.
 */
package cn.vellavio.ime.facemanage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.vellavio.ime.common.Constants;
import cn.vellavio.server.AppServer;

/** Downloads from the server stand-in by a logged-in user with a bound phone. */
abstract class DownloadTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        System.setProperty("vellavio.server", server.url());
        Constants.user.setLogin(true);
        Constants.user.setUserId("1");
        Constants.user.setMobile("13800000000");
    }

    @After
    public void tearDown() {
        Constants.user.setLogin(false);
        Constants.user.setUserId(null);
        Constants.user.setMobile(null);
        Constants.user.setAccessToken(null);
        System.clearProperty("vellavio.server");
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of a 10 ms sleep plus 10 ms of looper time, about five seconds.
        // Unlike ServerTestBase.waitFor it asserts nothing, so callers check the result
        // themselves.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The downloader's service, as the system starts it when the downloader asks. */
    void startDownloaderService() {
        // Robolectric records a started service without running it. This takes the downloader's
        // recorded intent, then creates and starts the service with flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
    }
}
