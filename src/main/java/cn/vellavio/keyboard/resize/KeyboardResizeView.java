/*
 * Full-screen overlay that draws the IME input area as a translucent band with a resize handle, a
 * move handle and two buttons, and lets the user drag to change the keyboard height or lift it
 * above the window bottom. setLatinIme must run before the view is measured, drawn or touched,
 * because initialize reads the screen height from the ime and creates the paint and button rects.
 * onTouchEvent picks one of four modes on ACTION_DOWN, clamps height or offset on each MOVE and on
 * UP, and reports through the listener. The default listener writes the result into the shared
 * Configs fields, resizes this view, saves the layout and reloads the keyboard.
 */
package cn.vellavio.keyboard.resize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;

import cn.vellavio.ime.LatinIME;
import com.tencent.mm.opensdk.utils.Log;

import unnamed.PrefUtils;
import unnamed.DimenUtils;
import unnamed.LayoutConfigManager;

/**
 * View for user to resize the height of keyboard IME
 */
public class KeyboardResizeView extends RelativeLayout {

    // this is the interface of listener for user resize the height of keyboard IME
    public interface ResizeListener {

        // start resizing the height of keyboard IME
        void onStartResize();

        // still resizing the height of keyboard IME
        void onResizing();

        // finish resizing the height of keyboard IME
        void onFinishResize();

        // restore the default on resizing the height of keyboard IME
        void onRestoreDefault();

        // confirm the current layout and leave resizing
        void onConfirm();
    }


    /**
     * Neither constructor initializes anything, so paint, defaultRect and doneRect stay null until
     * setLatinIme runs initialize.
     */
    public KeyboardResizeView(Context context) {
        super(context);
    }


    public KeyboardResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * use to draw the bitmap according to the drawable
     *
     * @param drawable the drawable to render
     * @param dpWidth  width of the bitmap in dp
     * @param dpHeight height of the bitmap in dp
     * @return the rendered bitmap
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable, int dpWidth, int dpHeight) {
        int width = DimenUtils.dpToPx(context, dpWidth);
        int height = DimenUtils.dpToPx(context, dpHeight);
        Bitmap bitmap;
        drawable.setBounds(0, 0, width, height);
        // Opaque drawables get RGB_565, which stores no alpha and uses two bytes per pixel; any
        // other opacity keeps alpha with ARGB_8888.
        bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    // whether the done button is pressed
    public boolean isDonePressed = false;

    // weather the default button is pressed
    public boolean isDefaultPressed = false;

    // the screen width of window, used to layout the IME input view
    public float screenWidth;

    // the input display height, used to layout the IME input view
    public float displayHeight;

    // the full height of keyboard IME
    public int fullHeight;

    // the current height of the IME input view
    public float inputHeight;

    // the height offset between bottom of window and IME input view
    public float bottomOffset;

    /**
     * Lower clamp for bottomOffset while moving; initialize sets it to 0, so the band can never be
     * dragged below the window bottom.
     */
    public float minOffset;

    // the maximum offset allowed for multiple resize of keyboard IME
    public float maxOffset;

    // the last Y pos of user touch motion
    public float lastTouchY;

    // the top position of input view that can be touched to resize by user
    public float resizeButtonY;

    // the default button rect
    public RectF defaultRect;

    /**
     * Done button rect, kept 70 px from the left edge by layoutDoneButton.
     */
    public RectF doneRect;

    // the range of height for user to resize
    public float minHeight;
    /**
     * minHeight and maxHeight are set by initialize to 0.8 and 1.2 of fullHeight; every height
     * drag is clamped into this range.
     */
    public float maxHeight;

    // paint for the input area and buttons
    public Paint paint;

    // whether on resizing the hight of keyboard IME
    public boolean isResizingHeight;

    // whether the user is moving keyboard IME
    public boolean isMoving;

    // listener for keyboard IME resize event
    public ResizeListener listener = new ResizeListener() {
        @Override
        public void onStartResize() {
            Log.i("imedev", "onStartResize........");
        }

        @Override
        public void onResizing() {
            Log.i("imedev", "onResizing........");
            // Redraws the overlay so the band follows each drag step.
            KeyboardResizeView.this.invalidate();
        }

        @Override
        public void onFinishResize() {
            Log.i("imedev", "onFinishResize........");
            // IME_Y is the top of the input band measured from the top of the display; e.g.
            // display 2000, input 600, offset 100 gives 1300.
            Configs.IME_Y = (int) (KeyboardResizeView.this.getDisplayHeight()
                    - getInputHeight(KeyboardResizeView.this) - getBottomOffset(KeyboardResizeView.this));
            // Only the keyboard part scales; cloud and toolbar heights stay fixed. E.g. cloud plus
            // toolbar 160, keyboard 500, input 760 gives (760 - 160) / 500 = 1.2. The division is
            // in float because getInputHeight returns float.
            Configs.V_Scale = (getInputHeight(KeyboardResizeView.this) - Configs.IME_TOOLBAR_H
                    - Configs.IME_CLOUD_H) / Configs.IME_KEYBOARD_H;
            ViewGroup.LayoutParams layoutParams = KeyboardResizeView.this.getLayoutParams();
            layoutParams.height = (int) getInputHeight(KeyboardResizeView.this);
            KeyboardResizeView.this.setLayoutParams(layoutParams);
            LayoutConfigManager.getInstance().saveLayout(Configs.IME_Y, Configs.V_Scale,
                    getBottomOffset(KeyboardResizeView.this));
            // Reloads the keyboard so the new V_Scale and IME_Y take effect.
            KeyboardResizeView.this.ime.loadKeyboard();
        }

        @Override
        public void onRestoreDefault() {
            Log.i("imedev", "onRestoreDefaultSetting........");
            // IME_Y of 0 makes initialize compute a zero bottomOffset on the next load, matching
            // the 0 offset saved below.
            Configs.V_Scale = 1.0F;
            Configs.IME_Y = 0;
            int defaultHeight = Configs.IME_CLOUD_H + Configs.IME_TOOLBAR_H + Configs.IME_KEYBOARD_H;
            ViewGroup.LayoutParams layoutParams = KeyboardResizeView.this.getLayoutParams();
            layoutParams.height = defaultHeight;
            KeyboardResizeView.this.setLayoutParams(layoutParams);
            LayoutConfigManager.getInstance().saveLayout(Configs.IME_Y, Configs.V_Scale, 0.0F);
            KeyboardResizeView.this.ime.loadKeyboard();
        }

        @Override
        public void onConfirm() {
            // Only hides the overlay; the layout was already saved by onFinishResize at the end of
            // each drag.
            KeyboardResizeView.this.finishResize();
        }
    };

    // reference to LatinIME
    public LatinIME ime;

    // for keyboard area too small to touch
    public float touchScale = 1.5f;

    /**
     * Static accessors used by the anonymous listener to read this view's fields.
     */
    public static float getInputHeight(KeyboardResizeView kv) {
        return kv.inputHeight;
    }

    public static float getBottomOffset(KeyboardResizeView kv) {
        return kv.bottomOffset;
    }

    public final void drawButton(Canvas canvas, boolean isPressed, RectF btnRect, String btnName) {
        // Text size is 40% of the button height, e.g. a 100 px button gets 40 px text.
        int textSize = (int) (btnRect.height() / 2.5f);
        int btnColor = isPressed ? Color.parseColor("#FFCAC9CA") : Color.parseColor("#FFD8D7D7");
        paint.setColor(btnColor);
        paint.setStyle(Paint.Style.FILL);
        // Fill first, then a 4 px border stroked over the same rounded rect, then the label on
        // top.
        canvas.drawRoundRect(btnRect, 10, 10, paint);
        if (isPressed) {
            paint.setColor(Color.parseColor("#80A9A9AE"));
        } else {
            paint.setColor(Color.parseColor("#80ABACAE"));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRoundRect(btnRect, 10, 10, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
        paint.setTextSize(textSize);
        paint.setTypeface(FontUtils.getKeyBoardTypeFace());
        float nameWidth = paint.measureText(btnName);
        paint.setTextAlign(Paint.Align.LEFT);
        float x = btnRect.left + (btnRect.width() - nameWidth) / 2;
        // Centers the text block vertically: ascent is negative, so subtracting it moves from the
        // block's top edge down to the baseline. With height 100 and text size 40 the block starts
        // 30 px below the rect top.
        float y = btnRect.top + (btnRect.height() - textSize) / 2 - paint.ascent();
        canvas.drawText(btnName, x, (int) y, paint);
    }

    public final void layoutDefaultButton() {
        // Button width is 0.8 of a third of the view width, e.g. 1080 px gives 288 px, placed
        // right-aligned at left 1080 - 288 - 70 = 722. getWidth is 0 before layout, so
        // onSizeChanged runs this again.
        float w = getWidth() * (2 / 6f) * 0.8f;
        defaultRect.left = getWidth() - w - 70;
        defaultRect.right = defaultRect.left + w;
        // Top sits inside the band, 0.34 of inputHeight above its bottom edge, so the button moves
        // with both height and offset changes; its height is a fixed 40 dp.
        defaultRect.top = getDisplayHeight() - inputHeight * 1.7f / 5 - bottomOffset;
        defaultRect.bottom = defaultRect.top + DimenUtils.dpToPx(getContext(), 40f);
    }

    public final void layoutDoneButton() {
        // Mirror of layoutDefaultButton, aligned 70 px from the left edge instead of the right.
        float w = getWidth() * (2 / 6f) * 0.8f;
        doneRect.left = 70;
        doneRect.right = 70 + w;
        doneRect.top = getDisplayHeight() - inputHeight * 1.7f / 5 - bottomOffset;
        doneRect.bottom = doneRect.top + DimenUtils.dpToPx(getContext(), 40f);
    }

    public void finishResize() {
        // INVISIBLE hides the overlay while it keeps its place in the layout.
        setVisibility(View.INVISIBLE);
    }

    public float getDisplayHeight() {
        return displayHeight;
    }

    public float getInputBottomY() {
        // Band edges are measured upward from displayHeight, so a larger bottomOffset raises both
        // edges.
        return getDisplayHeight() - bottomOffset;
    }

    public float getInputTopY() {
        return getDisplayHeight() - inputHeight - bottomOffset;
    }

    // the keyboard language, "zh" shows Chinese button labels
    public String lang = "ug";

    public void initialize() {
        lang = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()));

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#95cccccc"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        isResizingHeight = false;
        isMoving = false;
        defaultRect = new RectF();
        doneRect = new RectF();
        // fullHeight is the unscaled default height; inputHeight applies the saved V_Scale to the
        // keyboard part only, truncated to int.
        fullHeight = Configs.IME_CLOUD_H + Configs.IME_TOOLBAR_H + Configs.IME_KEYBOARD_H;
        inputHeight = Configs.IME_CLOUD_H + Configs.IME_TOOLBAR_H + (int) (Configs.V_Scale * Configs.IME_KEYBOARD_H);
        // Allowed heights are plus or minus 20% of the default, e.g. fullHeight 700 gives 560 to
        // 840.
        minHeight = fullHeight * 0.8f;
        maxHeight = fullHeight * 1.2f;
        // onMeasure ignores the specs passed here and uses screenWidth and displayHeight as they
        // are at this point.
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        displayHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // The height from the ime replaces the display-metrics value, so ime must already be set.
        displayHeight = ime.getScreenHeight();
        // Inverse of the IME_Y formula in onFinishResize: display 2000, input 600, saved IME_Y
        // 1300 gives bottomOffset 100. A non-positive IME_Y means the band sits on the bottom.
        bottomOffset = Configs.IME_Y > 0 ? displayHeight - inputHeight - Configs.IME_Y : 0;
        layoutDefaultButton();
        layoutDoneButton();
        minOffset = 0;
        // The band can be lifted at most 15% of the default height, e.g. 105 px for fullHeight
        // 700.
        maxOffset = fullHeight * 0.15f;
    }

    public final void drawInputArea(Canvas canvas) {
        Log.i("imedev", "moveOffset........." + bottomOffset);

        int bitMapSizeW = 70;
        int bitMapSizeH = 70;

        float centerX = getWidth() / 2;
        float topY = getInputTopY();
        float bottomY = getInputBottomY();
        float btnCenterY = topY + inputHeight / 2;

        paint.setColor(Color.parseColor("#95cccccc"));
        paint.setStyle(Paint.Style.FILL);
        // Translucent fill covering the full width between the band's top and bottom.
        canvas.drawRect(0, topY, getWidth(), bottomY, paint);

        paint.setColor(Color.parseColor("#0080ff"));
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
        // Blue outline inset by one pixel so the left and top strokes are not clipped.
        canvas.drawRect(1, topY - 1, getWidth() - 1, bottomY - 1, paint);

        Drawable resizeGuildLine = getResources().getDrawable(R.drawable.resize_button);
        Bitmap resizeGuildLineBitmap = drawableToBitmap(getContext(), resizeGuildLine, 50, 30);
        // The resize handle's top edge is pinned to the band top, and resizeButtonY records that
        // position.
        resizeButtonY = topY;
        canvas.drawBitmap(Bitmap.createBitmap(resizeGuildLineBitmap), centerX - resizeGuildLineBitmap.getWidth() / 2, resizeButtonY, paint);

        Drawable moveGuild = getResources().getDrawable(R.drawable.move_button);
        Bitmap moveBtnBitmap = drawableToBitmap(getContext(), moveGuild, bitMapSizeW, bitMapSizeH);
        // Move handle is a 70 by 70 dp bitmap centered both ways in the band.
        canvas.drawBitmap(Bitmap.createBitmap(moveBtnBitmap), centerX - moveBtnBitmap.getWidth() / 2, btnCenterY - moveBtnBitmap.getHeight() / 2, paint);
    }

    /**
     * reload the resize view with the current keyboard height
     */
    public void reloadLayout() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Same height formula as inputHeight in initialize: fixed cloud and toolbar plus the
        // scaled keyboard.
        params.height = Configs.IME_CLOUD_H + Configs.IME_TOOLBAR_H + (int) (Configs.V_Scale * Configs.IME_KEYBOARD_H);
        initialize();
        // Puts the overlay above its siblings so it draws on top and receives touches first.
        bringToFront();
    }

    /**
     * whether the touch hits the move button, used for moving the keyboard IME
     *
     * @param event the touch event
     * @return true if the move button is hit
     */
    public final boolean isMoveButtonHit(MotionEvent event) {
        float centerX = getWidth() / 2;
        float centerY = getInputTopY() + inputHeight / 2;
        // Hit box is 1.3 times the 70 dp handle, centered on the band's middle, with 20 px extra
        // below.
        int touchSize = (int) (DimenUtils.dpToPx(getContext(), 70f) * 1.3);
        RectF moveBtnRect = new RectF();
        moveBtnRect.left = centerX - touchSize / 2f;
        moveBtnRect.top = centerY - touchSize / 2f;
        moveBtnRect.right = moveBtnRect.left + touchSize;
        moveBtnRect.bottom = moveBtnRect.top + touchSize + 20;
        // The rect is built in view coordinates but tested with raw screen coordinates from the
        // event.
        return moveBtnRect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    /**
     * whether the touch hits the resize button, used for resizing the hight of keyboard IME
     *
     * @param event the touch event
     * @return true if the resize button is hit
     */
    public final boolean isResizeButtonHit(MotionEvent event) {
        float centerX = getWidth() / 2;
        float topY = getInputTopY();
        RectF resizeBtnRect = new RectF();
        // The box is 300 dp wide centered on the view and spans 90 dp above and 90 dp plus 20 px
        // below the band top, much larger than the drawn 50 by 30 dp handle. onTouchEvent checks
        // it before the move box, so where they overlap a touch resizes.
        resizeBtnRect.left = centerX - DimenUtils.dpToPx(getContext(), 50f) * touchScale * 2;
        resizeBtnRect.top = topY - DimenUtils.dpToPx(getContext(), 30f) * touchScale * 2;
        resizeBtnRect.right = resizeBtnRect.left + DimenUtils.dpToPx(getContext(), 100f) * touchScale * 2;
        resizeBtnRect.bottom = topY + DimenUtils.dpToPx(getContext(), 30f) * touchScale * 2 + 20;
        return resizeBtnRect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawInputArea(canvas);
        // Labels are Chinese only when lang equals "zh"; any other language shows the other
        // labels.
        drawButton(canvas, isDefaultPressed, defaultRect, lang.equals("zh") ? "默认高度" : "نورمال");
        drawButton(canvas, isDonePressed, doneRect, lang.equals("zh") ? "完成" : "تاماملاندى");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored; the view is always screenWidth by displayHeight, which
        // is 0 by 0 until initialize has run.
        setMeasuredDimension((int) screenWidth, (int) this.displayHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Button x positions depend on getWidth, so both rects are recomputed once the real size
        // is known.
        layoutDefaultButton();
        layoutDoneButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Compared against plain ACTION_ constants, so pointer actions of extra fingers carry
        // other codes and fall through the switch.
        int action = event.getAction();
        float touchX = event.getX();
        float touchY = event.getY();

        switch (action) {
            // Priority on touch down is default button, done button, resize handle, then move
            // handle; a touch outside all four enters no mode but is still consumed.
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = touchY;
                float x = event.getX();
                float y = event.getY();
                isResizingHeight = false;
                isMoving = false;
                isDefaultPressed = false;
                isDonePressed = false;
                if (defaultRect.contains(x, y)) {
                    isDefaultPressed = true;
                    invalidate();
                } else if (doneRect.contains(x, y)) {
                    isDonePressed = true;
                    invalidate();
                } else if (isResizeButtonHit(event)) {
                    isResizingHeight = true;
                    lastTouchY = touchY;
                    if (listener != null) {
                        listener.onStartResize();
                    }
                    invalidate();
                } else if (isMoveButtonHit(event)) {
                    isMoving = true;
                    lastTouchY = touchY;
                    if (listener != null) {
                        // Moving reports onStartResize too, so the listener cannot tell the two
                        // modes apart.
                        listener.onStartResize();
                    }
                    invalidate();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // A pressed button is released once the finger slides off its rect, so lifting
                // elsewhere does not trigger it.
                if (isDefaultPressed) {
                    float x = event.getX();
                    float y = event.getY();
                    if (!defaultRect.contains(x, y)) {
                        isDefaultPressed = false;
                    }
                } else if (isDonePressed) {
                    float x = event.getX();
                    float y = event.getY();
                    if (!doneRect.contains(x, y)) {
                        isDonePressed = false;
                    }
                } else if (isResizingHeight) {
                    // Dragging up lowers touchY and grows the band; e.g. inputHeight 600,
                    // lastTouchY 900, touchY 880 gives 620, then clamped to minHeight..maxHeight.
                    float newHeight = inputHeight + lastTouchY - touchY;
                    if (newHeight > maxHeight) {
                        inputHeight = maxHeight;
                    } else if (newHeight < minHeight) {
                        inputHeight = minHeight;
                    } else {
                        inputHeight = newHeight;
                    }
                    layoutDefaultButton();
                    layoutDoneButton();
                    if (listener != null) {
                        listener.onResizing();
                    }
                } else if (isMoving) {
                    // Dragging up raises the band, clamped to minOffset..maxOffset.
                    float newOffset = bottomOffset + lastTouchY - touchY;
                    if (newOffset < minOffset) {
                        bottomOffset = minOffset;
                    } else if (newOffset > maxOffset) {
                        bottomOffset = maxOffset;
                    } else {
                        bottomOffset = newOffset;
                    }
                    layoutDefaultButton();
                    layoutDoneButton();
                    if (listener != null) {
                        listener.onResizing();
                    }
                }
                // Updated after every move so each event applies only its own delta, not the
                // distance since touch down.
                lastTouchY = touchY;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (isDefaultPressed) {
                    isDefaultPressed = false;
                    // Local state is reset to defaults before the listener saves the matching
                    // config.
                    fullHeight = Configs.IME_CLOUD_H + Configs.IME_TOOLBAR_H + Configs.IME_KEYBOARD_H;
                    inputHeight = fullHeight;
                    bottomOffset = 0;
                    if (listener != null) {
                        listener.onRestoreDefault();
                    }
                    layoutDefaultButton();
                    layoutDoneButton();
                    invalidate();
                } else if (isDonePressed) {
                    isDonePressed = false;
                    inputHeight = fullHeight;
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    layoutDoneButton();
                    invalidate();
                } else if (isResizingHeight) {
                    // Applies the last delta since the final MOVE with the same clamp.
                    float newHeight = inputHeight + lastTouchY - touchY;
                    if (newHeight > maxHeight) {
                        inputHeight = maxHeight;
                    } else if (newHeight < minHeight) {
                        inputHeight = minHeight;
                    } else {
                        inputHeight = newHeight;
                    }
                    isResizingHeight = false;
                    if (listener != null) {
                        // Both resize and move end in onFinishResize, which saves height and
                        // offset together.
                        listener.onFinishResize();
                    }

                    layoutDefaultButton();
                    layoutDoneButton();
                    invalidate();
                } else if (isMoving) {
                    isMoving = false;
                    float newOffset = bottomOffset + lastTouchY - touchY;
                    if (newOffset < minOffset) {
                        bottomOffset = minOffset;
                    } else if (newOffset > maxOffset) {
                        bottomOffset = maxOffset;
                    } else {
                        bottomOffset = newOffset;
                    }
                    if (listener != null) {
                        listener.onFinishResize();
                    }
                    layoutDefaultButton();
                    layoutDoneButton();
                    invalidate();
                }
                break;
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view and
        // stops touches passing through to views below.
        return true;
    }

    /**
     * for getting the position of KeyboardIME view
     *
     * @param menu the LatinIME instance
     */
    public void setLatinIme(LatinIME menu) {
        // ime is set first because initialize reads the screen height from it.
        ime = menu;
        initialize();
    }

    // for store set of scale used for predefined scale buttons
    public float[] scaleTable;

    public void setScaleTable(float[] table) {
        // Copies the array, so later writes to the caller's array do not change scaleTable; a null
        // table throws on table.length.
        scaleTable = new float[table.length];
        for (int i = 0; i < table.length; i++) {
            scaleTable[i] = table[i];
            if (scaleTable[i] > 1) {
            } else if (scaleTable[i] == 1) {

            } else {

            }
        }
    }

}
