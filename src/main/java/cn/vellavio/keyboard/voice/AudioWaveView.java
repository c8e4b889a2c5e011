/*
 * Draws a row of vertical bars, each centred vertically with a height set as a percent of the view
 * height, and schedules a redraw about every 10 ms. setVolume gives new random amplitudes to the
 * middle bars, and the next frame shows them. The constructors that take attributes read colour,
 * bar width and spacing before init builds the paint and the bar list.
 */
package cn.vellavio.keyboard.voice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.vellavio.ime.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class AudioWaveView extends View {

    /**
     * Pixel defaults used when no attributes are read; values from XML replace them.
     */
    public float barWidth =  25;
    public float barSpacing =  5f;
    public int barCount =  20;
    /**
     * Reused in onDraw as scratch space: the total empty height above and below the current bar.
     */
    public int barHeight = 10;
    public int lineColor = Color.BLACK;

    public Paint paint;

    /**
     * Layout height from XML; MATCH_PARENT and WRAP_CONTENT are negative, so only a fixed height
     * changes barCount.
     */
    public int layoutHeight;
    public int viewHeight;

    public List<WaveBar> bars;
    public Random random;

    public AudioWaveView(Context context) {
        super(context);
        init();
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    public final void init() {
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);
        random = new Random();
        // 横条数量
        if (layoutHeight > 0) {
            // Example: height 600 with width 25 and spacing 5 gives 600 / 30 = 20 bars.
            barCount = (int) (layoutHeight / (barWidth + barSpacing));
        }
        // 创建条
        createBars();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.voiceView);
        layoutHeight = typedArray.getLayoutDimension(R.styleable.voiceView_android_layout_height, -1);
        lineColor = typedArray.getColor(R.styleable.voiceView_voiceLineColor, Color.BLACK);
        barWidth = typedArray.getDimension(R.styleable.voiceView_barWidth, 25);
        barSpacing = typedArray.getDimension(R.styleable.voiceView_barSpacing, 5);
        typedArray.getDimension(R.styleable.voiceView_barMiniHeight, 4);
        typedArray.recycle();
    }

    public class WaveBar {
        /**
         * Percent of the view height the bar fills; every bar starts at 5.
         */
        public int amplitude = 5;
        public RectF bounds = new RectF();
    }

    public final void createBars() {
        bars = new ArrayList<>();
        for (int i = 0; i < barCount; i++) {
            bars.add(new WaveBar());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barUnit =  barWidth + barSpacing;
        for (int i = 0; i < bars.size(); i++) {
            WaveBar bar = bars.get(i);
            // 条上下留出的空白高度
            barHeight = viewHeight - bar.amplitude * viewHeight / 100;
            int top = barHeight / 2, bottom = viewHeight - top;
            // Amplitude 0 leaves top equal to bottom; widening by 5 each way keeps a 10 px bar
            // visible.
            if (top == bottom) {
                top -= 5;
                bottom += 5;
            }
            bar.bounds.set(i * barUnit, top, i * barUnit + barWidth, bottom);
            canvas.drawRect(bar.bounds, paint);
        }
        // Schedules the next frame, so drawing continues as long as the view keeps being drawn.
        postInvalidateDelayed(10); //执行界面的刷新
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height is kept from the spec; onDraw scales every bar against it.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    public void setVoiceLineColor(int color) {
        lineColor = color;
        paint.setColor(color);
        invalidate();
    }

    public void setVolume(int volume) {
        HashMap<Integer, Integer> volumeMap = new HashMap<>();
        //填充振幅
        do {
            // Needs barCount of at least 6, or nextInt or the modulo throws. Example with 20 bars:
            // nextInt(17) gives 0..16, modulo 15 gives 0..14, and adding 3 gives an index of
            // 3..17.
            int val = random.nextInt(barCount - 3);
            // 处于中间的随机值
            val = val % (barCount - 3 - 3 + 1) + 3;
            // Repeated indices are skipped, so the loop ends once 14 distinct middle bars
            // (barCount - 6) have new amplitudes; with 20 bars, indices 0-2 and 18-19 keep their
            // old values.
            if (!volumeMap.containsKey(val)) {
                // The new amplitude is random below max(volume, 10), so even quiet input varies by
                // up to 9 percent.
                volumeMap.put(val, random.nextInt(Math.max(volume, 10)));
                bars.get(val).amplitude = volumeMap.get(val);
            }
        } while (volumeMap.size() < (barCount - 6));
    }

}
