/*
 * Exercises the older search page against the server that ServerTestBase sets up, using the
 * inherited waitFor and layOut helpers. Each test types into the search box or taps a popular
 * word, then waits for the page's asynchronous results. Result pages are laid out so their rows
 * exist, and taps are checked through the next started Intent. Typed words are kept in Realm as
 * SearchHistoryBean entries.
 */
package cn.vellavio.ime.skinmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ServerTestBase;
import cn.vellavio.ime.bean.SearchHistoryBean;
import cn.vellavio.ime.facemanage.FaceDetailActivity;
import cn.vellavio.ime.utils.RealmUtils;

/** The older search page: completions as the word is typed, the skins and packs found, the word kept, a skin and a pack opened. */
@RunWith(RobolectricTestRunner.class)
public class OlderSearchTest extends ServerTestBase {

    @Test
    public void aTypedWordCompletesSearchesAndIsKept() throws Exception {
        // History is cleared so that entry 0 afterwards is the word just searched.
        new RealmUtils().deleteAll(SearchHistoryBean.class);
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.search_bar_edit)).setText("ca");
        // Typing "ca" must produce exactly one completion from the server's data.
        waitFor(() -> page.recyclerSearch.getAdapter() != null && page.recyclerSearch.getAdapter().getItemCount() == 1);

        page.findViewById(R.id.search_bar_go).performClick();
        waitFor(() -> page.resultView.getVisibility() == View.VISIBLE);
        // The searched word is stored as history.
        assertEquals("ca", new RealmUtils().findAllinList(SearchHistoryBean.class).get(0).getSearchTitle());
        // Laying out the whole window lets the pager create its pages. The second page holds the
        // packs, and the next test reads the skins from the first.
        layOut(page.getWindow().getDecorView());
        RecyclerView packs = (RecyclerView) page.viewPager.getChildAt(1);
        layOut(packs);
        // Tapping a pack's name opens the face detail screen.
        packs.getChildAt(0).findViewById(R.id.tv_name).performClick();
        assertEquals(FaceDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSkinsFoundAreTheFirstTabAndATapOpensOne() throws Exception {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.search_bar_edit)).setText("night");
        page.findViewById(R.id.search_bar_go).performClick();
        waitFor(() -> page.resultView.getVisibility() == View.VISIBLE);
        layOut(page.getWindow().getDecorView());
        RecyclerView skins = (RecyclerView) page.viewPager.getChildAt(0);
        layOut(skins);
        // The word "night" finds exactly one skin; tapping its row opens the skin details screen.
        assertEquals(1, skins.getAdapter().getItemCount());
        skins.getChildAt(0).performClick();
        assertEquals(SkinDetailsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePopularWordsAreListedAndATapSearchesForOne() throws Exception {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The popular words load with no typing; two are expected.
        waitFor(() -> page.recyclerHot.getAdapter() != null && page.recyclerHot.getAdapter().getItemCount() == 2);
        com.chad.library.adapter.base.BaseQuickAdapter words = (com.chad.library.adapter.base.BaseQuickAdapter) page.recyclerHot.getAdapter();
        assertEquals("Cat", ((SearchHistoryBean) words.getItem(0)).getSearchTitle());
        // The adapter's item click listener is called directly, with a null view and position 0.
        // It fills the box with "Cat" and runs the search.
        words.getOnItemClickListener().onItemClick(words, null, 0);
        waitFor(() -> page.resultView.getVisibility() == View.VISIBLE);
        assertEquals("Cat", ((EditText) page.findViewById(R.id.search_bar_edit)).getText().toString());
    }
}
