/*
 * Adds a FaceFragment to a SkinMainActivity and waits for the server's two packs. Tapping the
 * first row's name must open FaceDetailActivity with id 1, and the settings icon must open
 * MyDownloadActivity with type face.
 */
package cn.vellavio.ime.facemanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ServerTestBase;
import cn.vellavio.ime.skinmanage.MyDownloadActivity;
import cn.vellavio.ime.skinmanage.SkinMainActivity;

/** The older emoji store page, in the home hub: the server's packs, a pack opened, the downloads page. */
@RunWith(RobolectricTestRunner.class)
public class FaceFragmentTest extends ServerTestBase {

    @Test
    public void theServersPacksAreListedAndOpen() throws Exception {
        SkinMainActivity host = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
        FaceFragment store = new FaceFragment();
        // commitNow attaches the fragment synchronously, so its view exists before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, store).commitNow();
        waitFor(() -> store.mAdapter.getData().size() == 2);
        // RecyclerView creates row views only on layout, so without this call getChildAt(0) would
        // be null.
        layOut(store.getView());
        store.mRecyclerView.getChildAt(0).findViewById(R.id.tv_name).performClick();
        Intent pack = shadowOf(host).getNextStartedActivity();
        assertEquals(FaceDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("1", pack.getStringExtra("id"));

        store.binding.ivSetting.performClick();
        Intent downloads = shadowOf(host).getNextStartedActivity();
        assertEquals(MyDownloadActivity.class.getName(), downloads.getComponent().getClassName());
        assertEquals("face", downloads.getStringExtra("type"));
    }
}
