/*
 * Draws a skinned keyboard layout and reports touches on its keys. onDraw walks every key of the
 * SkinKeyboard and moves the canvas to each key. It paints a background chosen from the
 * KeyComponent's resource indices by key type and the current stateIndex (0 or 1), then a label,
 * icon, symbol column or stroke paths. onTouchEvent finds the key under the finger, marks it
 * pressed and notifies the KeyPressEffectListener; for swipeable keys it also posts a 300 ms
 * long-press callback, which a release or a move past touchSlop cancels. Nothing is painted until
 * both setKeyboard and setKeyComponent have been called, and sizes are scaled from a
 * 1080-pixel-wide design.
 */
package cn.vellavio.ime.customskin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.vellavio.ime.bean.skin.Resource;
import cn.vellavio.ime.bean.skin.SkinKey;
import cn.vellavio.ime.bean.skin.SkinKeyboard;
import cn.vellavio.ime.common.CoordinateUtils;
import cn.vellavio.ime.utils.TypefaceUtils;

import javax.annotation.Nonnull;

import unnamed.KeyGraphicSpec;
import unnamed.KeyComponent;
import unnamed.KeyPressEffectListener;
import unnamed.NinePatchBuilder;

public class CustomKeyboardView extends View {

    /**
     * Touch state machine: 0 idle, 1 finger down (set on every ACTION_DOWN), 2 long press has
     * fired; onTouchEvent and longPressRunnable move between these values.
     */
    public int touchState;
    public float touchDownX;
    public float touchDownY;
    /**
     * Distance in pixels (5 dp, rounded) that a move must exceed in state 1 to cancel the pending
     * long press.
     */
    public final float touchSlop;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * view.
     */
    public Handler handler = new Handler();
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Entering state 2 makes the next ACTION_UP or ACTION_CANCEL report
            // onKeyLongPressRelease instead of only removing this callback.
            touchState = 2;
            if (keyPressListener != null) {
               // pressedKey is the key hit by the last ACTION_DOWN that landed on a key.
               keyPressListener.onKeyLongPress(pressedKey);
            }
        }
    };
    public KeyComponent keyComponent;
    public SkinKeyboard keyboard;

    public Typeface typeface;

    public KeyPressEffectListener keyPressListener;

    /**
     * Selects entry 0 or 1 of every two-entry resource, icon and colour array used while drawing;
     * onIndexChanged clamps it to that range.
     */
    public int stateIndex = 0;

    /**
     * Ratio of screen width to the 1080 px design width; on a 720 px wide screen it is about
     * 0.667, so a design text size of 60 becomes 40 px.
     */
    public final float scale;

    /**
     * Still refers to the last pressed key after release; only its pressed flag is cleared.
     */
    public SkinKey pressedKey;

    public final Paint paint = new Paint();

    public int minorTextAlign = 1; /* default center alignment */ // 0-left 1-center 2-right

    /**
     * Per-state colour that replaces the skin's text, minor text and stroke colours when the
     * matching colorSet entry is true.
     */
    public int[] customColors = new int[]{0, 0}; // two states

    /**
     * Set by setColor for the current state and cleared for both states by setKeyComponent.
     */
    public boolean[] colorSet = new boolean[]{false, false}; // two states

    /**
     * Stroke paths drawn on stroke keys, in coordinates of a 1080 px wide screen.
     */
    public int[][] strokePaths = {
            {356, 46, 356, 46, 356, 46,365, 99, 372, 134, 382, 176, 391, 219, 400, 264,
                    409, 307, 418, 346, 429, 382, 440, 410, 449, 432, 456, 446, 460, 453, 461, 455, 462, 456,
                    464, 443, 464, 443},
            {530, 80, 530, 80, 530, 80,530, 80, 530, 80, 521, 158, 512, 220, 500, 280,
                    484, 335, 467, 377, 449, 410, 429, 432, 406, 448, 381, 456, 355, 454, 329, 445,
                    306, 432, 285, 413, 268, 388, 257, 356, 258, 321, 275, 281, 315, 232,
                    373, 179, 442, 128, 504, 90, 560, 65, 606, 54, 638, 56, 657, 64,
                    667, 77, 670, 104, 660, 140, 650, 171, 645, 196, 651, 216, 671, 236, 703, 255,
                    730, 272, 747, 285, 760, 305, 765, 334, 756, 367, 736, 400, 711, 428, 682, 452,
                    648, 467, 616, 469, 588, 459, 566, 442, 551, 425, 544, 407, 544, 389, 555, 367,
                    581, 337, 629, 300, 680, 274, 726, 259, 762, 253, 789, 252, 807, 252, 818, 252,
                    824, 252, 827, 252, 829, 252, 829, 254, 829, 255, 829, 255},
    };


    /**
     * Both constructors do the same setup; touchSlop rounds 5 dp to pixels, e.g. density 3 gives
     * 15.5, truncated to 15.
     */
    public CustomKeyboardView(Context context,AttributeSet attrs){
        super(context,attrs);
        CoordinateUtils.newInstance();
        touchSlop = dpToPx(5);
        touchState = 0;

        // Uses the display width rather than the view width, so the scale stays the same if the
        // view is narrower than the screen.
        this.scale = (float)context.getResources().getDisplayMetrics().widthPixels / 1080.0F;
    }

    public CustomKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CoordinateUtils.newInstance();
        touchSlop = dpToPx(5);
        touchState = 0;

        this.scale = (float)context.getResources().getDisplayMetrics().widthPixels / 1080.0F;
    }

    /**
     * Sends onKeyPress for a fixed key chosen by list position: keyboard id 81 uses the key at
     * index 17. Any other non-zero id with index 0 uses index 14, and id 0 sends nothing. It needs
     * a keyboard to be set, with enough keys for the chosen position.
     */
    public void triggerDefaultKey() {
        SkinKey key = null;
        if (keyboard.id == 81) {
            key = keyboard.keys.get(17);
        } else if (keyboard.id != 0 && keyboard.index == 0) {

            key = keyboard.keys.get(14);
        }

        if (keyPressListener != null && key != null) {
            keyPressListener.onKeyPress(key);
        }

    }

    /**
     * Translating first and then setting bounds at the origin draws the drawable at (x, y); the
     * translate back keeps later drawing in the caller's coordinates.
     */
    public static void drawAt(@Nonnull Canvas canvas, @Nonnull Drawable drawable, int x, int y, int w, int h) {
        canvas.translate(x, y);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        canvas.translate(-x, -y);
    }


    /**
     * Euclidean distance, e.g. (3, 4) against (0, 0) gives 5.
     */
    public final double distance(float p1x, float p1y, float p2x, float p2y) {
        float dx = p1x - p2x;
        float dy = p1y - p2y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 2.75 is 13.75,
     * plus 0.5 gives 14.25, cast to 14.
     */
    public final int dpToPx(float dp) {
        Resources r = this.getContext().getResources();
        return (int) (dp * r.getDisplayMetrics().density + 0.5F);
    }

    /**
     * Type-2 keys with these ids get function-key backgrounds in getKeyColors; the check is a
     * linear scan of the array.
     */
    public final boolean isUtilityKeyId(int keyID) {
        final int excludedKeyID[] = {6115, 6116, 6117, 15, 17};
        for (int i = 0; i < excludedKeyID.length; ++i) {
            if (excludedKeyID[i] == keyID) {
                return true;
            }
        }

        return false;
    }

    /**
     * Type-2 keys with these ids get character-key backgrounds; getKeyColors checks this list
     * before isUtilityKeyId.
     */
    public final boolean isModifierKeyId(int keyID) {
        final int excludedKeyID[] = {6030, 6035, 7030, 7031, 7035, 8030, 8035, 8133, 8135, 8140};
        for (int i = 0; i < excludedKeyID.length; ++i) {
            if (excludedKeyID[i] == keyID) {
                return true;
            }
        }

        return false;
    }

    /**
     * Decodes the resource bytes and returns null for a null source or undecodable data. Type 101
     * becomes a stretchable drawable: it uses the embedded nine-patch chunk when one is valid, and
     * otherwise builds a stretch region around the centre. Every other type becomes a plain
     * BitmapDrawable.
     */
    public Drawable toDrawable(Resource source) {
        if (source == null) {
            return null;
        }
        int resType = source.type;
        byte[] data = source.data;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null)
            return null;
        // When the decoded bitmap carries no valid nine-patch chunk, isNinePatchChunk is false and
        // a type-101 resource takes the built stretch path.
        byte[] chunk = bitmap.getNinePatchChunk();
        if (resType == 101) {
            if (NinePatch.isNinePatchChunk(chunk)) {
                // the padding of the nine-patch chunk is not used
                NinePatchDrawable d = new NinePatchDrawable(this.getResources(),
                        bitmap,
                        bitmap.getNinePatchChunk(),
                        new Rect(),
                        null);
                return d;
            }
            else {
                /*
                 * Not a nine-patch: stretch the bitmap around its centre pixels.
                 */
                NinePatchBuilder b = new NinePatchBuilder(this.getResources());
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int mid_w = w / 2;
                int mid_h = h / 2;
                // Stretch bounds are fractions of the size covering the centre pixel(s): w = 10
                // gives mid 5, even, so xs = 4/10 and xe = 6/10, covering pixels 4 and 5. w = 9
                // gives xs = 4/9 and xe = 5/9, covering pixel 4 only.
                float xs = ((w % 2 == 0) ? (mid_w - 1) : mid_w) / (float)w;
                float xe = (mid_w+1) / (float)w;
                float ys = ((h % 2 == 0) ? (mid_h - 1) : mid_h) / (float)h;
                float ye = (mid_h+1) / (float)h;
                b.setXStretch(xs, xe);
                b.setYStretch(ys, ye);
                b.setBitmap(bitmap);
                return b.build();
            }
        } else {
            return new BitmapDrawable(bitmap);
        }
    }

    /**
     * Returns the first graphic spec whose keyId matches, or null when none does.
     */
    public final KeyGraphicSpec findKeyGraphic(int keyID) {
        KeyGraphicSpec result = null;
        for(KeyGraphicSpec docElem : this.keyComponent.keyGraphics) {
            if (docElem.keyId == keyID) {
                result = docElem;
                break;
            }
        }
        return result;
    }


    /**
     * Returns two resource indices for the current state: index 0 for the normal background and
     * index 1 for the pressed one, picked by key type. Type 1 (except id 8020) uses character
     * backgrounds, types 3 and 4 use function backgrounds and type 8 uses space backgrounds. Type
     * 2 goes through the modifier list, then the utility list, then functionCode 2 for the shift
     * backgrounds, and falls back to default backgrounds. Every other type, and key 8020, gets the
     * default backgrounds.
     */
    public final int[] getKeyColors(SkinKey key) {
        int keyColorIndex = 0, bgColorIndex = 0;
        int keytype = key.type;
        if(keytype == 1 && key.id != 8020) {
            keyColorIndex = this.keyComponent.charKeyBgRes[this.stateIndex];
            bgColorIndex = this.keyComponent.charKeyPressedBgRes[this.stateIndex];
        }
        else if (keytype == 3 || keytype == 4) {
            keyColorIndex = this.keyComponent.funcKeyBgRes[this.stateIndex];
            bgColorIndex = this.keyComponent.funcKeyPressedBgRes[this.stateIndex];
        }
        else if (keytype == 8) { // space
            keyColorIndex = this.keyComponent.spaceKeyBgRes[this.stateIndex];
            bgColorIndex = this.keyComponent.spaceKeyPressedBgRes[this.stateIndex];
        }
        else if (keytype == 2) {
            if (isModifierKeyId(key.id)) {
                keyColorIndex = this.keyComponent.charKeyBgRes[this.stateIndex];
                bgColorIndex = this.keyComponent.charKeyPressedBgRes[this.stateIndex];
            } else if (isUtilityKeyId(key.id)) {
                keyColorIndex = this.keyComponent.funcKeyBgRes[this.stateIndex];
                bgColorIndex = this.keyComponent.funcKeyPressedBgRes[this.stateIndex];
            } else if (key.functionCode == 2) {
                keyColorIndex = this.keyComponent.shiftKeyBgRes[this.stateIndex];
                bgColorIndex = this.keyComponent.shiftKeyPressedBgRes[this.stateIndex];
            }
            else {
                keyColorIndex = this.keyComponent.defaultKeyBgRes[this.stateIndex];
                bgColorIndex = this.keyComponent.defaultKeyPressedBgRes[this.stateIndex];
            }
        }
        else {
            keyColorIndex = this.keyComponent.defaultKeyBgRes[this.stateIndex];
            bgColorIndex = this.keyComponent.defaultKeyPressedBgRes[this.stateIndex];
        }

        return new int[]{keyColorIndex, bgColorIndex};
    }

    /**
     * Checks keys in list order with inclusive edges, so a point on an edge shared by two keys
     * goes to the earlier key; returns null outside all keys.
     */
    public final SkinKey findKeyAt(float x, float y) {
        for(SkinKey key : this.keyboard.keys) {
            if (x >= key.x && x <= key.x + key.width &&
                    y >= key.y && y <= key.y + key.height) {
                return key;
            }
        }
        return null;
    }


    /**
     * Only keys that pass this test schedule a long press. Type 3 always passes, and type 1 passes
     * when its id is not 8020, 12 or 13 and it has non-empty swipe text.
     */
    public final boolean isSwipeable(SkinKey key) {
        if (key.type == 3) {
            return true;
        }
        if (key.type == 1) {
            // only return true for normal character keys, not function keys
            int ignoredId =  8020;
            if (key.id != ignoredId &&
                    key.id != 12 &&
                    key.id != 13 &&
                    key.swipeText.length() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether dispatchKeyPress also sends onCharacterKeyPress: type-1 keys except ids
     * 8020, 12 and 13.
     */
    public final boolean isCharacterKey(SkinKey key) {
        if (key.type == 1) {
            int ignoredId =  8020;
            if (key.id == ignoredId ||
                    key.id == 12 ||
                    key.id == 13) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the canvas to the key's top-left corner so that backgrounds and labels draw in
     * key-local coordinates, then moves it back so the next key starts from the view origin.
     */
    public void drawKey(@Nonnull SkinKey key, @Nonnull Canvas canvas , @Nonnull Paint paint) {
        canvas.translate(key.x, key.y);

        if (key.type == 5 || key.type == 6) { // background image drawing
            // Symbol (type 5) and stroke (type 6) keys use one image per state, with no pressed
            // variant.
            int bgResIndex = key.type == 5 ? this.keyComponent.symbolKeyBgRes[this.stateIndex] : this.keyComponent.strokeKeyBgRes[this.stateIndex];
            Drawable bgDrawable = toDrawable(this.keyComponent.getResource(bgResIndex));
            if (bgDrawable != null) {
                drawKeyBackground(key, canvas, bgDrawable);
            }
        }
        else {
            int[] colors = getKeyColors(key);
            int keyColorIndex = colors[0], bgColorIndex = colors[1];

            // The state list and both drawables are rebuilt from resource bytes each time a key is
            // drawn.
            StateListDrawable states = new StateListDrawable();

            Drawable enabledDrawable = toDrawable(this.keyComponent.getResource(keyColorIndex)),
                    pressedDrawable = toDrawable(this.keyComponent.getResource(bgColorIndex));

            // StateListDrawable uses the first state set that matches, and the empty set matches
            // everything, so the pressed entry must be added first or it would never be shown.
            states.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            states.addState(new int[] { /* no state specified */ }, enabledDrawable);
            // key.pressed is set on ACTION_DOWN and cleared on release in onTouchEvent.
            states.setState(getStateArray(key.pressed));

            drawKeyBackground(key, canvas, states);
        }

        drawKeyLabels(key, canvas, paint);
        canvas.translate(-key.x, -key.y);
    }

    public final int[] getStateArray(boolean pressed) {
        if (pressed) {
            return new int[]{android.R.attr.state_pressed};
        }
        else {
            return new int[] {};
        }
    }

    /**
     * Resets the bounds only when they differ from the key size, and draws at the canvas origin,
     * which drawKey has already moved to the key's corner.
     */
    public void drawKeyBackground(@Nonnull SkinKey key, @Nonnull Canvas canvas, @Nonnull Drawable drawable) {
        int keyWidth = key.width;
        int keyHeight = key.height;

        if (keyWidth != drawable.getBounds().right || keyHeight != drawable.getBounds().bottom) {
            drawable.setBounds(0, 0, keyWidth, keyHeight);
        }

        canvas.translate(0, 0);
        drawable.draw(canvas);
        canvas.translate(0, 0);
    }

    /**
     * One shared Paint serves every key, and drawKeyLabels sets the size, colour, style and
     * alignment it needs before each draw; a null typeface leaves the paint on the default font.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (keyboard != null && keyComponent != null) {
            final Paint paint = this.paint;
            paint.setTypeface(typeface);
            for (SkinKey key : this.keyboard.keys) {
                drawKey(key, canvas, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (this.keyboard == null) {
            return false;
        }

        // The key is looked up on every event but is used only on ACTION_DOWN; release works
        // through pressedKey, so the press clears even if the finger has slid off.
        float x = e.getX(), y = e.getY();

        SkinKey key = this.findKeyAt(x, y);

        switch(e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = x;
                this.touchDownY = y;

                if (key != null) {
                    pressedKey = key;
                    key.pressed = true;
                    // Listeners are notified at touch-down, not at release.
                    this.dispatchKeyPress(key);
                }

                // State 1 is entered even when no key was hit or no long press was posted; in
                // those cases removeCallbacks on release has nothing to remove.
                this.touchState = 1;

                // we only have long press event for swipeable keys
                if (key != null && this.isSwipeable(key)) {
                    this.scheduleLongPress();
                }
                this.invalidate();

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // After a fired long press, release reports onKeyLongPressRelease and returns to
                // idle; in state 1 it only cancels the pending callback.
                if (this.touchState == 2) {
                    if (this.keyPressListener != null) {
                        this.keyPressListener.onKeyLongPressRelease();
                    }
                    this.touchState = 0;
                }
                else if (this.touchState == 1) {
                    this.handler.removeCallbacks(this.longPressRunnable);
                }

                if (this.pressedKey != null) {
                    this.pressedKey.pressed = false;
                    this.invalidate();
                }

                break;

            case MotionEvent.ACTION_MOVE:
                // Only state 1 reacts to movement: going past touchSlop cancels the long press and
                // returns to idle, while the key stays pressed until release.
                if (this.touchState == 1 && this.distance(x, y, this.touchDownX, this.touchDownY) > this.touchSlop) {
                    // too much finger movement, stop the long press event
                    this.handler.removeCallbacks(this.longPressRunnable);
                    this.touchState = 0;
                }
                break;
        }

        // Consuming every event keeps the later MOVE and UP events of the gesture coming to this
        // view.
        return true;
    }


    /**
     * Draws the content of one key in key-local coordinates, by type: text (1, 3, 4), a symbol
     * column (5), an icon (2, 7, 8) or stroke paths (6). x starts at the key's horizontal centre
     * and is also the anchor for minor text.
     */
    public void drawKeyLabels(@Nonnull SkinKey key, @Nonnull Canvas canvas , @Nonnull Paint paint) {

        final int w = key.width;
        final int h = key.height;
        float x = w * 0.5f;

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        if (key.type == 1 || key.type == 3 || key.type == 4) { // text keys
            // draw key text
            int textSize = 75;
            if (key.type == 1) textSize = 60;
            if (key.type == 3) textSize = 65;

            int textOffset = 55;
            if (key.type != 1 && key.type != 3) textOffset = 35;

            if (key.text != null && !key.text.isEmpty()) {
                paint.setTextSize(textSize * this.scale);
                TypefaceUtils.getReferenceCharHeight(paint);
                TypefaceUtils.getReferenceCharWidth(paint);

                // Ascent is negative, so subtracting it lowers the baseline until the ascent line
                // sits textOffset below the key top; with scale 1, offset 55 and ascent -56, the
                // baseline is 111.
                int ascent = (int)paint.getFontMetrics().ascent;


                Rect bounds = new Rect();
                paint.getTextBounds(key.text, 0, key.text.length(), bounds);
                int textWidth = bounds.width();
                int textHeight = bounds.height();
                int x1 = (w - textWidth)/2;

                float y = (int)(textOffset* this.scale) - ascent;
                paint.setTextAlign(Paint.Align.CENTER);
                // A custom colour set for this state overrides the skin's text colour.
                paint.setColor(this.colorSet[this.stateIndex] ? this.customColors[this.stateIndex] : this.keyComponent.textColors[this.stateIndex]);
                canvas.drawText(key.text, 0, key.text.length(), x, y, paint);
            }

            // Type-4 keys show no minor text.
            if (key.type != 4) {
                if (key.minorText != null && !key.minorText.isEmpty()) {
                    // Minor text is 32 design px on type-3 keys and 30 on type-1 keys.
                    int minorTextSize = (key.type != 1) ? 32 : 30;

                    paint.setTextSize(minorTextSize * this.scale);
                    paint.setColor(this.colorSet[this.stateIndex] ? this.customColors[this.stateIndex] : this.keyComponent.minorTextColors[this.stateIndex]);

                    int ascent = (int)paint.getFontMetrics().ascent;
                    Rect bounds = new Rect();
                    paint.getTextBounds(key.minorText, 0, key.minorText.length(), bounds);
                    int textWidth = bounds.width();
                    int textHeight = bounds.height();
                    int x1 =  (w - textWidth)/2;

                    float y = (int)(10 * this.scale) - ascent;

                    // Left alignment anchors at 1.5 times the 10 px inset (15 px at scale 1), and
                    // right alignment at w minus the inset. Centre keeps x at half the width, and
                    // any other value keeps x and the alignment already on the paint.
                    if (this.minorTextAlign == 0) {
                        paint.setTextAlign(Paint.Align.LEFT);
                        x = 1.5f * (int)(10 * this.scale);
                    } else if (this.minorTextAlign == 1) {
                        paint.setTextAlign(Paint.Align.CENTER);
                    } else if (this.minorTextAlign == 2) {
                        paint.setTextAlign(Paint.Align.RIGHT);
                        x = w - (int)(10 * this.scale);
                    }
                    canvas.drawText(key.minorText, 0, key.minorText.length(), x, y, paint);
                }
            }

        }
        else if (key.type == 5) { // symbol key: a column of symbols
            // Lays the symbols down a column of cells int(120 × scale) tall, each centred
            // vertically in its cell. At scale 1 with a glyph height of 44, dy is 38 and the first
            // baseline is 82. The cell ends at 120, and the next baseline is 202.
            String[] symbols = {"@", "#", "$", "%", "{", "}", "[", "]", "(", ")"};
            int step = (int)(12 * 10 * this.scale);
            int currentY = 0;
            int cc = (int)x;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(60 * this.scale);
            paint.setColor(this.colorSet[this.stateIndex] ? this.customColors[this.stateIndex] : this.keyComponent.textColors[this.stateIndex]);

            for (String curSymbol : symbols) {
                Rect bounds = new Rect();
                paint.getTextBounds(curSymbol, 0, curSymbol.length(), bounds);
                int textWidth = bounds.width();
                int textHeight = bounds.height();
                int dy = (step - textHeight) / 2;

                currentY = currentY + dy + textHeight;

                // A symbol is drawn only when its baseline lies strictly inside the key height.
                if (currentY > dy && currentY < h) {
                    canvas.drawText(curSymbol, cc, currentY, paint);
                }
                currentY = currentY + dy;
                // Stops once the running position passes the key bottom, so later symbols are
                // never measured.
                if (currentY > h) break;
            }
        }
        else if (key.type == 2 ||
                key.type == 7 ||
                key.type == 8) { // keys drawn with an icon
            // Picks the icon resource index and design size by type: type 2 from its graphic spec,
            // type 7 and type 8 from the component's backspace and space settings. A type-2 key
            // without a spec falls back to resource 0 at size 0 × 0.
            int imageResIndex = 0;
            int resImgWidth = 0;
            int resImgHeight = 0;
            if (key.type == 2) { // icon from the key's graphic spec
                KeyGraphicSpec keyGraphicSpec = this.findKeyGraphic(key.id);

                if (keyGraphicSpec != null) {
                    imageResIndex = keyGraphicSpec.iconRes[this.stateIndex];
                    resImgWidth = keyGraphicSpec.iconSize[0];
                    resImgHeight = keyGraphicSpec.iconSize[1];
                }
                else {
                    imageResIndex = 0;
                    resImgWidth = 0;
                    resImgHeight = 0;
                }

            }
            else if (key.type == 7) { // draw the backspace image
                imageResIndex = this.keyComponent.backspaceIconRes[this.stateIndex];
                resImgWidth = this.keyComponent.backspaceIconSize[0];
                resImgHeight = this.keyComponent.backspaceIconSize[1];
            }
            else if (key.type == 8) { // draw the space image
                imageResIndex = this.keyComponent.spaceIconRes[this.stateIndex];
                resImgWidth = this.keyComponent.spaceIconSize[0];
                resImgHeight = this.keyComponent.spaceIconSize[1];
            }

            int invertShiftBackgroundOffsetY = 0;
            // Horizontal centring, e.g. key width 100 and icon width 40 give 30.
            int imgPlacementOffsetX = (w - resImgWidth) / 2;
            // key 15 gets its icon placed near the bottom
            int invertShiftBackgroundSpecID = 15;
            // Key 15 sits its icon above the bottom edge by the same margin as its side gap: h
            // 120, icon 40 and side gap 30 give y 50, whereas other keys centre vertically at (120
            // - 40) / 2 = 40.
            if (key.id == invertShiftBackgroundSpecID) {
                invertShiftBackgroundOffsetY = h - resImgHeight - imgPlacementOffsetX;
            }
            else {
                invertShiftBackgroundOffsetY = (h - resImgHeight) / 2;
            }

            // Decoding errors are printed and the icon is skipped; undecodable bytes yield a null
            // bitmap and nothing is drawn.
            Resource resimg = this.keyComponent.getResource(imageResIndex);
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeByteArray(resimg.data, 0, resimg.data.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(bitmap != null){
                // Drawn at the design icon size from the skin, not at the bitmap's own pixel size.
                Drawable drawable = new BitmapDrawable(bitmap);
                drawAt(canvas, drawable, imgPlacementOffsetX, invertShiftBackgroundOffsetY, resImgWidth, resImgHeight);
            }

        }
        else if (key.type == 6) { // stroke key: draw the stroke paths
            // Every path in strokePaths is added to one Path: the first pair starts a subpath and
            // each later pair adds a line, scaled and drawn from the key's corner with a stroke
            // width of 10 design px.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(this.colorSet[this.stateIndex] ? this.customColors[this.stateIndex] : this.keyComponent.strokeColors[this.stateIndex]);
            paint.setStrokeWidth(10 * this.scale);

            Path path = new Path();
            for(int[] tem : strokePaths){
                path.moveTo(tem[0] * this.scale, tem[1] * this.scale);
                for (int i = 2; i < tem.length; i += 2) {
                    path.lineTo(tem[i] * this.scale, tem[i + 1] * this.scale);
                }
            }

            canvas.drawPath(path,paint);
        }
    }

    /**
     * Character keys get onCharacterKeyPress first and then onKeyPress; other keys get only
     * onKeyPress; nothing is sent without a listener.
     */
    public final void dispatchKeyPress(SkinKey key) {
        if (this.isCharacterKey(key) && this.keyPressListener != null) {
            this.keyPressListener.onCharacterKeyPress(key);
        }

        if (this.keyPressListener != null) {
            this.keyPressListener.onKeyPress(key);
        }
    }

    /**
     * The early return compares before clamping, so an out-of-range index is clamped to 0 or 1 and
     * still causes a redraw, even when that equals the current state.
     */
    public void onIndexChanged(View wheel, int newIndex) {
        if (newIndex == this.stateIndex) {
            return;
        }

        if (newIndex > 1) newIndex = 1;
        if (newIndex < 0) newIndex = 0;

        this.stateIndex = newIndex;

        this.invalidate();
    }

    /**
     * Fires longPressRunnable after 300 ms unless release or movement removes it first.
     */
    public final void scheduleLongPress() {
        this.handler.postDelayed(this.longPressRunnable, 300);
    }

    /**
     * Overrides colours for the current state only; the other state keeps its own setting.
     */
    public void setColor(int color) {
        this.customColors[this.stateIndex] = color;
        this.colorSet[this.stateIndex] = true;

        this.invalidate();
    }

    public void setFont(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    /**
     * The old custom colour values stay in customColors but are ignored until setColor marks their
     * state again.
     */
    public void setKeyComponent(KeyComponent component) {
        this.keyComponent = component;

        // after changing the key template we need to reset custom set colors
        colorSet[0] = false;
        colorSet[1] = false;

        this.invalidate();
    }

    /**
     * A null keyboard stops both drawing and touch handling.
     */
    public void setKeyboard(SkinKeyboard keyboard) {
        this.keyboard = keyboard;

        this.invalidate();
    }

    /**
     * Can be null; every dispatch checks for a listener before calling it.
     */
    public void setOnKeyPressEffectListener(KeyPressEffectListener listener) {
        this.keyPressListener = listener;
    }

    /**
     * Returns the live array, so writes to it change which colours drawing uses.
     */
    public boolean[] getColorSet() {
        return this.colorSet;
    }
}
