/*
 * Draws a filled, shadowed speech-bubble shape behind its children: a rounded rectangle with a
 * triangular pointer on one chosen side. Style values come from XML attributes and are kept in
 * fields. updatePath combines them with the current view size to build mPaint and mPath, which
 * onDraw paints. updatePath runs on every size change and on every invalidate or postInvalidate,
 * so most setters only store a value that shows on the next of those calls. updatePadding keeps
 * child content inside the drawn rectangle, and touches that land outside the shape are reported
 * to an edge-click listener.
 */
package cn.vellavio.utils.dialog.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import cn.vellavio.ime.R;

import unnamed.DimenUtils;

public class BubbleLayout extends FrameLayout {
    /**
     * Rebuilt from mPath on each ACTION_DOWN and used only for the hit test there.
     */
    public Region region = new Region();
    public Paint mPaint;
    public Path mPath;

    /**
     * Offset along the pointer's edge where the pointer's base begins, in pixels; updatePath
     * clamps it into the rectangle before drawing.
     */
    public int mLookPosition;
    public int mLookWidth;
    public int mLookLength;
    public Look mLook;
    public int mShadowColor;
    public int mShadowRadius;
    public int mShadowX;
    public int mShadowY;
    public int bubbleColor;
    public int bubbleRadius;
    public int bubblePadding;

    /**
     * Last size from onSizeChanged; mLeft to mBottom are the inner rectangle edges that updatePath
     * derives from it, not counting the pointer.
     */
    public int mWidth;
    public int mHeight;
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public OnClickEdgeListener mOnClickEdgeListener;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A software layer lets the shadow layer that updatePath sets on mPaint render around the
        // path shape.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default; without this the bubble would never be painted.
        setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.BubbleLayout,
                defStyleAttr,
                0
        );
        // readAttributes recycles the array, so the array must not be read after this call.
        readAttributes(typedArray);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPath = new Path();
        // Padding depends on mLook, mLookLength and bubblePadding, so it must run after
        // readAttributes; the path itself waits for onSizeChanged, since mWidth and mHeight are
        // still 0.
        updatePadding();
    }

    public final void readAttributes(TypedArray typedArray) {
        // A missing or unknown look value falls back to BOTTOM through Look.fromValue.
        mLook = Look.fromValue(typedArray.getInt(R.styleable.BubbleLayout_look, Look.BOTTOM.value));
        mLookPosition = typedArray.getDimensionPixelOffset(R.styleable.BubbleLayout_lookPosition, 0);
        mLookWidth = typedArray.getDimensionPixelOffset(R.styleable.BubbleLayout_lookWidth, DimenUtils.dpToPx(getContext(), 17.0F));
        mLookLength = typedArray.getDimensionPixelOffset(R.styleable.BubbleLayout_lookLength, DimenUtils.dpToPx(getContext(), 17.0F));
        mShadowRadius = typedArray.getDimensionPixelOffset(R.styleable.BubbleLayout_shadowRadius, DimenUtils.dpToPx(getContext(), 3.3f));
        mShadowX = typedArray.getDimensionPixelOffset(R.styleable.BubbleLayout_shadowX, DimenUtils.dpToPx(getContext(), 1.0F));
        mShadowY = typedArray.getDimensionPixelOffset(R.styleable.BubbleLayout_shadowY, DimenUtils.dpToPx(getContext(), 1.0F));
        bubbleRadius = typedArray.getDimensionPixelOffset(R.styleable.BubbleLayout_bubbleRadius, DimenUtils.dpToPx(getContext(), 7.0F));
        bubblePadding = typedArray.getDimensionPixelOffset(R.styleable.BubbleLayout_bubblePadding, DimenUtils.dpToPx(getContext(), 8.0F));
        mShadowColor = typedArray.getColor(R.styleable.BubbleLayout_shadowColor, Color.GRAY);
        bubbleColor = typedArray.getColor(R.styleable.BubbleLayout_bubbleColor, Color.WHITE);
        typedArray.recycle();
    }

    /**
     * Rebuilds the paint style and bubble outline from the current fields and size;
     * CornerPathEffect rounds every corner of the path by bubbleRadius, the pointer tip included.
     */
    public final void updatePath() {
        mPaint.setPathEffect(new CornerPathEffect(bubbleRadius));
        mPaint.setShadowLayer(mShadowRadius, mShadowX, mShadowY, mShadowColor);
        // The inner rectangle is inset by bubblePadding on all sides and by mLookLength more on
        // the pointer's side, so the pointer tip ends bubblePadding from the view edge. Example: a
        // 200x100 view with padding 8, look BOTTOM and length 17 gives left 8, top 8, right 192,
        // bottom 75.
        mLeft = bubblePadding + (mLook == Look.LEFT ? mLookLength : 0);
        mTop = bubblePadding + (mLook == Look.TOP ? mLookLength : 0);
        mRight = mWidth - bubblePadding - (mLook == Look.RIGHT ? mLookLength : 0);
        mBottom = mHeight - bubblePadding - (mLook == Look.BOTTOM ? mLookLength : 0);
        mPaint.setColor(bubbleColor);
        mPath.reset();

        // pointX places the pointer on the TOP or BOTTOM edge and pointY on the LEFT or RIGHT
        // edge; both start from the same offset and are clamped separately.
        int pointX = mLookPosition;
        int pointY = mLookPosition;

        // Keeps the pointer from running past the right edge. Example: mRight 192, position 180,
        // width 17 gives 197 > 192, so pointX becomes 192-17 = 175.
        if (mLookPosition + mLookWidth > mRight) {
            pointX = mRight - mLookWidth;
        }
        // Lower clamp: a position of 0 becomes bubblePadding (8 by default), so the base never
        // starts left of the padding.
        if (pointX <= bubblePadding) {
            pointX = bubblePadding;
        }
        // The same clamp against the bottom edge for side pointers. Example: mBottom 75, position
        // 70, width 17 gives 87 > 75, so pointY becomes 58.
        if (mLookPosition + mLookWidth > mBottom) {
            pointY = mBottom - mLookWidth;
        }
        if (pointY <= bubblePadding) {
            pointY = bubblePadding;
        }
        // Each case starts at the pointer base, draws out to the tip mLookLength beyond the edge
        // and back, then walks the rectangle's corners to the start, so pointer and body form one
        // closed outline.
        switch (mLook) {
            case TOP:
                mPath.moveTo(pointX, mTop);
                // The tip sits halfway along the base, which runs from pointX to pointX plus the
                // width, and mLookLength beyond the edge.
                mPath.rLineTo(mLookWidth / 2, -mLookLength);
                mPath.rLineTo(mLookWidth / 2, mLookLength);
                mPath.lineTo(mRight, mTop);
                mPath.lineTo(mRight, mBottom);
                mPath.lineTo(mLeft, mBottom);
                mPath.lineTo(mLeft, mTop);
                break;
            case RIGHT:
                mPath.moveTo(mRight, pointY);
                mPath.rLineTo(mLookLength, mLookWidth / 2);
                mPath.rLineTo(-mLookLength, mLookWidth / 2);
                mPath.lineTo(mRight, mBottom);
                mPath.lineTo(mLeft, mBottom);
                mPath.lineTo(mLeft, mTop);
                mPath.lineTo(mRight, mTop);
                break;
            case BOTTOM:
                mPath.moveTo(pointX, mBottom);
                mPath.rLineTo(mLookWidth / 2, mLookLength);
                mPath.rLineTo(mLookWidth / 2, -mLookLength);
                mPath.lineTo(mRight, mBottom);
                mPath.lineTo(mRight, mTop);
                mPath.lineTo(mLeft, mTop);
                mPath.lineTo(mLeft, mBottom);
                break;
            case LEFT:
                mPath.moveTo(mLeft, pointY);
                mPath.rLineTo(-mLookLength, mLookWidth / 2);
                mPath.rLineTo(mLookLength, mLookWidth / 2);
                mPath.lineTo(mLeft, mBottom);
                mPath.lineTo(mRight, mBottom);
                mPath.lineTo(mRight, mTop);
                mPath.lineTo(mLeft, mTop);
                break;
        }
        mPath.close();
    }

    /**
     * Content padding is twice bubblePadding, which puts children one bubblePadding inside the
     * drawn rectangle, plus mLookLength on the pointer's side. Example: padding 8, length 17 and
     * BOTTOM give 16, 16, 16, 33.
     */
    public void updatePadding() {
        int padding = bubblePadding * 2;
        switch (mLook) {
            case TOP:
                setPadding(padding, padding + mLookLength, padding, padding);
                break;
            case RIGHT:
                setPadding(padding, padding, padding + mLookLength, padding);
                break;
            case BOTTOM:
                setPadding(padding, padding, padding, padding + mLookLength);
                break;
            case LEFT:
                setPadding(padding + mLookLength, padding, padding, padding);
                break;
        }
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public int getBubbleRadius() {
        return bubbleRadius;
    }

    public Look getLook() {
        return mLook;
    }

    public int getLookLength() {
        return mLookLength;
    }

    public int getLookPosition() {
        return mLookPosition;
    }

    public int getLookWidth() {
        return mLookWidth;
    }

    public Paint getPaint() {
        return mPaint;
    }

    public Path getPath() {
        return mPath;
    }

    public int getShadowColor() {
        return mShadowColor;
    }

    public int getShadowRadius() {
        return mShadowRadius;
    }

    public int getShadowX() {
        return mShadowX;
    }

    public int getShadowY() {
        return mShadowY;
    }

    /**
     * Rebuilding the path here makes a setter's change visible on the next invalidate;
     * postInvalidate does the same.
     */
    public void invalidate() {
        updatePath();
        super.invalidate();
    }

    public void onDraw(Canvas canvas) {
        // The bubble is drawn in onDraw, which View runs before dispatching to children, so the
        // children appear on top of it.
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Reads back the keys written by onSaveInstanceState and passes any non-Bundle state to the
     * superclass unchanged. The path is not rebuilt here, only on the next size change or
     * invalidate.
     */
    public void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            mLookPosition = bundle.getInt("mLookPosition");
            mLookWidth = bundle.getInt("mLookWidth");
            mLookLength = bundle.getInt("mLookLength");
            mShadowColor = bundle.getInt("mShadowColor");
            mShadowRadius = bundle.getInt("mShadowRadius");
            mShadowX = bundle.getInt("mShadowX");
            mShadowY = bundle.getInt("mShadowY");
            bubbleRadius = bundle.getInt("mBubbleRadius");
            mWidth = bundle.getInt("mWidth");
            mHeight = bundle.getInt("mHeight");
            mLeft = bundle.getInt("mLeft");
            mTop = bundle.getInt("mTop");
            mRight = bundle.getInt("mRight");
            mBottom = bundle.getInt("mBottom");
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            return;
        }
        super.onRestoreInstanceState(parcelable);
    }

    public Parcelable onSaveInstanceState() {
        // The superclass state is nested under its own key so that restore can hand it back to
        // FrameLayout.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mLookPosition", mLookPosition);
        bundle.putInt("mLookWidth", mLookWidth);
        bundle.putInt("mLookLength", mLookLength);
        bundle.putInt("mShadowColor", mShadowColor);
        bundle.putInt("mShadowRadius", mShadowRadius);
        bundle.putInt("mShadowX", mShadowX);
        bundle.putInt("mShadowY", mShadowY);
        bundle.putInt("mBubbleRadius", bubbleRadius);
        bundle.putInt("mWidth", mWidth);
        bundle.putInt("mHeight", mHeight);
        bundle.putInt("mLeft", mLeft);
        bundle.putInt("mTop", mTop);
        bundle.putInt("mRight", mRight);
        bundle.putInt("mBottom", mBottom);
        return bundle;
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // A size change moves mRight and mBottom, so the outline is rebuilt before the next draw.
        updatePath();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, and the event always goes on to the superclass, so the edge
        // callback does not consume the touch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RectF r = new RectF();
                mPath.computeBounds(r, true);
                // Region.setPath needs a clip region; the path's own bounds keep the region to
                // exactly the filled shape, and it is rebuilt each time to match the current path.
                region.setPath(mPath, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
                // Touches in the padding, in the shadow or beside the pointer fall outside the
                // region and trigger the listener when one is set.
                if (!region.contains((int) event.getX(), (int) event.getY()) && mOnClickEdgeListener != null) {
                    mOnClickEdgeListener.onEdgeClick(); //点击区域缺省Path
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    public void postInvalidate() {
        updatePath();
        super.postInvalidate();
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
    }

    public void setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
    }

    /**
     * Look and pointer length change which side needs extra padding, so they update the padding at
     * once; the other setters wait for invalidate.
     */
    public void setLook(Look look) {
        mLook = look;
        updatePadding();
    }

    public void setLookLength(int i) {
        mLookLength = i;
        updatePadding();
    }

    public void setLookPosition(int i) {
        mLookPosition = i;
    }

    public void setLookWidth(int i) {
        mLookWidth = i;
    }

    public void setOnClickEdgeListener(OnClickEdgeListener onClickEdgeListener) {
        this.mOnClickEdgeListener = onClickEdgeListener;
    }

    public void setShadowColor(int i) {
        mShadowColor = i;
    }

    public void setShadowRadius(int i) {
        mShadowRadius = i;
    }

    public void setShadowX(int i) {
        mShadowX = i;
    }

    public void setShadowY(int i) {
        mShadowY = i;
    }

    public interface OnClickEdgeListener {
        void onEdgeClick();
    }

    /**
     * Values 1 to 4 match the integer stored in the look XML attribute.
     */
    public enum Look {
        LEFT(1), TOP(2), RIGHT(3), BOTTOM(4);
        public int value;

        Look(int value) {
            this.value = value;
        }

        /**
         * Any value other than 1, 2 or 3, such as 0 or 7, maps to BOTTOM.
         */
        public static Look fromValue(int value) {
            switch (value) {
                case 1:
                    return LEFT;
                case 2:
                    return TOP;
                case 3:
                    return RIGHT;
                case 4:
                default:
                    return BOTTOM;
            }
        }

    }
}
