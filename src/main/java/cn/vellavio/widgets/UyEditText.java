/*
 * An EditText that draws with a bundled font. The font is loaded from assets the first time any
 * instance needs it and then kept in a static holder. Every constructor sets it on the new view,
 * so UyEditText and UyTextView instances share one Typeface object.
 */
package cn.vellavio.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.TypefaceHolder;

public class UyEditText extends AppCompatEditText {

    public UyEditText(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public UyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyCustomFont(context);
    }

    public UyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyCustomFont(context);
    }

    public final void applyCustomFont(Context context) {
        // Shared typeface is created once and reused
        if (TypefaceHolder.typeface==null){
            // Typeface.createFromAsset throws if this asset path is not in the APK, which would
            // fail the view's construction.
            TypefaceHolder.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ALKATIP Basma Tom.TTF");
        }
        // One typeface is shared by all instances of UyEditText and UyTextView.
        setTypeface(TypefaceHolder.typeface);
    }
}
