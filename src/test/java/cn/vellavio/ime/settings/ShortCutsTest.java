/*
 * Works the shortcut phrase screens through their input and confirm dialogs, then checks both the
 * Realm store, through RealmUtils, and the screens' adapters. groups() counts only rows whose
 * isDeleted is false, while sentences are looked up by their parentId. Realm is set up before each
 * test, and every input dialog is answered through answerInputDialog.
 */
package cn.vellavio.ime.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ShortCutSentencesBean;
import cn.vellavio.ime.bean.ShortCutsGroupsBean;
import cn.vellavio.ime.utils.RealmUtils;
import unnamed.RealmManager;

/** Shortcut phrases: groups and their sentences, added, renamed and deleted through their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ShortCutsTest {

    @Before
    public void setUp() {
        // Runs before any screen or RealmUtils query touches the store.
        RealmManager.init(RuntimeEnvironment.getApplication());
    }

    /** Types into the open input dialog and confirms it. */
    private static void answerInputDialog(String text) {
        // The latest dialog is the one opened by the click made just before this call.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((AppCompatEditText) dialog.findViewById(R.id.et_input)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Idling the main looper lets the confirm's work finish before the test reads the store.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<ShortCutsGroupsBean> groups() {
        // Only groups not marked deleted are counted.
        return new RealmUtils().findWhereinList(ShortCutsGroupsBean.class, "isDeleted", false);
    }

    @Test
    public void groupsAreAddedRenamedAndDeleted() {
        ShortCutsGroupsActivity screen = Robolectric.buildActivity(ShortCutsGroupsActivity.class).setup().get();
        screen.binding.fab.performClick();
        answerInputDialog("Work");
        assertEquals(1, groups().size());
        assertEquals("Work", screen.adapter.getData().get(0).getGroupName());

        String id = groups().get(0).getGroupId();
        // Renaming goes through the screen's groupEditor with the group's id and current name; the
        // dialog it opens then gets the new name.
        screen.groupEditor.editGroups(id, "Work");
        answerInputDialog("Office");
        // Still one group, so the rename changes the stored name in place instead of adding a row.
        assertEquals(1, groups().size());
        assertEquals("Office", groups().get(0).getGroupName());

        // The RecyclerView is measured and laid out by hand so its first row view exists and can
        // be clicked.
        screen.binding.recyclerView.measure(0, 0);
        screen.binding.recyclerView.layout(0, 0, 1000, 1000);
        screen.binding.recyclerView.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Delete asks for confirmation, and only after the confirm must the group be gone from
        // both the store and the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(groups().isEmpty());
        assertTrue(screen.adapter.getData().isEmpty());
    }

    @Test
    public void sentencesAreAddedEditedAndDeletedInTheirGroup() {
        // The sentences screen is opened for parent id g1, and every query below filters on that
        // id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShotCutsSentencesActivity.class).putExtra("parentId", "g1");
        ShotCutsSentencesActivity screen = Robolectric.buildActivity(ShotCutsSentencesActivity.class, intent).setup().get();
        screen.binding.fab.performClick();
        answerInputDialog("See you soon");
        List<ShortCutSentencesBean> sentences = new RealmUtils().findWhereinList(ShortCutSentencesBean.class, "parentId", "g1");
        assertEquals(1, sentences.size());
        assertEquals("See you soon", sentences.get(0).getContent());
        assertEquals(1, screen.adapter.getData().size());

        screen.binding.recyclerView.measure(0, 0);
        screen.binding.recyclerView.layout(0, 0, 1000, 1000);
        // A long press on the row opens the edit dialog for that sentence.
        screen.binding.recyclerView.getChildAt(0).performLongClick();
        answerInputDialog("Later");
        assertEquals("Later", new RealmUtils().findWhereinList(ShortCutSentencesBean.class, "parentId", "g1").get(0).getContent());
        // Laid out again after the edit so the row's delete icon belongs to the current view.
        screen.binding.recyclerView.measure(0, 0);
        screen.binding.recyclerView.layout(0, 0, 1000, 1000);
        screen.binding.recyclerView.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(new RealmUtils().findWhereinList(ShortCutSentencesBean.class, "parentId", "g1").isEmpty());
    }

    @Test
    public void emptyInputSavesNothing() {
        ShortCutsGroupsActivity screen = Robolectric.buildActivity(ShortCutsGroupsActivity.class).setup().get();
        screen.binding.fab.performClick();
        // Empty text is confirmed, and no group may be stored.
        answerInputDialog("");
        assertTrue(groups().isEmpty());
    }
}
