/*
 * Seeds Realm with one quick phrase and opens the older phrase page. It lays out the page's
 * RecyclerView at a fixed 1080×1800 so that rows are bound. It then deletes the phrase through the
 * row's delete button and the confirm popup, and checks that both the Realm store and the adapter
 * are empty.
 */
package cn.vellavio.ime.skinmanage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.QuickPhraseBean;
import cn.vellavio.ime.utils.RealmUtils;

/** The older quick-phrase page: the saved phrases, each with its delete button. */
@RunWith(RobolectricTestRunner.class)
public class CommonSentenceManageTest {

    @Test
    public void theSavedPhrasesAreListedAndAConfirmedDeleteRemovesOne() {
        // The store is cleared first, so the single row and the final count of 0 do not depend on
        // earlier tests.
        new RealmUtils().deleteAll(QuickPhraseBean.class);
        new RealmUtils().insertSingle(new QuickPhraseBean("1", "\u064a\u0627\u062e\u0634\u0649\u0645\u06c7\u0633\u0649\u0632", new Date()));
        CommonSentenceManage page = Robolectric.buildActivity(CommonSentenceManage.class).setup().get();
        RecyclerView list = page.recyclerView;
        // The explicit measure and layout make the RecyclerView create its rows; without them
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        assertEquals(1, list.getChildCount());
        assertEquals("\u064a\u0627\u062e\u0634\u0649\u0645\u06c7\u0633\u0649\u0632", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());

        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // The popup's confirm button says "yes".
        java.util.ArrayList<View> yes = new java.util.ArrayList<>();
        // Collects the views in the latest dialog's window whose text matches, and clicks the
        // first one.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(yes, "\u06be\u06d5\u0626\u06d5", View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
        // A confirmed delete must remove the phrase from Realm and from the list shown.
        assertEquals(0, new RealmUtils().getRecordCount(QuickPhraseBean.class));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
