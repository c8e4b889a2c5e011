/*
 * Opens the older skin class page against the server that ServerTestBase sets up, and waits until
 * the page has created its adapter. It then checks that the grid holds the two classes the server
 * gives, and that the adapter's first entry matches the page's list.
 */
package cn.vellavio.ime.skinmanage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.vellavio.ime.ServerTestBase;

/** The older skin class page: the server's skin classes in a grid. */
@RunWith(RobolectricTestRunner.class)
public class SkinClassTest extends ServerTestBase {

    @Test
    public void theClassesFromTheServerFillTheGrid() throws Exception {
        SkinClassActivity page = Robolectric.buildActivity(SkinClassActivity.class).setup().get();
        waitFor(() -> page.skinClassAdapter != null);
        assertEquals(2, page.skinClassAdapter.getItemCount());
        // Entry 0 of the adapter's data and entry 0 of the page's list carry the same title.
        assertEquals(page.list.get(0).getTitle(), page.skinClassAdapter.mDatas.get(0).getTitle());
    }
}
