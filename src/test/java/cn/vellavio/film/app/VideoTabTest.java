/*
 * Robolectric test of the hub's video tab. It opens the hub, switches to the video tab, waits for
 * the server's classes and videos, and checks names and right-to-left layout. It then taps a video
 * twice: first it expects an explicit start of the video app's screen. After unresolvable starts
 * are refused and a browser is registered, it expects a web view intent.
 */
package cn.vellavio.film.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.vellavio.film.app.activity.RankingFragmentNew;
import cn.vellavio.film.app.fragment.HotFragmentNew;
import cn.vellavio.ime.ServerTestBase;
import cn.vellavio.ime.skinmanage.SkinMainActivity;

/** The home hub's video tab: the server's classes as tabs, their rankings, a tap to the video app or the browser. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest extends ServerTestBase {

    @Test
    public void theVideoTabListsTheRankingAndATapLeavesForTheVideoAppOrTheBrowser() throws Exception {
        SkinMainActivity hub = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
        RankingFragmentNew tab = hub.rankingFragment;
        // Selects the video tab; the ranking tab and its pages load asynchronously, hence the
        // waits below.
        hub.onItemSelected(0, 3, null);
        waitFor(() -> tab.hotFragment != null && tab.hotFragment.adapter != null && tab.hotFragment.adapter.getItemCount() == 2);
        assertEquals("\u0642\u0649\u0632\u0649\u0642 \u062a\u0649\u064a\u0627\u062a\u0649\u0631", tab.tabs.items.get(0).name);
        // Layout is forced so the views' direction and rows exist before they are read.
        layOut(hub.getWindow().getDecorView());
        // Uyghur, the app's language here, lays the page out right to left
        assertEquals(View.LAYOUT_DIRECTION_RTL, (int) org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                tab.hotFragment.getView(), "getRawLayoutDirection"));
        HotFragmentNew page = (HotFragmentNew) tab.hotFragment.adapter.getFragments().get(0);
        waitFor(() -> page.adapter != null && page.adapter.getData().size() == 2);
        layOut(hub.getWindow().getDecorView());
        assertEquals("Tarim", ((android.widget.TextView) page.recyclerView.getChildAt(0).findViewById(R.id.titleTv)).getText().toString());

        // Robolectric by default records a started intent without checking that an activity
        // handles it, so the explicit video screen intent is captured as is.
        page.recyclerView.getChildAt(0).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.vellavio.flim.activity.VideoShowActivity", video.getComponent().getClassName());
        assertEquals("101", video.getStringExtra("id"));
        assertEquals("tv", video.getStringExtra("action"));

        // the video app is not installed; a browser is
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        android.content.ComponentName browserApp = new android.content.ComponentName("org.example.browser", "org.example.browser.Main");
        android.content.IntentFilter web = new android.content.IntentFilter(Intent.ACTION_VIEW);
        // The default category is needed for an implicit startActivity to match this filter.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browserApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browserApp, web);
        page.recyclerView.getChildAt(0).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The fallback opens the page's web address instead.
        assertEquals("https://video-portal.example", browser.getDataString());
    }
}
