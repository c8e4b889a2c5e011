/*
 * Loads default.skin from the assets into Configs.skin, shows one of its keyboards in a
 * MainKeyboardView 1080 pixels wide, and feeds the view synthetic MotionEvents. The recorder
 * listener turns the callbacks into the actions list and the typed text, which the tests compare.
 * tap finds a key by its code, so every code a test types must exist on the keyboard shown.
 */
package cn.vellavio.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.vellavio.ime.bean.skin.SkinKey;
import cn.vellavio.ime.bean.skin.SkinKeyboard;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.InputPointers;
import unnamed.SkinLoader;
import unnamed.Keyboard;
import unnamed.KeyboardActionListener;

/** Touching the keys of the bundled skin's keyboards. */
@RunWith(RobolectricTestRunner.class)
public class MainKeyboardViewTest {
    private MainKeyboardView view;
    private final List<String> actions = new ArrayList<>();
    /**
     * Only positive codes reach typed; every code input and swipe also goes into actions.
     */
    private final StringBuilder typed = new StringBuilder();

    /** Records what the keyboard tells the input method. */
    private final KeyboardActionListener recorder = new KeyboardActionListener() {
        @Override public void onPressKey(int code, int repeatCount, boolean single) { }
        @Override public void onReleaseKey(int code, boolean withSliding) { }
        @Override public void onCodeInput(int code, int x, int y, boolean repeat) {
            actions.add("code " + code);
            // The delete test relies on this check: Constants.CODE_DELETE appears in actions while
            // typed stays "hello ", so that code is not positive.
            if (code > 0) {
                typed.appendCodePoint(code);
            }
        }
        @Override public void onTextInput(String text) { }
        @Override public void onCancelInput() { }
        @Override public void onStartBatchInput() { }
        @Override public void onUpdateBatchInput(InputPointers pointers) { }
        @Override public void onEndBatchInput(InputPointers pointers) { }
        @Override public void onCancelBatchInput() { }
        @Override public void onFinishSlidingInput() { }
        @Override public boolean onCustomRequest(int requestCode) { return false; }
        @Override public void startVoiceInput() { }
        @Override public void swipeLeft() { actions.add("swipe left"); }
        @Override public void swipeRight() { actions.add("swipe right"); }
        @Override public void setSwipe(boolean isSwipe) { }
    };

    @Before
    public void setUp() throws Exception {
        // Configs.skin is static, so each test reloads it from the bundled default.skin before a
        // new view is built.
        Configs.skin = new SkinLoader().load(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getAssets().open("default.skin"));
        view = new MainKeyboardView(RuntimeEnvironment.getApplication(), null);
        view.setKeyboardActionListener(recorder);
    }

    private void show(String keyboardName) {
        // Each keyboard whose name matches is set in turn, so the last match wins; with no match
        // the view keeps the keyboard it already had.
        for (SkinKeyboard keyboard : Configs.skin.keyboards) {
            if (keyboard.keyboardName.equals(keyboardName)) {
                view.setKeyboard(new Keyboard(keyboard));
            }
        }
        // The width is exact at 1080 and the height is unspecified, so the view chooses its own
        // height; layout then gives the view exactly its measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private SkinKey key(int code) {
        for (SkinKey key : view.getKeyboard().keyboard.keys) {
            if (key.keyCode == code) {
                return key;
            }
        }
        // Throwing instead of returning null makes a missing key fail with its code in the
        // message.
        throw new AssertionError("no key " + code);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event uses the current uptime as both its down time and its event time, with
        // metaState 0.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void tap(int code) {
        SkinKey key = key(code);
        // The key's centre: a key at x 100 and width 96 is touched at x 148.
        float x = key.x + key.width / 2f;
        float y = key.y + key.height / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void englishKeysTypeTheirLetters() {
        show("en");
        "hello".codePoints().forEach(this::tap);
        tap(Constants.CODE_SPACE);
        tap(Constants.CODE_DELETE);
        // Space adds the space, while delete is reported but adds no text, so typed ends as "hello
        // ".
        assertEquals("hello ", typed.toString());
        assertTrue(actions.contains("code " + Constants.CODE_DELETE));
    }

    @Test
    public void uyghurKeysTypeUyghurLetters() {
        show("ug_26");
        "سالام".codePoints().forEach(this::tap);
        assertEquals("سالام", typed.toString());
    }

    @Test
    public void shiftMakesLettersCapital() {
        show("en");
        // Setting shiftStatus directly on the skin keyboard skips tapping a shift key; the a key
        // is found by its lowercase code, yet A is expected.
        view.getKeyboard().keyboard.shiftStatus = SkinKeyboard.SHIFT_SHIFT;
        tap('a');
        assertEquals("A", typed.toString());
    }

    @Test
    public void aSwipeAlongTheSpaceBarSwitchesInsteadOfTyping() {
        show("en");
        SkinKey space = key(Constants.CODE_SPACE);
        float y = space.y + space.height / 2f;
        // Starting 10 px inside the right end and moving to 10 px inside the left end slides left
        // by the width minus 20, for example 480 px on a 500 px bar. The only action allowed is
        // swipe left, with no space code.
        touch(MotionEvent.ACTION_DOWN, space.x + space.width - 10, y);
        touch(MotionEvent.ACTION_MOVE, space.x + 10, y);
        touch(MotionEvent.ACTION_UP, space.x + 10, y);
        assertEquals(List.of("swipe left"), actions);
    }

    @Test
    public void aHeldDeleteRepeats() {
        show("en");
        SkinKey delete = key(Constants.CODE_DELETE);
        touch(MotionEvent.ACTION_DOWN, delete.x + 5, delete.y + 5);
        // 600 ms of looper time while the key is held lets the repeat fire; more than two recorded
        // actions means at least three code inputs came from one press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        touch(MotionEvent.ACTION_UP, delete.x + 5, delete.y + 5);
        assertTrue(actions.size() > 2);
    }
}
