/*
 * Draws one line of composing text at the left padding, centred vertically, in the skin's text
 * colour for the current night mode when a skin is loaded. setDecodingInfo replaces the text and
 * asks for a redraw, turning null into an empty string.
 */
package cn.vellavio.ime.suggestions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.vellavio.ime.common.Configs;

/** Shows the pinyin being composed above the Chinese candidates. */
public class ComposingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String composingText = "";

    public ComposingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** The composing text and the engine's input state it belongs to. */
    public void setDecodingInfo(String text, int state) {
        composingText = text == null ? "" : text;
        invalidate();
    }

    public void reset() {
        // No invalidate here, so the old text stays on screen until the next redraw.
        composingText = "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Configs.skin != null) {
            paint.setColor(Configs.skin.global.textColor[Configs.NightMode]);
        }
        // The baseline is height/2 − (descent + ascent)/2, which centres the glyph box; e.g.
        // ascent −15, descent 4 and height 40 give 20 + 5.5 = 25.5.
        canvas.drawText(composingText, getPaddingLeft(), getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
