package cn.vellavio.handwritepen.editable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import cn.vellavio.handwritepen.handwrite.DrawPenView;

/**
 * The handwritten note: while it runs, each word written on the pen view becomes a picture in the
 * editor's text at the cursor, once the pen has been up for a moment; space and new line go in as
 * text. Direction 1 writes left to right, 2 right to left.
 */
public class HandRichEditTextLayout extends FrameLayout {
    private static final long WORD_DELAY_MS = 600;

    private final HandRichTextEditor editor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable insertWord = this::insertWord;
    private final RectF written = new RectF();
    private DrawPenView drawPenView;

    public HandRichEditTextLayout(Context context) {
        this(context, null);
    }

    public HandRichEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editor = new HandRichTextEditor(context);
        addView(editor, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EditText getEditText() {
        return editor.getLastFocusEdit();
    }

    public HandRichTextEditor getHandRichEditor() {
        return editor;
    }

    public void setOnHandRichEditTextHasFocus(HandRichTextEditor.OnEditTextFocusListener listener) {
        editor.setOnEditTextFocusListener(listener);
    }

    public void setDrawPenView(DrawPenView drawPenView) {
        this.drawPenView = drawPenView;
    }

    /** The note starts taking words from the pen, in its field. */
    public void refresh() {
        if (drawPenView != null) {
            drawPenView.clear();
            drawPenView.setOnPenDrawListener(this::onPenDraw);
        }
        written.setEmpty();
        getEditText().requestFocus();
    }

    /** The pen draws again for itself; a word not yet in the note is dropped. */
    public void stop() {
        handler.removeCallbacks(insertWord);
        if (drawPenView != null) {
            drawPenView.setOnPenDrawListener(null);
        }
    }

    /** A space, after the word being written. */
    public void release() {
        insertWord();
        insert(" ");
    }

    /** A new line, after the word being written. */
    public void reset() {
        insertWord();
        insert("\n");
    }

    public void setDirection(int direction) {
        getEditText().setTextDirection(direction == 2 ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
    }

    private boolean onPenDraw(View view, MotionEvent event) {
        float half = drawPenView.getPaint().getStrokeWidth() / 2 + 1;
        if (written.isEmpty()) {
            written.set(event.getX() - half, event.getY() - half, event.getX() + half, event.getY() + half);
        } else {
            written.union(event.getX() - half, event.getY() - half, event.getX() + half, event.getY() + half);
        }
        handler.removeCallbacks(insertWord);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handler.postDelayed(insertWord, WORD_DELAY_MS);
        }
        return true;
    }

    /** The word on the pen view, cut to where it was written and scaled to the text's height, goes in at the cursor. */
    private void insertWord() {
        handler.removeCallbacks(insertWord);
        Bitmap page = drawPenView == null ? null : drawPenView.getBitmap();
        if (page == null || written.isEmpty()) {
            return;
        }
        int left = Math.max(0, (int) written.left), top = Math.max(0, (int) written.top);
        int width = Math.min(page.getWidth(), (int) Math.ceil(written.right)) - left;
        int height = Math.min(page.getHeight(), (int) Math.ceil(written.bottom)) - top;
        written.setEmpty();
        drawPenView.clear();
        if (width <= 0 || height <= 0) {
            return;
        }
        int lineHeight = Math.max(1, getEditText().getLineHeight());
        Bitmap word = Bitmap.createScaledBitmap(Bitmap.createBitmap(page, left, top, width, height),
                Math.max(1, width * lineHeight / height), lineHeight, true);
        int start = insert("\uFFFC");
        getEditText().getText().setSpan(new ImageSpan(getContext(), word), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** The text goes in at the cursor; its start is returned. */
    private int insert(String text) {
        Editable editable = getEditText().getText();
        int start = Math.max(0, getEditText().getSelectionStart());
        editable.insert(start, text);
        return start;
    }
}
