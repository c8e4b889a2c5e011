/*
 * A text view for a special combo emoji. Each frame it sizes a rectangle to its drawing area,
 * fills it with a left-to-right three-colour rounded gradient, and draws a badge shape with an "x
 * N" count in the top-right corner before the text is drawn on top. Colours, corner radius, count
 * and label come from XML attributes, with the field values as defaults. Setting text replaces the
 * first "[烟花]" token with an image. A click looks up combo content by the view's Integer tag and
 * passes it to the SendListener.
 */
package cn.vellavio.keyboard.emoji.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import unnamed.EmojiUtils;
import unnamed.DimenUtils;

/**
 * 微信特殊表情包
 */
public class WechatSpacialEmojiTextView extends AppCompatTextView implements View.OnClickListener {
    public Paint paint;
    public RectF gradientRect;
    public RectF badgeRect;
    public int cornerRadius = 10;
    public int startColor = 0xFF3D48FE;
    public int midColor = 0xFF46C2FD;
    public int endColor = 0xFF42C2FA;
    public int count = 1;
    public int borderColor = 0xFF2E9DFD;
    public String label;
    public SendListener sendListener;


    public WechatSpacialEmojiTextView(Context context) {
        this(context, null);
    }

    public WechatSpacialEmojiTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WechatSpacialEmojiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by raw index into the styleable, and each one falls back to the
        // field's starting value when it is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WechatSpacialEmojiView, defStyleAttr, 0);
        cornerRadius = a.getDimensionPixelSize(3, cornerRadius);
        startColor = a.getColor(2, startColor);
        midColor = a.getColor(0, midColor);
        endColor = a.getColor(1, endColor);
        count = a.getInt(4, count);
        borderColor = a.getColor(5, borderColor);
        label = a.getString(6);
        // Rects and paint are created here, before any size change or draw can reach updateBounds.
        initPaints();
        a.recycle();
        setTypeface(FontUtils.getKeyBoardTypeFace());
        setOnClickListener(this);
    }

    public final void drawBackground(Canvas canvas) {
        // 画渐变背景
        LinearGradient gradient = new LinearGradient(
                gradientRect.left, 0,
                gradientRect.right, 0,
                new int[]{startColor, midColor, endColor},
                new float[]{0.0f, 0.5f, 1.0f},
                Shader.TileMode.CLAMP);
        // The gradient spans the full width and is rebuilt each frame, because the bounds are
        // recomputed in onDraw.
        paint.setShader(gradient);
        canvas.drawRoundRect(gradientRect, cornerRadius, cornerRadius, paint);
    }


    public final void updateBounds() {
        Rect rect = new Rect();
        // getDrawingRect includes the scroll offset, so the background follows the visible area
        // when the text scrolls.
        getDrawingRect(rect);
        gradientRect.left = rect.left;
        gradientRect.right = rect.right;
        gradientRect.top = rect.top;
        gradientRect.bottom = rect.bottom;
        layoutBadge();
    }

    public final void drawBorder(Canvas canvas, RectF rect) {
        // One paint serves every step, so each step resets the shader, colour or style it needs;
        // the gradient must be cleared here or the border colour would not show.
        paint.setShader(null);
        paint.setColor(borderColor);
        Path path = new Path();
        // The outline rounds only the top-right and bottom-left corners, using quadratic curves of
        // cornerRadius, and leaves the other two square.
        path.moveTo(rect.left, rect.top);
        path.lineTo(rect.left, rect.top);
        path.lineTo(rect.right - cornerRadius, rect.top);
        path.quadTo(rect.right, rect.top, rect.right, rect.top + cornerRadius);
        path.lineTo(rect.right, rect.bottom);
        path.lineTo(rect.left + cornerRadius, rect.bottom);
        path.quadTo(rect.left, rect.bottom, rect.left, rect.bottom - cornerRadius);
        path.lineTo(rect.left, rect.top);
        path.close();
        canvas.drawPath(path, paint);
        drawBadgeText(canvas, "x " + String.valueOf(count));
    }

    public final void drawBadgeText(Canvas canvas, String text) {

        paint.setShader(null);
        paint.setAntiAlias(true);
        int textSize = (int) (badgeRect.height() / 1.7f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(0xffffffff);
        // Text is about 59% of the badge height, less a random 0–6 px each frame; a 45 px badge
        // gives 26, drawn at 20 to 26.
        paint.setTextSize((float) (textSize - Math.random() * 6));
        paint.setStrokeWidth(3);

        float textWidth = paint.measureText(text);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.create(FontUtils.getWordArtFontTypeFace(), Typeface.ITALIC));
        canvas.drawText(text, badgeRect.left + (badgeRect.width() - textWidth) / 2, (int) (badgeRect.top + (badgeRect.height() - paint.getTextSize()) / 2 - paint.ascent()), paint);
    }

    public final void layoutBadge() {
        // 右上角
        badgeRect.left = gradientRect.right - DimenUtils.dpToPx(getContext(), 25);
        badgeRect.right = gradientRect.right;
        badgeRect.top = gradientRect.top;
        badgeRect.bottom = gradientRect.top + DimenUtils.dpToPx(getContext(), 15);
    }

    public final void initPaints() {
        paint = new Paint();
        gradientRect = new RectF();
        badgeRect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        updateBounds();
        drawBackground(canvas);
        // The badge shape and its count are drawn over the background, and super.onDraw then puts
        // the view's own text on top.
        drawBorder(canvas, badgeRect);
        // 绘制文本在最上层
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType bufferType) {
        SpannableStringBuilder mBuilder = new SpannableStringBuilder(text);
        // 将文本中的 [烟花] 替换为图片
        if (!text.toString().isEmpty() && text.toString().contains("[烟花]")) {
            // Only the first occurrence is replaced, because indexOf returns the earliest match.
            int start = text.toString().indexOf("[烟花]");
            int end = start + "[烟花]".length();
            ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.yanhuacuican_1);
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after the token join the image
            // span.
            mBuilder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        super.setText(mBuilder, bufferType);
    }

    public interface SendListener {
        void onSend(int count, String label, String[] pngResIds);
    }

    public void setSendIntervalListener(SendListener listener) {
        this.sendListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer; it selects the combo content, and a null content array means
        // nothing is sent.
        Integer tag = (Integer) view.getTag();
        String[] pngResIds = EmojiUtils.getComboTexts(tag);
        String label = EmojiUtils.getComboLabel(tag);
        if (pngResIds == null)
            return;
        if (sendListener != null) {
            // The label sent here comes from EmojiUtils for the tag and not from the label
            // attribute, while count is the attribute value.
            sendListener.onSend(count, label, pngResIds);
        }
    }

}
