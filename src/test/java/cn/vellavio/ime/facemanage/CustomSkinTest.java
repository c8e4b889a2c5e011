/*
 * Drives CustomSkinActivity against the local AppServer, with the user that DownloadTestBase logs
 * in. openEditor reaches the editor from the skins page and waits for the VIP answer, and tap,
 * positionOf and touch act as fingers on tab items and views. The first test sets every tab,
 * saves, and checks that a new LatinIME draws the saved colour and plays the sound. The second
 * follows a user without VIP to an unpaid order. The third removes the bound phone before saving.
 */
package cn.vellavio.ime.facemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.skin.SkinKey;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.customskin.CustomSkinActivity;
import cn.vellavio.ime.skinmanage.SkinMainActivity;
import unnamed.CustomSkinDialog;
import unnamed.PrefUtils;
import unnamed.SkinFinishDialog;
import unnamed.SkinItem;

/** The custom-skin editor: opened from the skins page, its five tabs, and the skin it saves for the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class CustomSkinTest extends DownloadTestBase {

    /**
     * The token decides which server user the editor sees: the tests assert vipLevel 1 for
     * token-vip and 0 for token-basic.
     */
    private CustomSkinActivity openEditor(String token) throws InterruptedException {
        Constants.user.setAccessToken(token);
        SkinMainActivity home = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
        SkinsFragment skins = (SkinsFragment) home.getSupportFragmentManager().getFragments().get(0);
        skins.binding.recommendIcon.performClick();
        // getNextStartedActivity consumes the recorded intent, and the editor is built from that
        // intent so it receives the same extras a real launch would.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomSkinActivity.class.getName(), started.getComponent().getClassName());
        CustomSkinActivity editor = Robolectric.buildActivity(CustomSkinActivity.class, started).setup().get();
        // Waits until vipLevel leaves -1. This waitFor gives up silently after its tries, so a
        // missing answer shows up as a failed assertion in the caller.
        waitFor(() -> editor.vipLevel != -1);
        return editor;
    }

    /** Taps a tab's item, as a finger would. */
    private static void tap(BaseQuickAdapter adapter, int position) {
        // The listener is called with a null view, so it must work from the adapter and position
        // alone.
        adapter.getOnItemClickListener().onItemClick(adapter, null, position);
    }

    /**
     * Returns the first position whose SkinItem has the given name and item type 1, skipping items
     * of other types with that name; throws AssertionError carrying the name when nothing matches.
     */
    private static int positionOf(BaseQuickAdapter adapter, String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(((SkinItem) adapter.getData().get(i)).getName()) && ((SkinItem) adapter.getData().get(i)).getItemType() == 1) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void aVipUserMakesASkinInTheFiveTabsAndTheKeyboardDrawsAndPlaysIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Gives every media source a 100 ms duration and no preparation delay, so the players that
        // the editor and keyboard create can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        CustomSkinActivity editor = openEditor("token-vip");
        assertEquals(1, editor.vipLevel);
        // The tab must hold more than three items before the named items below are looked up.
        waitFor(() -> editor.componentFragment.adapter.getData().size() > 3);

        Object before = editor.skinResources;
        tap(editor.componentFragment.adapter, positionOf(editor.componentFragment.adapter, "Kaysar2"));
        assertNotEquals(before, editor.skinResources);

        tap(editor.keyFragment.adapter, positionOf(editor.keyFragment.adapter, "Kaysar5"));
        assertEquals(0xFF1B5E20, editor.keyboardView.keyComponent.textColors[0]);
        SkinKey letter = editor.keyboardView.keyboard.keys.get(0);
        // Presses one pixel inside the first key's top-left corner, so the touch lands on that key
        // and one preview view is placed.
        touch(editor.keyboardView, MotionEvent.ACTION_DOWN, letter.x + 1, letter.y + 1);
        assertEquals(1, editor.keyPreviewPlacer.getChildCount());
        touch(editor.keyboardView, MotionEvent.ACTION_UP, letter.x + 1, letter.y + 1);

        tap(editor.fontFragment.adapter2, 2);
        assertTrue(editor.customFont);
        assertTrue(editor.fontPath.endsWith("vellavio.otf"));
        View slider = editor.fontFragment.getView().findViewById(R.id.font_color);
        // The slider gets a 1400 by 40 box of its own. A move at x 10 sits near its left end,
        // which makes the first font colour 0xFF000000, and that value is kept for the keyboard
        // check later.
        slider.layout(0, 0, 1400, 40);
        touch(slider, MotionEvent.ACTION_MOVE, 10, 10);
        int black = editor.fontColors[0];
        assertEquals(0xFF000000, black);
        assertTrue(editor.keyboardView.getColorSet()[0]);

        tap(editor.soundFragment.adapter3, 1);
        assertNotNull(editor.soundComponent);
        tap(editor.animFragment.adapter, positionOf(editor.animFragment.adapter, "Kaysar"));
        assertNotNull(editor.effectComponent);
        assertEquals(1, editor.keyAnimationPlacer.getChildCount());

        // After a simulated second, getNotSettingConfigPosition must return -1. With that value
        // the save goes straight to the naming dialog, whereas the second test first gets an
        // AlertDialog.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(-1, editor.tabsView.getNotSettingConfigPosition());
        editor.findViewById(R.id.tv_right).performClick();
        SkinFinishDialog naming = (SkinFinishDialog) ShadowDialog.getLatestDialog();
        naming.binding.skinNameEdit.setText("My green");
        naming.binding.finishButton.performClick();
        // waitFor never fails by itself, so the same condition is asserted again right after.
        waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());

        // The user-made skin is selected under id -1, and Configs.skin now holds it with a
        // background, one font and two sounds.
        assertEquals("-1", PrefUtils.getSkinId(PreferenceManager.getDefaultSharedPreferences(app)));
        assertEquals("My green", Configs.skin.name);
        assertNotNull(Configs.skin.getImageResourceById(Configs.skin.global.bgResId[0]));
        assertEquals(1, Configs.skin.fonts.size());
        assertEquals(2, Configs.skin.sounds.size());

        LatinIME ime = Robolectric.setupService(LatinIME.class);
        View input = ime.onCreateInputView();
        ime.setInputView(input);
        EditorInfo info = new EditorInfo();
        info.inputType = EditorInfo.TYPE_CLASS_TEXT;
        ime.onStartInputView(info, false);
        cn.vellavio.keyboard.MainKeyboardView keyboardView = input.findViewById(R.id.keyboard_view);
        SkinKey drawn = keyboardView.getKeyboard().keyboard.keys.get(0);
        // The reloaded skin must give the first key the black chosen on the slider, plus a
        // background resource.
        assertEquals(black, drawn.textColor[0]);
        assertNotEquals(0, drawn.bgResId[0]);
        // Drawing into a 1080 by 700 bitmap has no assertion; it passes as long as drawing with
        // the skin's resources throws nothing.
        keyboardView.layout(0, 0, 1080, 700);
        keyboardView.draw(new Canvas(Bitmap.createBitmap(1080, 700, Bitmap.Config.ARGB_8888)));

        // A key press plays the key's sound and shows its animation, from the skin in use.
        java.util.List<ShadowMediaPlayer> players = new java.util.ArrayList<>();
        // Records every MediaPlayer shadow created from here on, so the press must create exactly
        // one player and leave it started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        touch(keyboardView, MotionEvent.ACTION_DOWN, drawn.x + 1, drawn.y + 1);
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(1, ((android.view.ViewGroup) input.findViewById(R.id.key_animation_placer)).getChildCount());
    }

    @Test
    public void withoutVipSavingOffersVipAndAnUnpaidOrderMakesNoSkin() throws Exception {
        CustomSkinActivity editor = openEditor("token-basic");
        assertEquals(0, editor.vipLevel);
        // Waits for the VIP prices, which the offer below shows as the yearly discount price 98.0.
        waitFor(() -> editor.vipPrices != null);
        editor.findViewById(R.id.tv_right).performClick();
        // No tab was set: the editor asks first.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) ask).getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CustomSkinDialog offer = (CustomSkinDialog) ShadowDialog.getLatestDialog();
        assertEquals("98.0", offer.binding.tvYearDiscountPrice.getText().toString());
        offer.binding.tvOpenVipBtn.performClick();
        waitFor(() -> editor.paymentPending);
        assertTrue(editor.paymentPending);
        // Back from the payment app, which leaves the order unpaid.
        editor.vipPrices = null;
        editor.onResume();
        waitFor(() -> editor.vipPrices != null);
        assertEquals(0, editor.vipLevel);
        assertTrue(offer.isShowing());
        // The unpaid order leaves vipLevel at 0, the offer still showing and no UserSkin.skin in
        // the directory for skin id -1.
        assertFalse(new java.io.File(unnamed.SkinCreator.getSkinDir("-1"), "UserSkin.skin").exists());
    }

    @Test
    public void withoutABoundPhoneSavingOpensPhoneBinding() throws Exception {
        CustomSkinActivity editor = openEditor("token-vip");
        // The phone is cleared after the editor has loaded, and checkLoginAndCreate is then called
        // directly; it must start an activity whose isBind extra is true.
        Constants.user.setMobile(null);
        editor.checkLoginAndCreate();
        Intent bind = shadowOf(app).getNextStartedActivity();
        assertNotNull(bind);
        assertTrue(bind.getBooleanExtra("isBind", false));
    }
}
