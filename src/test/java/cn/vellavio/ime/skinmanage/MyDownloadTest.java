/*
 * Opens the older downloads page with a "type" extra that picks the list, and seeds that list's
 * Realm store first. On the skin list, tapping a row stores that skin's id in the default
 * preferences and moves the in-use flag in the adapter's data. On the face list, the close icon
 * followed by the dialog's confirm button removes the face from Realm.
 */
package cn.vellavio.ime.skinmanage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.bean.SkinModel;
import cn.vellavio.ime.utils.RealmUtils;
import unnamed.PrefUtils;

/** The older downloads page: the built-in and downloaded skins, a tap puts one in use; a downloaded face deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadTest {

    /** The page on the given list, laid out. */
    private static MyDownloadActivity open(String type) {
        // The "type" extra selects the list. Measuring and laying out at 1080×1800 makes rows
        // exist for getChildAt.
        MyDownloadActivity page = Robolectric.buildActivity(MyDownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDownloadActivity.class).putExtra("type", type)).setup().get();
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1800);
        return page;
    }

    @Test
    public void theSkinsAreListedWithTheOneInUseAndATapChangesIt() {
        SkinModel blue = new SkinModel();
        blue.setSkinId("7");
        blue.setSkinName("Blue");
        new RealmUtils().deleteAll(SkinModel.class);
        // Realm holds just one skin, yet the page lists two; the extra entry comes first and is
        // marked in use.
        new RealmUtils().insertSingle(blue);
        MyDownloadActivity page = open("skin");
        RecyclerView list = page.recyclerView;
        assertEquals(2, page.adapter.getData().size());
        assertEquals(true, page.adapter.getData().get(0).getIsCurSkin());

        // Tapping the second row, the stored skin, writes its id "7" and moves the in-use flag
        // from entry 0 to entry 1.
        list.getChildAt(1).performClick();
        assertEquals("7", PrefUtils.getSkinId(PreferenceManager.getDefaultSharedPreferences(page)));
        assertEquals(false, page.adapter.getData().get(0).getIsCurSkin());
        assertEquals(true, page.adapter.getData().get(1).getIsCurSkin());
    }

    @Test
    public void aConfirmedDeleteTakesTheFaceOutOfTheStore() {
        // The store is cleared so the single face seeded next is the one deleted, leaving zero.
        new RealmUtils().deleteAll(FaceModel.class);
        new RealmUtils().insertSingle(new FaceModel("5", "Cats", "", "", "", FaceModel.PICFACE));
        MyDownloadActivity page = open("face");
        RecyclerView list = page.recyclerView;
        list.getChildAt(0).findViewById(R.id.ivClose).performClick();
        // The delete opens a dialog; its tv_confirm view carries out the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(0, new RealmUtils().findAllinList(FaceModel.class).size());
    }
}
