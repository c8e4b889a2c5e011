/*
 * Runs the font list screen against an AppServer started for each test, whose address reaches the
 * app through the vellavio.server system property. The first load must bring ten fonts and leave
 * the page counter at 2. loadMore must then add two more fonts. Tapping the first font must start
 * a view intent whose URI ends in that font's file.
 */
package cn.vellavio.ime.fontmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.vellavio.server.AppServer;

/** The font list: fonts from the server, a page at a time, each opening its file. */
@RunWith(RobolectricTestRunner.class)
public class FontListTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        System.setProperty("vellavio.server", server.url());
    }

    @After
    public void tearDown() {
        // The property is cleared first so nothing after this test is pointed at a stopped server.
        System.clearProperty("vellavio.server");
        server.stop();
    }

    @Test
    public void fontsLoadAPageAtATimeAndOpenTheirFile() throws Exception {
        FontListActivity screen = Robolectric.buildActivity(FontListActivity.class).setup().get();
        // Each pass sleeps on the test thread and then advances the main looper by 10 ms, so the
        // background request can finish and its result can run on the main thread; 300 passes cap
        // the wait at about three seconds of real sleep.
        for (int i = 0; i < 300 && screen.adapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(10, screen.adapter.getData().size());
        // The counter reads 2 once the first page is in.
        assertEquals(2, screen.page);

        screen.loadMore();
        // Waits until the count moves off 10; the second page is expected to add just two, for 12
        // in all.
        for (int i = 0; i < 300 && screen.adapter.getData().size() == 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(12, screen.adapter.getData().size());

        // The click listener is called directly with a throwaway view at position 0, the first
        // font.
        screen.adapter.getOnItemClickListener().onItemClick(screen.adapter, new View(screen), 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().toString().endsWith("/files/font_1.ttf"));
    }
}
