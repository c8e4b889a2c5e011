/*
 * Runs a timed combo that sends a sequence of texts into the current editor and draws a floating
 * gift bubble with a live count, a stop button and a hint below it. show commits the first text at
 * once; for counts above one, an RxJava interval then commits one more text every 500 ms off the
 * UI thread, decrements comboCount and posts redraws. onDraw reads comboCount and draws only while
 * it is non-zero. comboCount, comboGeneration and disposable are shared between the UI thread and
 * the timer, and are guarded by the view's monitor. reset cancels the timer and bumps the
 * generation so callbacks from an earlier combo do nothing, while the stop button ends a combo by
 * zeroing comboCount, which the next tick turns into a reset.
 */
package cn.vellavio.keyboard.emoji.bubble;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.utils.FontUtils;

import cn.vellavio.ime.LatinIME;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import unnamed.PrefUtils;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.DimenUtils;

public class WxEmojiInternalView extends View {
    public String language = "ug";

    public String countText = "";
    public String giftName = "";
    public Paint paint = new Paint();
    public RectF bubbleRect = new RectF();
    /**
     * Created lazily on the first hint draw and reused afterwards.
     */
    public RectF tipRect;
    public Paint tipPaint;
    /**
     * Filled by drawGiftBubble and hit-tested by onTouchEvent, so the stop button only reacts
     * after a bubble has been drawn.
     */
    public RectF stopRect = new RectF();
    public boolean pressed;
    public LatinIME ime;
    public Disposable disposable;
    /**
     * Written by the timer thread and read by onDraw on the UI thread; zero hides the bubble, and
     * a zero seen by the timer ends the combo.
     */
    public volatile int comboCount;
    /**
     * Incremented by every reset; each subscription captures the value current at its start and
     * ignores ticks once it differs.
     */
    private int comboGeneration;


    public WxEmojiInternalView(Context context) {
        this(context, null);
    }

    public WxEmojiInternalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WxEmojiInternalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext());
        // Read once here; show re-reads it so later language changes reach the bubble text.
        language = PrefUtils.getLanguage(prefs);
    }

    /**
     * Relies on bubbleRect having been laid out by drawGiftBubble in the same draw pass, because
     * the hint is positioned relative to it.
     */
    public final void drawHintBubble(Canvas canvas) {


        int padding = DimenUtils.dpToPx(getContext(), 20);
        int margin = DimenUtils.dpToPx(getContext(), 15);
        String hint;
        if (language.equals("zh")) {
            hint = "发送太频繁可能被禁言哦\uD83D\uDE0A";
        } else {
            hint = "\u062a\u0648\u062e\u062a\u0649\u0645\u0627\u064a \u0626\u06d5\u06cb\u06d5\u062a\u0649\u0634 \u062e\u06d5\u062a \u0626\u06d5\u06cb\u06d5\u062a\u0649\u0634\u0646\u0649 \u0686\u06d5\u0643\u0644\u0649\u0634\u0649 \u0645\u06c7\u0645\u0643\u0649\u0646\ud83d\ude0a";
        }

        if (tipPaint == null) {
            tipPaint = new Paint();
        }

        if (tipRect == null) {
            tipRect = new RectF();
        }
        // Measured before the text size is set further down, so it uses the size left on the paint
        // by the previous draw, or the default size on the first draw.
        float w = tipPaint.measureText(hint) + margin * 2;

        // the hint sits below the gift bubble
        tipRect.set(bubbleRect);
        // The pill starts 20dp below the gift bubble and is 20dp tall.
        tipRect.top = tipRect.bottom + padding;
        tipRect.bottom = tipRect.top + padding;


        // Both branches make the pill exactly w wide and centred on the bubble: a 200 px bubble
        // with w = 260 gives a gap of 60, so each side moves out by 30; a 300 px bubble gives a
        // gap of 40, so each side moves in by 20.
        float widthGap = Math.abs(tipRect.width() - w);
        if (tipRect.width() < w) {
            tipRect.left -= widthGap / 2;
            tipRect.right += widthGap / 2;
        } else {
            tipRect.left += widthGap / 2;
            tipRect.right -= widthGap / 2;
        }
        tipPaint.setColor(Color.parseColor("#EDEDED"));

        canvas.drawRoundRect(tipRect, tipRect.height() * 2, tipRect.height() * 2, tipPaint);
        float left = tipRect.left + margin;

        tipPaint.setShader(null);
        //antialias
        tipPaint.setAntiAlias(true);
        //init text color
        int textSize = (int) (tipRect.height() * 0.6f);
        tipPaint.setStyle(Paint.Style.FILL_AND_STROKE);//描边
        tipPaint.setColor(Color.parseColor("#C2C5CB"));
        // Text is 60% of the pill height, so a 20 px pill gives (int) 12 px.
        tipPaint.setTextSize(textSize);

        //setup line width
        tipPaint.setStrokeWidth(1);
        tipPaint.setTextAlign(Paint.Align.LEFT);
        tipPaint.setTypeface(FontUtils.getKeyBoardTypeFace());


        // Centres a textSize-tall box in the pill and then adds the negative ascent to reach the
        // baseline: with a 20 px pill and 12 px text the box starts 4 px below the top.
        int h = (int) (tipRect.top + (tipRect.height() - tipPaint.getTextSize()) / 2 -
                tipPaint.ascent());
        canvas.drawText(hint, left, h, tipPaint);
    }

    /**
     * Lays out bubbleRect and stopRect as a side effect, so it must run before drawHintBubble and
     * before any tap on the stop button.
     */
    public final void drawGiftBubble(Canvas canvas, String giftName, String countText) {


        int stopWidth = DimenUtils.dpToPx(getContext(), 70);
        int padding = DimenUtils.dpToPx(getContext(), 8);
        float bubbleHeight = DimenUtils.dpToPx(getContext(), 40);
        int avoidOverlay = DimenUtils.dpToPx(getContext(), 30);
        paint.setTextSize((int) (bubbleHeight / 3f));
        paint.setTypeface(FontUtils.getKeyBoardTypeFace());
        // Width is reserved for a three-digit count plus 30dp of slack, so the count text does not
        // run into the stop button.
        float giftNameWidth = paint.measureText(giftName + " x 999 ") + avoidOverlay;
        // At density 2, a name measuring 100 px gives 100 + 60 = 160 px for the text area, plus
        // 140 + 16 = 316 px in total.
        float bubbleWidth = giftNameWidth + stopWidth + padding;

        //bubble
        bubbleRect.left = getLeft() + (getRight() - bubbleWidth) / 2;
        bubbleRect.right = bubbleRect.left + bubbleWidth;
        // The bubble is 40dp tall and vertically centred in the view.
        bubbleRect.top = getTop() + getHeight() / 2 - bubbleHeight / 2;
        bubbleRect.bottom = bubbleRect.top + bubbleHeight;


        Shader shader = new LinearGradient(bubbleRect.centerX(), bubbleRect.top, bubbleRect.centerX(), bubbleRect.bottom, new int[]{Color.parseColor("#5587fd"), Color.parseColor
                ("#418efd"), Color.parseColor("#468cfd")}, new float[]{0, .5f, 1}, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        // While a shader is set, the fill colour comes from the gradient and only the alpha of
        // this colour is used.
        paint.setARGB(255, 47, 144, 252);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bubbleRect, bubbleRect.height() * 2, bubbleRect.height() * 2, paint);
        //cross and gift name
        float left = 0;

        // Names with this bracketed prefix get a bitmap drawn in place of the prefix, and the name
        // text starts right after the bitmap.
        if (giftName.startsWith("[烟花]")) {

            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.yanhuacuican_1);
            left = bubbleRect.left + DimenUtils.dpToPx(getContext(), 15);

            canvas.drawBitmap(bitmap, left, bubbleRect.top + (bubbleRect.height() - bitmap.getHeight()) / 2, paint);

            //next gift draw x
            left += bitmap.getWidth();
            // Only the local parameter is changed; the giftName field keeps the prefix, so it is
            // stripped again on every draw.
            giftName = giftName.replace("[烟花]", "");
        }
        paint.setShader(null);
        //antialias
        paint.setAntiAlias(true);

        //init text color
        int textSize = (int) (bubbleRect.height() / 3f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);//描边
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);

        //setup line width
        paint.setStrokeWidth(1);
        float gtW = paint.measureText(giftName);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(FontUtils.getKeyBoardTypeFace());

        // A left of 0 means no icon was drawn, so the name starts 15dp inside the bubble.
        if (left == 0)
            left = bubbleRect.left + DimenUtils.dpToPx(getContext(), 15);


        canvas.drawText(giftName, left, (int) (bubbleRect.top + (bubbleRect.height() - paint.getTextSize()) / 2 - paint.ascent()), paint);
        //count text
        paint.setShader(null);
        //antialias
        paint.setAntiAlias(true);

        //init text color
        textSize = (int) (bubbleRect.height() / 1.7f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);//描边
        paint.setColor(Color.WHITE);
        // Math.random is in [0, 1), so the count shrinks by 0 to just under 6 px at random on each
        // redraw, making it jitter as the combo ticks.
        double var = 6 * Math.random();
        paint.setTextSize((float) (textSize - var));

        //setup line width
        paint.setStrokeWidth(5);
        float w = paint.measureText(countText);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.create(FontUtils
                .getWordArtFontTypeFace(), Typeface.ITALIC));


        // The count follows the gift name's width, measured at the name's text size, plus a 10dp
        // gap.
        left += gtW + DimenUtils.dpToPx(getContext(), 10);
        canvas.drawText(countText, left, (int) (bubbleRect.top + (bubbleRect.height() - paint.getTextSize()) / 2 - paint.ascent()), paint);

        //stop rect
        stopRect.left = bubbleRect.right - stopWidth;
        stopRect.top = bubbleRect.top + padding;
        stopRect.right = bubbleRect.right - padding;
        stopRect.bottom = bubbleRect.bottom - padding;
        //inner stop circle
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(stopRect, stopRect.height(), stopRect.height(), paint);
        //outer stop circle
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRoundRect(stopRect, stopRect.height(), stopRect.height(), paint);
        //stop text
        textSize = (int) (stopRect.height() / 1.7f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        paint.setTextSize(textSize);
        String stop = "";
        if (language.equals("zh")) {
            stop = "停止";
        } else {
            stop = "\u062a\u0648\u062e\u062a\u0649\u062a\u0649\u0634";
        }
        float lineWidth = paint.measureText(stop);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(FontUtils.getKeyBoardTypeFace());


        // Centres the label horizontally, and the baseline uses the same vertical centring formula
        // as the other texts.
        left = stopRect.left + (stopRect.width() - lineWidth) / 2;
        canvas.drawText(stop, left, (int) (stopRect.top + (stopRect.height() - paint.getTextSize()) / 2 - paint.ascent()), paint);
    }


    /**
     * texts must hold at least one element, because the first one is sent before the count is
     * checked.
     */
    public synchronized void show(LatinIME ime, int count, String gifName, String[] texts) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences
                (IMEApplication.getContext());
        language = PrefUtils.getLanguage(prefs);

        this.ime = ime;
        // Cancels any running combo and bumps the generation before the new one starts.
        reset();

        commitText(texts[0]);
        // A count of one or less sends only the first text and shows no bubble.
        if (count <= 1) {
            return;
        }

        comboCount = count;
        giftName = gifName;
        // Captured after reset, so it matches only this combo's subscription.
        final int generation = comboGeneration;
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .map(aLong -> {
                    synchronized (WxEmojiInternalView.this) {
                        if (generation != comboGeneration) {
                            return aLong;
                        }
                        // Tick 0 arrives after 500 ms and sends texts[1], so texts[0] is never
                        // resent.
                        int index = (int) (aLong + 1);
                        if (comboCount > 0 && texts.length > index) {

                            commitText(texts[index]);
                            // With more than 10 texts the count drops only on even ticks, one step
                            // per two sends: with 21 texts and a count of 10, tick 18 brings it to
                            // 0 and tick 19 resets, so texts[1] through texts[19] are sent.
                            if (texts.length > 10) {
                                if (aLong % 2 == 0) {
                                    comboCount--;
                                    postInvalidate();
                                }
                            } else {
                                comboCount--;
                                postInvalidate();
                            }

                            return aLong;
                        } else {
                            // Reached when the count hits zero, whether from decrements or the
                            // stop button, or when the texts run out.
                            reset();

                        }
                        return aLong;
                    }
                }).subscribeOn(Schedulers.io()).subscribe(aLong -> {
                }, throwable -> {
                    // An error only clears the view if no newer combo has replaced this one.
                    synchronized (WxEmojiInternalView.this) {
                        if (generation == comboGeneration) {
                            reset();
                        }
                    }
                });

    }

    /**
     * Commits with newCursorPosition 0, which leaves the cursor before the inserted text, then
     * fires the editor's send action, so each text goes out as its own message.
     */
    public final void commitText(String text) {


        ime.getCurrentInputConnection().commitText(text, 0);


        ime.getCurrentInputConnection().performEditorAction(EditorInfo.IME_ACTION_SEND);


    }

    public final synchronized void reset() {
        // Makes ticks that are still in flight from the cancelled subscription return without
        // acting.
        comboGeneration++;
        if (disposable != null) {

            disposable.dispose();
            disposable = null;
        }
        comboCount = 0;
        giftName = "";
        // postInvalidate works from any thread; the redraw sees a count of 0 and draws nothing.
        postInvalidate();
    }

    public void clear() {
        reset();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it no longer commits text once the view is off screen.
        reset();
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (comboCount == 0) {
            return;
        }
        // Rebuilt on every draw from the current count.
        countText = "x " + comboCount;
        drawGiftBubble(canvas, giftName, countText);
        //hint bubble
        drawHintBubble(canvas);
        super.onDraw(canvas);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = 0;
        float y = 0;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                // Returning true on a down inside the button is needed to receive the matching up.
                if (stopRect.contains(x, y)) {
                    pressed = true;
                    return true;
                }
                // a down outside the stop button still ends a pending press
            case MotionEvent.ACTION_UP:
                // An up anywhere after a press on the button stops the combo.
                if (pressed) {
                    synchronized (this) {
                        // Only zeroes the count; the next tick sees 0 and calls reset, which
                        // disposes the timer and redraws, so the bubble can stay for up to 500 ms.
                        comboCount = 0;
                    }
                    pressed = false;
                    return true;
                }
                break;
        }

        return super.onTouchEvent(event);
    }
}
