/*
 * Starts an AppServer for each test, points the app at it through the vellavio.server property,
 * and calls ApiService with a created AppSetupActivity. Answer records a callback's result or
 * error, and await turns the main looper until one arrives. The assertions check what AppServer
 * computes for each request: the page, the banner type or the token's user.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import cn.vellavio.http.error.ApiException;
import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.bean.FaceEmojiBean;
import cn.vellavio.ime.bean.SkinsBean;
import cn.vellavio.ime.bean.UserInfoBean;
import cn.vellavio.ime.setup.AppSetupActivity;
import cn.vellavio.server.AppServer;

/** The server calls of the home pages, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private AppServer server;
    private Base2Activity activity;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        System.setProperty("vellavio.server", server.url());
        // The activity is only created, not started or resumed, before it is passed to the calls.
        activity = Robolectric.buildActivity(AppSetupActivity.class).create().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("vellavio.server");
        server.stop();
    }

    /** Collects one answer, running the main looper until it arrives. */
    private static class Answer<T> extends ChatBubbleCallback<T> {
        T data;
        Throwable error;
        boolean done;

        @Override
        public void onNext(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }

        Answer<T> await() throws InterruptedException {
            // At most 200 rounds of a 10 ms real sleep plus 10 ms of looper time, about two
            // seconds, run before "no answer" fails the test.
            for (int i = 0; i < 200 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Test
    public void skinListComesInPages() throws Exception {
        Answer<String> first = new Answer<>();
        ApiService.getInstance().getSkinList(activity, first, 1);
        // Page 1 parses as two skin labels, the first titled Recommended.
        SkinsBean[] labels = new Gson().fromJson(first.await().data, SkinsBean[].class);
        assertEquals(2, labels.length);
        assertEquals("Recommended", labels[0].getLabel_title());

        Answer<String> second = new Answer<>();
        ApiService.getInstance().getSkinList(activity, second, 2);
        // With AppServer's PAGE_SIZE of 10, page 2 covers indexes 10 to 19 of the two-label list,
        // so the data is an empty array.
        assertEquals("[]", second.await().data);
    }

    @Test
    public void bannersAreThoseOfThePage() throws Exception {
        Answer<String> banners = new Answer<>();
        ApiService.getInstance().getBanners(activity, banners, "emoji");
        // The banners are filtered by their type field, so only emoji ones come back and none is
        // typed skin.
        assertTrue(banners.await().data.contains("\"product_type\":\"emoji\""));
        assertTrue(!banners.data.contains("\"skin\""));
    }

    @Test
    public void typedAnswersAreParsed() throws Exception {
        Answer<List<FaceEmojiBean>> words = new Answer<>();
        ApiService.getInstance().requestTextEmojis(activity, words, 1);
        assertEquals("Hello", words.await().data.get(0).getTitle());
    }

    @Test
    public void userInfoFollowsTheTokenAndUnknownTokensFail() throws Exception {
        Answer<String> vip = new Answer<>();
        ApiService.getInstance().getUserInfo(vip, "Bearer token-vip", false);
        // The token-vip user has role_id 2, the role that AppServer's buy path lets have every
        // paid item.
        assertEquals(2, new Gson().fromJson(vip.await().data, UserInfoBean.class).getRole_id());

        Answer<String> stranger = new Answer<>();
        ApiService.getInstance().getUserInfo(stranger, "Bearer nobody", false);
        // An unknown token gets code 2000 from the user info path; it reaches onError as an
        // ApiException whose getCode is the string "2000".
        assertEquals("2000", ((ApiException) stranger.await().error).getCode());
    }
}
