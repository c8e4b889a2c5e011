/*
 * Draws a floating-emoji effect: a snapshot of a target view is spawned again and again as bubbles
 * at a start point, and they rise and drift until they leave the top, while a gradient pill label
 * shows a running "x N" count. Callers set the start point, then the target view, which captures
 * the bitmap and lays out the label, and then pass in touch events. A press starts a 10 ms ticker,
 * and release or any other action sets finished. The ticker runs off the main thread and spawns,
 * moves and fades bubbles and fires the send listener. It shares the bubble list under a lock with
 * onDraw, which draws from a copy.
 */
package cn.vellavio.keyboard.emoji.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.vellavio.ime.utils.FontUtils;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.DimenUtils;

/**
 * 漂浮物
 */
public class BubbleView extends View {
    /**
     * Opacity 0–255 shared by bubbles and label; set to 255 on press, lowered by 5 per tick once
     * finished, and the animation ends when it reaches 0.
     */
    public int alpha = 0;
    public Bitmap targetBitmap;
    public Paint bubblePaint = new Paint();
    /**
     * Written by the ticker thread and read by onDraw, so every access holds this list's own lock.
     */
    public ArrayList<Bubble> bubbles = new ArrayList<>();
    public Random random = new Random();
    public View.OnClickListener onSendListener;
    public View targetView;
    public float startX;
    public float startY;
    public String countText = "";
    public int count = 0;
    /**
     * Set on release, on any other action, or after more than 510 spawns; it blocks new spawns and
     * starts the fade.
     */
    public boolean finished = false;
    public boolean showLabel = false;
    public Paint labelPaint = new Paint();
    public RectF labelRect = new RectF();
    /**
     * Handle of the running ticker; null means idle, which is how stopBubbles knows whether there
     * is anything to tear down.
     */
    public Disposable animDisposable;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing the ticker here stops it posting invalidations to a detached view.
        stopBubbles();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBubbles(canvas);
        drawCountLabel(canvas, countText);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 获取一个 View 的缓存视图
     */
    public final Bitmap captureView(View targetView) {
        // The cache is copied into a new bitmap before caching is disabled, because disabling it
        // releases the cached bitmap the copy is read from.
        targetView.setDrawingCacheEnabled(true);
        targetView.buildDrawingCache();
        Bitmap drawingCache = targetView.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(drawingCache);
        targetView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public final void drawBubbles(Canvas canvas) {
        if (targetBitmap == null) {
            return;
        }
        bubblePaint.setAlpha(alpha);
        ArrayList<Bubble> temp;
        // Copying under the lock keeps the lock short and lets the ticker add or remove bubbles
        // while this frame draws.
        synchronized (bubbles) {
            temp = new ArrayList<>(bubbles);
        }
        for (Bubble next : temp) {
            if (next == null) {
                continue;
            }
            canvas.drawBitmap(targetBitmap, next.x, next.y, bubblePaint);
        }
    }

    public final void drawCountLabel(Canvas canvas, String countText) {
        if (!showLabel) {
            return;
        }

        LinearGradient mGradient = new LinearGradient(labelRect.centerX(), labelRect.top, labelRect.centerX(), labelRect.bottom, new int[]{Color.parseColor("#5587fd"), Color.parseColor("#418efd"), Color.parseColor("#468cfd")}, new float[]{0.0F, 0.5F, 1.0F}, Shader.TileMode.CLAMP);
        labelPaint.setShader(mGradient);
        labelPaint.setARGB(alpha, 47, 144, 252);
        labelPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(labelRect, labelRect.height() * 2, labelRect.height() * 2, labelPaint);
        labelPaint.setShader(null);
        labelPaint.setAntiAlias(true);
        // Text is about 59% of the label height, less a random 0–6 px each frame so the count
        // jitters; a height of 51 gives 30, drawn at 24 to 30.
        int textSize = (int) (labelRect.height() / 1.7f);
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setARGB((int) (alpha * 0.9F), 255, 255, 255);
        labelPaint.setTextSize((float) (textSize - Math.random() * 6));
        labelPaint.setStrokeWidth(5);

        float textWidth = labelPaint.measureText(countText);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTypeface(Typeface.create(FontUtils.getWordArtFontTypeFace(), Typeface.ITALIC));
        // Centred horizontally by measured width; vertically the baseline is the box top plus half
        // the spare height, minus the negative ascent.
        canvas.drawText(countText, labelRect.left + (labelRect.width() - textWidth) / 2, (int) (labelRect.top + (labelRect.height() - labelPaint.getTextSize()) / 2 - labelPaint.ascent()), labelPaint);
    }

    public void setOnTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // A press restores full opacity and restarts the ticker from tick 0.
                finished = false;
                alpha = 255;
                startBubbles();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (onSendListener != null) {
                    // Release fires one more send, on top of the sends the ticker makes on each
                    // spawn.
                    onSendListener.onClick(targetView);
                }
                finished = true;
                break;
            }
            default:
                finished = true;
        }
    }

    public void reset() {
        // The bitmap is recycled and nulled, so drawing and spawning stay idle until a new target
        // is set.
        stopBubbles();
        finished = false;
        alpha = 255;
        if (targetBitmap != null) {
            targetBitmap.recycle();
            targetBitmap = null;
        }
    }

    public final void startBubbles() {
        stopBubbles();
        animDisposable = Observable.interval(10, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> {
                    // The first 81 ticks, about 0.8 s, are a hold period: a release during it
                    // stops everything, so a short tap shows no bubbles.
                    if (aLong > 80) {
                        if (alpha == 0) {
                            stopBubbles();
                            return Observable.just(aLong);
                        }
                        // After the hold, every 10th tick (90, 100, ...) spawns one bubble and
                        // fires a send, about ten per second.
                        if (aLong % 10 == 0) {
                            spawnBubble();
                            showLabel = true;
                            if (onSendListener != null) {
                                onSendListener.onClick(targetView);
                            }
                            // stop
                            if (count > 510) {
                                // Since count only grows in spawnBubble, this caps one press at
                                // 511 bubbles.
                                finished = true;
                            }
                        }
                        moveBubbles();
                        postInvalidate();
                        if (finished) {
                            // Fading from 255 by 5 per tick reaches 0 after 51 ticks, about 0.5 s,
                            // and the next tick sees alpha 0 and stops.
                            alpha = alpha - 5;
                            if (alpha <= 0) {
                                alpha = 0;
                            }
                        }
                    } else {
                        if (finished) {
                            stopBubbles();
                        }
                    }
                    return Observable.just(aLong);
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public final void stopBubbles() {
        // When idle it returns early, so the label, count and bubbles are left as they are.
        if (animDisposable == null)
            return;
        // This can run on the ticker thread from inside its own step, and disposing then stops
        // further ticks.
        animDisposable.dispose();
        animDisposable = null;
        finished = false;
        showLabel = false;
        synchronized (bubbles) {
            bubbles.clear();
        }
        count = 0;
        countText = "";
        postInvalidate();
    }

    public final void spawnBubble() {
        if (targetBitmap == null) {
            return;
        }
        if (finished) {
            return;
        }
        count++;
        countText = "x " + String.valueOf(count);

        Bubble bubble = new Bubble();
        float speed = random.nextFloat() * 5f;
        // Redrawing until the value is at least 1 keeps speed in [1, 5) px per tick, so every
        // bubble visibly rises.
        while (speed < 1) {
            speed = random.nextFloat() * 5f;
        }
        bubble.speed = speed;
        bubble.x = startX;
        bubble.y = startY;
        float drift = random.nextFloat() - 0.5f;
        // Drift is redrawn until nonzero, then doubled into [-1, 1) px per tick sideways.
        while (drift == 0) {
            drift = random.nextFloat() - 0.5f;
        }
        bubble.drift = drift * 2;
        synchronized (bubbles) {
            bubbles.add(bubble);
        }
    }

    public final void moveBubbles() {
        synchronized (bubbles) {
            ArrayList<Bubble> temp = new ArrayList<>(bubbles);
            for (Bubble bubble : temp) {
                // A bubble is dropped once its next step would reach 100 px above getTop(); with
                // speed 4 from y 300 and top 0, that happens on about the 100th tick.
                if (bubble.y - bubble.speed <= getTop() - 100) {
                    bubbles.remove(bubble);
                } else {
                    int index = bubbles.indexOf(bubble);
                    // x is clamped to the range getLeft() to getRight(), and the drift is kept, so
                    // a bubble that hits an edge stays pinned there.
                    if (bubble.x + bubble.drift <= getLeft()) {
                        bubble.x = getLeft();
                    } else if (bubble.x + bubble.drift >= getRight()) {
                        bubble.x = getRight();
                    } else {
                        bubble.x += bubble.drift;
                    }
                    bubble.y -= bubble.speed;
                    // The loop walks the copy so that removals do not break iteration, and indexOf
                    // finds the same object in the live list.
                    bubbles.set(index, bubble);
                }
            }
        }
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void setTargetView(View view) {
        this.targetView = view;
        stopBubbles();
        // Stopping first clears the previous target's bubbles and label before its snapshot is
        // replaced.
        this.targetBitmap = captureView(view);
        // Label placement reads startY, so setStartY must be called before this.
        updateRect();
    }

    public void setOnSendBubbleListener(View.OnClickListener listener) {
        this.onSendListener = listener;
    }

    public final void updateRect() {
        View anchor = targetView;
        float labelWidth = DimenUtils.dpToPx(getContext(), 90);
        labelRect.left = anchor.getLeft();
        labelRect.right = labelRect.left - labelWidth;
        // If that edge falls left of the view, the label starts two thirds of a label width right
        // of the anchor, which is 60 dp for the 90 dp width.
        if (labelRect.right < getLeft()) {
            labelRect.left = anchor.getLeft() + labelWidth / 1.5f;
            labelRect.right = labelRect.left + labelWidth;
        }
        // The label starts half a label width above startY and is 0.9 of the anchor's height tall;
        // if its top would be negative, it starts at startY instead.
        labelRect.top = startY - labelWidth / 2;
        labelRect.bottom = startY + (anchor.getHeight() * 0.9f) - labelWidth / 2;
        if (labelRect.top < 0) {
            labelRect.top = startY;
            labelRect.bottom = labelRect.top + (anchor.getHeight() * 0.9f);
        }
    }

    /**
     * Per-bubble state: top-left draw position, plus sideways drift and upward speed in px per
     * tick.
     */
    public static class Bubble {
        public float x, y;
        public float drift;
        public float speed;
    }
}
