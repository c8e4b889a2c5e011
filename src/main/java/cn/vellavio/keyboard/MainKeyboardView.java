package cn.vellavio.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.vellavio.ime.R;
import cn.vellavio.ime.SuggestedWords;
import cn.vellavio.ime.bean.skin.Skin;
import cn.vellavio.ime.bean.skin.SkinKey;
import cn.vellavio.ime.bean.skin.SkinKeyboard;
import cn.vellavio.ime.bean.skin.Sound;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.FileUtils;
import cn.vellavio.ime.customskin.KeyAnimationPlacerView;
import unnamed.AnimationSet;
import unnamed.Keyboard;
import unnamed.KeyboardActionListener;

/**
 * The keyboard: draws the keys of the current skin keyboard and turns touches into key actions for
 * the input method — a press, the key's code when the finger lifts (its substitute letter after a long
 * press, the capitals lock after a double tap on shift), a held delete repeating, and a
 * swipe along the space bar switching language.
 */
public class MainKeyboardView extends View {
    private static final long REPEAT_START_DELAY = 400;
    private static final long REPEAT_INTERVAL = 50;
    private static final long LONG_PRESS_DELAY = 400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The skin's pictures decoded so far (its background, key faces), for the skin they came from. */
    private final java.util.Map<Integer, Bitmap> images = new java.util.HashMap<>();
    private Skin imagesSkin;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int swipeThreshold;
    private Keyboard keyboard;
    private KeyboardActionListener listener;
    private SkinKey pressedKey;
    private float downX;
    private boolean swiping;
    private int repeatCount;
    /** Whether the key held now was held long enough to type its substitute letter. */
    private boolean longPressed;
    private long lastShiftUpTime = -1;
    private boolean keyPreviewPopupOn = true;
    private int keyPreviewDismissDelay = 100;
    private boolean slidingKeyInputPreviewEnabled;
    private boolean mainDictionaryAvailable;
    private boolean showPreview;

    private final Runnable repeatKey = new Runnable() {
        @Override
        public void run() {
            if (pressedKey == null) {
                return;
            }
            repeatCount++;
            listener.onPressKey(pressedKey.keyCode, repeatCount, true);
            listener.onCodeInput(pressedKey.keyCode, (int) (pressedKey.x * scaleX()), (int) (pressedKey.y * scaleY()), true);
            handler.postDelayed(this, REPEAT_INTERVAL);
        }
    };

    private final Runnable longPress = () -> {
        longPressed = true;
        invalidate();
    };

    private final Runnable dismissPreview = () -> {
        showPreview = false;
        invalidate();
    };

    public MainKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeThreshold = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setKeyboard(Keyboard keyboard) {
        this.keyboard = keyboard;
        requestLayout();
        invalidate();
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public void setKeyboardActionListener(KeyboardActionListener listener) {
        this.listener = listener;
    }

    private float scaleX() {
        return Configs.skin == null ? 1f : (float) getWidth() / Configs.skin.global.keyboardWidth;
    }

    private float scaleY() {
        return Configs.skin == null ? 1f : (float) getHeight() / Configs.skin.global.keyboardHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Configs.skin == null ? 0
                : (int) (width * Configs.skin.global.keyboardHeight / Configs.skin.global.keyboardWidth
                * (Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale));
        setMeasuredDimension(width, height);
    }

    /** The key under the point of the view, or null. */
    public SkinKey findKey(float x, float y) {
        if (keyboard == null) {
            return null;
        }
        int skinX = (int) (x / scaleX());
        int skinY = (int) (y / scaleY());
        for (SkinKey key : keyboard.keyboard.keys) {
            if (key.isOnKey(skinX, skinY)) {
                return key;
            }
        }
        return null;
    }

    /** The code a key types: letters in upper case while shift is on. */
    private int codeOf(SkinKey key) {
        int code = key.keyCode;
        boolean shifted = keyboard.keyboard.shiftStatus != SkinKeyboard.SHIFT_OFF;
        return shifted && code > 0 && Character.isLetter(code) ? Character.toUpperCase(code) : code;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || keyboard == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(dismissPreview);
                pressedKey = findKey(event.getX(), event.getY());
                downX = event.getX();
                swiping = false;
                repeatCount = 0;
                longPressed = false;
                if (pressedKey != null) {
                    if (pressedKey.isLongPressKey() && pressedKey.minorText != null && !pressedKey.minorText.isEmpty()) {
                        handler.postDelayed(longPress, LONG_PRESS_DELAY);
                    }
                    listener.onPressKey(codeOf(pressedKey), 0, true);
                    playKeyEffects(pressedKey);
                    if (pressedKey.keyCode == Constants.CODE_DELETE) {
                        handler.postDelayed(repeatKey, REPEAT_START_DELAY);
                    }
                    if (pressedKey.keyCode == Constants.CODE_VOICE) {
                        // Speech starts on the press; lifting the finger over the voice panel ends it
                        // (the input view hands the rest of the gesture to the panel).
                        listener.startVoiceInput();
                    }
                    showPreview = keyPreviewPopupOn && pressedKey.keyCode > Constants.CODE_SPACE;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedKey != null && pressedKey.keyCode == Constants.CODE_SPACE
                        && Math.abs(event.getX() - downX) > swipeThreshold) {
                    swiping = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(repeatKey);
                handler.removeCallbacks(longPress);
                if (pressedKey != null) {
                    int code = longPressed ? pressedKey.getAltCode() : codeOf(pressedKey);
                    if (code == Constants.CODE_SHIFT) {
                        // A second tap on shift within the double-tap time locks the capitals.
                        boolean doubleTap = lastShiftUpTime >= 0
                                && event.getEventTime() - lastShiftUpTime <= android.view.ViewConfiguration.getDoubleTapTimeout();
                        lastShiftUpTime = doubleTap ? -1 : event.getEventTime();
                        if (doubleTap) {
                            code = Constants.CODE_CAPSLOCK;
                        }
                    }
                    if (swiping) {
                        listener.setSwipe(true);
                        if (event.getX() < downX) {
                            listener.swipeLeft();
                        } else {
                            listener.swipeRight();
                        }
                    } else if (repeatCount == 0) {
                        listener.onCodeInput(code, (int) event.getX(), (int) event.getY(), false);
                    }
                    listener.onReleaseKey(code, false);
                }
                pressedKey = null;
                handler.postDelayed(dismissPreview, keyPreviewDismissDelay);
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatKey);
                handler.removeCallbacks(longPress);
                if (pressedKey != null) {
                    listener.onReleaseKey(codeOf(pressedKey), false);
                }
                pressedKey = null;
                closing();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (keyboard == null || Configs.skin == null) {
            return;
        }
        int night = Configs.NightMode;
        canvas.drawColor(Configs.skin.global.bgColor[night]);
        Bitmap background = image(Configs.skin.global.bgResId[night]);
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        paint.setTypeface(Configs.SkinFont);
        float sx = scaleX();
        float sy = scaleY();
        Rect bounds = new Rect();
        for (SkinKey key : keyboard.keyboard.keys) {
            RectF face = new RectF(key.x * sx + 2, key.y * sy + 2, (key.x + key.width) * sx - 2, (key.y + key.height) * sy - 2);
            Bitmap faceImage = image(key == pressedKey ? key.pressedBgResId[night] : key.bgResId[night]);
            if (faceImage != null) {
                canvas.drawBitmap(faceImage, null, face, null);
            } else {
                paint.setColor(key == pressedKey ? key.pressedBgColor[night] : key.bgColor[night]);
                canvas.drawRect(face, paint);
            }
            if (key.keyCode == Constants.CODE_SHIFT && keyboard.keyboard.shiftStatus == SkinKeyboard.SHIFT_LOCK) {
                paint.setColor(Configs.skin.global.highlightButtonBgColor[night]);
                canvas.drawRect(face, paint);
            }
            if (key.minorText != null && !key.minorText.isEmpty()) {
                // The substitute letter a long press types, in the key's top right corner.
                paint.setColor(key.minorTextColor[night]);
                paint.setTextSize(key.minorTextSize * sy);
                paint.getTextBounds(key.minorText, 0, key.minorText.length(), bounds);
                canvas.drawText(key.minorText, face.right - bounds.width() - 6, face.top - bounds.top + 6, paint);
            }
            String label = key.text == null ? "" : key.text;
            if (keyboard.keyboard.shiftStatus != SkinKeyboard.SHIFT_OFF) {
                label = label.toUpperCase();
            }
            paint.setColor(key.textColor[night]);
            paint.setTextSize(key.textSize * sy);
            paint.getTextBounds(label, 0, label.length(), bounds);
            canvas.drawText(label, (key.x + key.width / 2f) * sx - bounds.exactCenterX(),
                    (key.y + key.height / 2f) * sy - bounds.exactCenterY(), paint);
        }
        if (showPreview && pressedKey != null) {
            float left = pressedKey.x * sx;
            float top = Math.max(0, (pressedKey.y - pressedKey.height) * sy);
            paint.setColor(Configs.skin.global.highlightButtonBgColor[night]);
            canvas.drawRect(left, top, (pressedKey.x + pressedKey.width) * sx, top + pressedKey.height * sy, paint);
            paint.setColor(Configs.skin.global.textColor[1 - night]);
            canvas.drawText(longPressed ? pressedKey.minorText : (pressedKey.text == null ? "" : pressedKey.text), left + pressedKey.width * sx / 3, top + pressedKey.height * sy * 2 / 3, paint);
        }
    }

    /** The pressed key's own sound and press animation from the skin in use; keys without them stay silent and still. */
    private void playKeyEffects(SkinKey key) {
        Sound sound = key.soundId == 0 ? null : Configs.skin.getSoundById(key.soundId);
        if (sound != null) {
            android.media.MediaPlayer player = new android.media.MediaPlayer();
            player.setOnCompletionListener(android.media.MediaPlayer::release);
            try {
                // Where the skin loader put the skin's sounds.
                player.setDataSource(FileUtils.skinSoundFile(getContext(), Configs.skin, sound).getPath());
                player.prepare();
                player.start();
            } catch (java.io.IOException e) {
                player.release();
            }
        }
        if (key.animId != 0 && Configs.skin.getAnimationById(key.animId) != null) {
            KeyAnimationPlacerView placer = ((View) getParent()).findViewById(R.id.key_animation_placer);
            AnimationSet animations = new AnimationSet();
            animations.anims.addAll(Configs.skin.anims);
            animations.resources.addAll(Configs.skin.resources);
            // The placer lays animations out in the skin's units, as the keys are; it is scaled to the keys drawn.
            placer.setPivotX(0);
            placer.setPivotY(0);
            placer.setScaleX(scaleX());
            placer.setScaleY(scaleY());
            placer.showKeyAnimation(key, animations, key.animId, 0, Configs.NightMode);
        }
    }

    /** A picture of the current skin by resource id, or null for none. */
    private Bitmap image(int id) {
        if (imagesSkin != Configs.skin) {
            images.clear();
            imagesSkin = Configs.skin;
        }
        if (id != 0 && !images.containsKey(id)) {
            images.put(id, Configs.skin.getImageResourceById(id));
        }
        return images.get(id);
    }

    /** Closes what a touch left open (the key preview, a repeating key) before the keyboard hides. */
    public void closing() {
        handler.removeCallbacks(repeatKey);
        handler.removeCallbacks(longPress);
        showPreview = false;
        pressedKey = null;
        invalidate();
    }

    /** The x of a touch, for key coordinates; negative values (no touch) stay as they are. */
    public int getKeyX(int x) {
        return x;
    }

    public int getKeyY(int y) {
        return y;
    }

    /** Whether a finger is sliding across keys (then key feedback is skipped). */
    public boolean isInDraggingFinger() {
        return swiping;
    }

    public void setMainDictionaryAvailability(boolean available) {
        mainDictionaryAvailable = available;
    }

    public void setKeyPreviewPopupEnabled(boolean previewEnabled, int delay) {
        keyPreviewPopupOn = previewEnabled;
        keyPreviewDismissDelay = delay;
    }

    public void setSlidingKeyInputPreviewEnabled(boolean enabled) {
        slidingKeyInputPreviewEnabled = enabled;
    }

    /** Gesture typing: this keyboard view takes keys one touch at a time and draws no gesture trail or preview. */
    public void setGestureHandlingEnabledByUser(boolean gestureEnabled, boolean trailEnabled, boolean floatingPreviewEnabled) {
    }

    public void showGestureFloatingPreviewText(SuggestedWords suggestedWords, boolean dismissDelayed) {
    }

    /** With touch exploration on, hovers over the keys are the keyboard's: they speak the keys. */
    public boolean shouldConsumeHoverEvent() {
        return keyboard != null;
    }
}
