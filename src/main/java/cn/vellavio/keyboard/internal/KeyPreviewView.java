/*
 * Draws an enlarged key preview: a key image stretched to the key size, with a text label centered
 * horizontally on top. bindSkinKey and bindKeyLayout each take size, text metrics, image, text
 * color and text from a different source, then invalidate. onDraw relies on one of them having set
 * the image and the rects first.
 */
package cn.vellavio.keyboard.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.skin.SkinKey;
import cn.vellavio.ime.common.Configs;

import java.util.HashSet;

import unnamed.KeyComponent;
import unnamed.KeyMetrics;
import unnamed.KeyPosition;
import unnamed.KeyStyle;

public class KeyPreviewView extends View {
    public int width;
    public int height;
    public int textSize;
    public int textBaseline;
    public int textX;
    public int textY;
    public Rect srcRect;
    public Rect dstRect;


    public int textColor;
    public String text="";


    public Bitmap image;


    public Paint paint;
    /**
     * Shared by all instances; clearCache empties it.
     */
    public static final HashSet<String> loadedKeys = new HashSet<>();

    public KeyPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Rect();
        paint = new Paint();
    }

    public static void clearCache() {
        loadedKeys.clear();
    }

    public void bindSkinKey(SkinKey skinKey, KeyComponent keyComponent, int mode) {
        width = keyComponent.width;
        height = keyComponent.height;
        textSize = keyComponent.textSize;
        textBaseline = keyComponent.textBaseline;
        // mode indexes both imageIds and textColors, so it must be a valid index into each.
        image = keyComponent.getImage(keyComponent.imageIds[mode]);
        srcRect = new Rect(0, 0, image.getWidth(), image.getHeight());
        dstRect = new Rect(0, 0, width, height);

        textColor = keyComponent.textColors[mode];
        text = skinKey.zoomText;

        invalidate();
    }

    public void bindKeyLayout(KeyStyle keyStyle, KeyPosition keyPosition, KeyMetrics keyMetrics) {

        width = (int) (Configs.H_Scale * keyStyle.width);
        height = (int) (Configs.V_Scale * keyStyle.height);
        // Text scales by the smaller factor: with H_Scale 1.2, V_Scale 0.8 and textSize 30 the
        // size is 24. Each cast drops any fraction.
        textSize = (int) (Math.min(Configs.H_Scale, Configs.V_Scale) * keyStyle.textSize);
        textBaseline = (int) (Configs.V_Scale * keyStyle.textBaseline);

        image = Configs.skin.getImageResourceById(keyStyle.imageIds[Configs.NightMode]);
        srcRect = new Rect(0, 0, image.getWidth(), image.getHeight());
        dstRect = new Rect(0, 0, width, height);
        textColor = keyStyle.textColors[Configs.NightMode];
        text = keyStyle.getText();

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The typeface is loaded from assets on every draw.
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/VellavioSkin.ttf"));
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        // The bitmap is drawn with the text paint, so the alpha of textColor also applies to the
        // image.
        canvas.drawBitmap(image, srcRect, dstRect, paint);
        int ascentDistance = (int) paint.getFontMetrics().ascent;
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Centering example: width 100 and text 40 wide give textX 30. Ascent is negative, so
        // textBaseline 10 and ascent -30 give textY 40, putting the top of the text near
        // textBaseline.
        textX = (width - bounds.width()) / 2;
        textY = textBaseline - ascentDistance;
        canvas.drawText(text, textX, textY, paint);
    }

    /**
     * Puts the background drawable, if any, into or out of the more-keys state.
     */
    public void setPreviewBackground(final boolean morekeys) {
        final Drawable background = getBackground();
        if (background == null) {
            return;
        }
        // The empty state array clears the more-keys state.
        background.setState(morekeys ? new int[]{R.attr.state_has_morekeys} : new int[0]);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }
}
