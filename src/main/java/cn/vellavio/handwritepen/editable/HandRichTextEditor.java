package cn.vellavio.handwritepen.editable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The handwritten note's editor: the field that the note's text and handwritten words go into. */
public class HandRichTextEditor extends LinearLayout {

    public interface OnEditTextFocusListener {
        /** The field gained focus. */
        void onFocus(View view);

        /** The field, already focused, was tapped again. */
        void onFocusAgain(View view);
    }

    private final EditText editText;

    public HandRichTextEditor(Context context) {
        this(context, null);
    }

    public HandRichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setBackground(null);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EditText getLastFocusEdit() {
        return editText;
    }

    public void setOnEditTextFocusListener(OnEditTextFocusListener listener) {
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                listener.onFocus(view);
            }
        });
        editText.setOnClickListener(listener::onFocusAgain);
    }
}
