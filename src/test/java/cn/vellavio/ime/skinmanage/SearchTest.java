/*
 * Starts an AppServer for each test and points the app at it through the "vellavio.server" system
 * property; the property is cleared and the server stopped afterwards. The single test walks the
 * newer search screen. It covers the popular words, completions while typing, a search from the
 * keyboard's search action, and opening a pack. It then searches a popular word, switches the
 * result type, and checks the search history in Realm.
 */
package cn.vellavio.ime.skinmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SearchInputBean;
import cn.vellavio.ime.facemanage.EmojiDetailsActivity;
import cn.vellavio.ime.utils.RealmUtils;
import cn.vellavio.server.AppServer;

/** Search: popular words, completions as the keyword is typed, packs and skins found, the history kept. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // Set before any activity is built in the test.
        System.setProperty("vellavio.server", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("vellavio.server");
        server.stop();
    }

    /**
     * At most 300 rounds of 10 ms sleep plus 10 ms of looper time, about 3 s. It does not assert
     * at the end, so a timeout shows up as the next assertion failing.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void aTypedKeywordIsCompletedSearchedKeptAndItsPackOpens() throws Exception {
        MainSearchActivity screen = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        waitFor(() -> screen.hotSearchesAdapter.getData().size() == 2);
        assertEquals("Cat", screen.hotSearchesAdapter.getData().get(0).getName());

        EditText box = screen.findViewById(R.id.et_search);
        box.setText("bl");
        waitFor(() -> !screen.autoFillAdapter.getData().isEmpty());
        assertEquals("Blue sky", screen.autoFillAdapter.getData().get(0).getName());

        box.setText("cat");
        // Fires the search action as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !screen.resultAdapter.getData().isEmpty());
        assertEquals("Cat", screen.resultAdapter.getData().get(0).getTitle());
        // Called directly with an id and a title; the detail screen must be the next activity
        // started.
        screen.openEmojiDetails("1", "Cat");
        assertEquals(EmojiDetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Picks the popular word at position 1; the box only stands in as the clicked view.
        screen.hotSearchesAdapter.getOnItemClickListener().onItemClick(screen.hotSearchesAdapter, box, 1);
        waitFor(() -> screen.cachedSkins != null && !screen.cachedSkins.isEmpty() && "Blue sky".equals(screen.cachedSkins.get(0).getTitle()));
        // Checking this radio button switches the result list to the skins that the search of that
        // word cached.
        screen.binding.emojiTypeGroup.check(R.id.word_face);
        assertEquals("Blue sky", screen.resultAdapter.getData().get(0).getTitle());
        // The popular word searched, "Blue", is kept as history.
        assertEquals("Blue", new RealmUtils().findWhereinList(SearchInputBean.class, "name", "Blue").get(0).getName());
    }
}
