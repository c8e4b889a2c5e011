/*
 * Collects pen strokes from a DrawPenView into a flat short buffer of x,y pairs and runs
 * handwriting recognition at each pen-up, reporting up to ten candidates to the listener. Each
 * recognition restarts an 800 ms timer. If the pen is still up when it fires, commitResult
 * previews the top candidate, clears the buffer and the canvas, and marks a result as pending. The
 * next pen-down then asks the listener to commit the first candidate before the new stroke is
 * recorded. The buffer, pen state and result flag are public and are also reset by the outer view
 * when a candidate is tapped. A listener must be set before any stroke ends.
 */
package cn.vellavio.keyboard.handwrite;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.vellavio.handwritepen.handwrite.DrawPenView;
import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;

import com.bradara.hw.IMDecoderService;

import java.util.ArrayList;
import java.util.List;

import unnamed.HandWriteListener;
import unnamed.PenConfig;

public class HandWriteViewLayout extends FrameLayout {

    public DrawPenView drawPenView;

    // Commits the recognized text once the pen has stayed up for a while
    public Handler recognizeHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!penDown) {
                commitResult();
            }
        }
    };
    public int canvasCode;
    /**
     * Holds x,y per point and (-1, 0) after each stroke; recognize appends (-1, -1) to its copy.
     * Its 1024 shorts hold 512 pairs.
     */
    public short[] mStrokeBuffer;
    public int bufferIndex;
    public float lastX;
    public float lastY;
    public HandWriteListener handWriteListener;
    public boolean penDown = false;
    /**
     * True after commitResult has previewed a candidate; the next pen-down commits it and clears
     * the flag.
     */
    public boolean result = false;

    public HandWriteViewLayout(Context context) {
        super(context);
        init();
    }

    public HandWriteViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HandWriteViewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * drawPenView is assigned only in onFinishInflate, so it is null when the constructors call
     * init and the color step is skipped. setupPen sets the pen color instead.
     */
    public final void init(){
        mStrokeBuffer = new short[1024];
        bufferIndex = 0;
        if (drawPenView != null) {
            drawPenView.getPaint().setColor(Configs.skin.getHandwriteKey().strokeColor[Configs.NightMode]);
        }
    }

    public boolean isPenDown() {
        return penDown;
    }

    public boolean handlePenEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // The last two slots stay free for the terminator that recognize writes. bufferIndex only
        // grows by 2, so at 1022 of 1024 the event is dropped, the buffer so far is recognized,
        // and the pen counts as lifted.
        if (bufferIndex >= mStrokeBuffer.length - 2) {
            recognize();
            penDown = false;
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                addDownPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                addMovePoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
                addUpPoint();
                break;
        }
        return true;
    }

    public final void recognize() {
        // Cloning keeps the (-1, -1) terminator out of the live buffer. Strokes keep accumulating
        // there, so each recognition covers every stroke since the last reset.
        int size = bufferIndex;
        short[] shorts = mStrokeBuffer.clone();
        shorts[size] = -1;
        shorts[size + 1] = -1;

        IMDecoderService.hwRecognize(shorts, 20, 33287);
        List<String> results = new ArrayList<>();
        int candCount = IMDecoderService.getCandCount();
        // Caps the reported candidates at ten, whatever the decoder count is.
        for (int i = 0; i < candCount; i++) {
            if (i >= 10) {
                break;
            }
            String candString = IMDecoderService.getCandString(i);
            results.add(candString);
        }
        handWriteListener.onRecognized(results);
        // Replacing any pending message means the commit fires 800 ms after the latest pen-up, not
        // the first.
        recognizeHandler.removeMessages(0);
        recognizeHandler.sendEmptyMessageDelayed(0, 800);
    }

    public void commitResult() {
        String candidate = IMDecoderService.getCandString(0);
        handWriteListener.onPreviewText(candidate);
        // Resetting the index makes the next character start from an empty buffer.
        bufferIndex = 0;
        drawPenView.clear();
        result = true;
    }

    public final void setupPen() {
        PenConfig.penColor = Configs.skin.getHandwriteKey().strokeColor[Configs.NightMode];
        PenConfig.penWidth = 40;
        drawPenView.init(getContext());
        drawPenView.setCanvasCode(1);
        canvasCode = 1;
        drawPenView.setPenconfig(1);
        // Every touch on the pen view is routed to handlePenEvent.
        drawPenView.setOnPenDrawListener((view, event) -> handlePenEvent(event));
    }

    public final void addMovePoint(float x, float y) {
        // lastX and lastY advance only after a move of at least 4 px on either axis, but every
        // move point is stored.
        float deltaX = Math.abs(x - lastX);
        float deltaY = Math.abs(y - lastY);
        if (deltaX >= 4 || deltaY >= 4) {
            lastX = x;
            lastY = y;
        }
        mStrokeBuffer[bufferIndex ++] = (short)x;
        mStrokeBuffer[bufferIndex ++] = (short)y;
        // Moving the pen cancels a pending commit, so a multi-stroke character is not cut off
        // mid-writing.
        recognizeHandler.removeMessages(0);
    }

    public final void addUpPoint() {
        // (-1, 0) marks the end of a stroke before recognition runs on everything written so far.
        mStrokeBuffer[bufferIndex ++] = (short)-1;
        mStrokeBuffer[bufferIndex ++] = (short)(0);
        recognize();
        penDown = false;
    }

    public final void addDownPoint(float x, float y) {
        lastX = x;
        lastY = y;
        mStrokeBuffer[bufferIndex ++] = (short)x;
        mStrokeBuffer[bufferIndex ++] = (short)y;
        penDown = true;
        // If the previous character was previewed, it is committed before the new stroke begins.
        if (result) {
            handWriteListener.onCommitCandidate();
            result = false;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        drawPenView = (DrawPenView) super.findViewById(R.id.draw_pen_view);
        setupPen();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float h = Configs.Ori_Land ? Configs.LAND_H_Scale : Configs.H_Scale;
        float v = Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale;
        // Uses the same size formula as the outer handwriting view, so both measure identically.
        int width = (int) (h * Configs.IME_WIDTH);
        int height = Configs.IME_TOOLBAR_H
                + Configs.IME_CLOUD_H
                + (int) (v * Configs.IME_KEYBOARD_H);

        setMeasuredDimension(width, height);
    }

    public void setHandWriteListener(HandWriteListener listener) {
        handWriteListener = listener;
    }

}
