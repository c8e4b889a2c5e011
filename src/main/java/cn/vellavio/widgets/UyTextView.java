/*
 * A TextView that uses the same bundled font as UyEditText, loaded once into the shared static
 * holder. Every constructor applies it to the new view.
 */
package cn.vellavio.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TypefaceHolder;

public class UyTextView extends AppCompatTextView {

    public UyTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public UyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyCustomFont(context);
    }

    public UyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyCustomFont(context);
    }

    public final void applyCustomFont(Context context) {
        // Shared typeface is created once and reused
        if (TypefaceHolder.typeface == null) {
            // The path must match the font bundled in assets, or createFromAsset throws and the
            // view fails to construct.
            TypefaceHolder.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ALKATIP Basma Tom.TTF");

        }
        // One typeface is shared by all instances of UyTextView and UyEditText.
        setTypeface(TypefaceHolder.typeface);
    }
}
