/*
 * Root keyboard layout that finds its keyboard, voice, resize and handwriting children after
 * inflation and decides where touches go. During interception, when there is no resize view and
 * handwriting is shown, it builds a screen-space box for the handwriting area from the Configs
 * sizes and scales. It then either keeps handwriting in front or restores the other panels.
 * Otherwise the voice view decides interception. onTouchEvent forwards events to touchDispatcher
 * in screen coordinates when one is set. Both touch paths reuse mVisibleRect.
 */
package cn.vellavio.ime;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.vellavio.accessibility.AccessibilityUtils;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.keyboard.MainKeyboardView;
import cn.vellavio.keyboard.handwrite.ChineseHandeWriteView;
import cn.vellavio.keyboard.resize.KeyboardResizeView;
import cn.vellavio.keyboard.voice.VoiceInputView;

/**
 * The root View of the keyboard.
 */
public final class InputView extends FrameLayout {

    /**
     * Receives screen coordinates (the pointer position plus the view's global left/top) together
     * with the original event, and returns whether it handled the touch.
     */
    public abstract static class TouchDispatcher<SenderView extends View, ReceiverView extends View> {
        public abstract boolean dispatchTouch(int downX, int downY, MotionEvent event);
    }

    /**
     * Scratch rectangle refilled by getGlobalVisibleRect on each event, so no allocation happens
     * per touch; its left/top turn view-local pointer positions into screen positions.
     */
    public final Rect mVisibleRect = new Rect();
    public MainKeyboardView keyboardView;
    public VoiceInputView voiceInputView;
    public KeyboardResizeView resizeView;
    public ChineseHandeWriteView handWriteView;
    /**
     * Cleared whenever interception finds the voice view hidden; while null, onTouchEvent falls
     * back to FrameLayout handling.
     */
    public TouchDispatcher<?, ?> touchDispatcher;

    public void setKeyboardTopPadding(int keyboardTopPadding) {
        // Intentionally does nothing.
    }

    public InputView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        // keyboardView must have been found in onFinishInflate, or this dereference fails.
        if (AccessibilityUtils.getInstance().isTouchExplorationEnabled()) {
            if (keyboardView.shouldConsumeHoverEvent()) {
                // With touch exploration on, the hover event is consumed here.
                return true;
            }
        }
        return super.dispatchHoverEvent(event);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // A missing id leaves its field null; voiceInputView is used without a null check in both
        // touch methods.
        keyboardView = findViewById(R.id.keyboard_view);
        voiceInputView = findViewById(R.id.myvoice);
        resizeView = findViewById(R.id.keyboard_resize_view);
        handWriteView = findViewById(R.id.chinese_handwrite_view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent me) {
        final Rect visibleRect = mVisibleRect;
        // Clip to visible rectangle.
        getGlobalVisibleRect(visibleRect);

        // Uses the pointer that caused this action, so multi-touch down and up events use the
        // correct finger.
        final int index = me.getActionIndex();
        final int x = (int) me.getX(index);
        final int left = visibleRect.left;
        final int y = (int) me.getY(index);
        final int top = visibleRect.top;

        //处理 悬浮窗口触摸事件
        if (resizeView == null && handWriteView != null && handWriteView.isShown()) {
            float mScreenHeight = getResources().getDisplayMetrics().heightPixels;
            float mScreenWidth = getResources().getDisplayMetrics().widthPixels;
            float H_Scale = Configs.Ori_Land ? Configs.LAND_H_Scale : Configs.H_Scale;
            float V_Scale = Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale;
            int ImeWidth = (int) (Configs.IME_WIDTH * H_Scale);//总区域宽度
            int ImeHeight = (int) (Configs.IME_KEYBOARD_H * V_Scale) + Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H;
            // The keyboard top is the screen height minus the whole IME height; for example, 1920
            // minus 800 gives 1120.
            float mMainKeyBoardTop = mScreenHeight - ImeHeight;


            // The box is anchored to the right screen edge and sits below the toolbar and cloud
            // rows, sized by the skin's handwrite key.
            float ExpressionX = mScreenWidth - ImeWidth;
            float ExpressionY = mMainKeyBoardTop + Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H;

            float HandwriteHeight = Configs.skin.getHandwriteKey().height * V_Scale;
            float HandwriteWidth = Configs.skin.getHandwriteKey().width * H_Scale;


            RectF rectF = new RectF();
            rectF.top = ExpressionY;
            rectF.left = ExpressionX;
            rectF.right = ExpressionX + HandwriteWidth;
            rectF.bottom = ExpressionY + HandwriteHeight;
            // Handwriting is raised before the hit test, so it stays on top for touches inside the
            // box.
            bringChildToFront(handWriteView);


            // A touch outside the box restores the main input view and full panels only when no
            // stroke is in progress. It is never intercepted.
            if (!rectF.contains(x + left, y + top)) {
                if (!handWriteView.isWriting()) {
                    bringChildToFront(findViewById(R.id.main_input_view));
                    bringChildToFront(findViewById(R.id.full_panels));
                }
                return false;
            }


        }
        if (voiceInputView.isShown()) {
            return voiceInputView.onInterceptTouchEvent(me);
        } else {
            touchDispatcher = null;
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (touchDispatcher == null) {
            return super.onTouchEvent(me);
        } else {
            // The voice view takes priority even when a dispatcher is set.
            if (voiceInputView.isShown()) {
                return voiceInputView.onTouchEvent(me);
            }
            final Rect visibleRect = mVisibleRect;
            // Clip to visible rectangle.
            getGlobalVisibleRect(visibleRect);

            final int index = me.getActionIndex();
            final int x = (int) me.getX(index) + visibleRect.left;
            final int y = (int) me.getY(index) + visibleRect.top;

            return touchDispatcher.dispatchTouch(x, y, me);

        }



    }
}
