/*
 * Shows a handwriting pad inside the keyboard with two modes, chosen by the selected state of
 * modeButton: selected means freehand drawing on drawPenView, unselected means typing into the
 * shared handWriteEditableView. onFinishInflate looks up the child views, resets the pen, applies
 * the skin colours and then wires the buttons. Send turns either the drawing or a snapshot of the
 * edit text into a bitmap and hands it, with editBackground, to HandWriteSender. Most button
 * handlers reach the IME through imeService, so setKeyboardActionListener must be called before
 * the user taps the pad.
 */
package cn.vellavio.keyboard.handwritepad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.Keyboard;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.vellavio.handwritepen.handwrite.DrawPenView;
import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.keyboard.handwritepad.view.PenConfigView;

import com.flask.colorpicker.ColorPickerView;
import cn.vellavio.ime.LatinIME;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AnimationHelper;
import unnamed.BubbleEnableChecker;
import unnamed.DimenUtils;
import io.reactivex.disposables.Disposable;
import unnamed.HandWriteSender;
import io.reactivex.Observable;
import unnamed.PenColorDialogBuilder;
import unnamed.PenConfig;
import unnamed.PrefUtils;
import io.reactivex.schedulers.Schedulers;

public class HandWritePadView extends LinearLayout {
    /**
     * Set only by setKeyboardActionListener; most handlers dereference it and its keyboard
     * switcher without a null check.
     */
    public LatinIME imeService;
    public ImageView sendButton;
    public ImageView deleteButton;
    public ImageView spaceButton;
    public ImageView enterButton;
    public ImageView directionButton;
    public ImageView clearButton;
    public ImageView modeButton;
    public ImageView pickPenButton;
    public ImageView signPadButton;
    public ImageView padBackgroundView;
    /**
     * Holds this default until initViews or updateVisibility reads the language from shared
     * preferences.
     */
    public String language = "ug";
    public DrawPenView drawPenView;
    /**
     * Built on the first pen-colour request and reused afterwards, so builder settings such as the
     * initial colour apply only to that first build.
     */
    public AlertDialog colorPickerDialog;
    /**
     * Stays null until a background is picked, and is passed to HandWriteSender as is.
     */
    public Drawable editBackground;
    public int canvasMode;
    /**
     * The running auto-repeat delete subscription, or null when no repeat is active.
     */
    public Disposable repeatDisposable;
    /**
     * Toggles between 1 and 2 and is forwarded to the edit view on each change.
     */
    public int direction = 1;

    public HandWritePadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void initViews() {
        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()));
        ((TextView) findViewById(R.id.title)).setText("zh".equals(language) ? "手稿" : "قولياز\u0645ا");

        sendButton = findViewById(R.id.send);
        deleteButton = findViewById(R.id.delete);
        spaceButton = findViewById(R.id.space);
        enterButton = findViewById(R.id.enter);
        directionButton = findViewById(R.id.direction);
        clearButton = findViewById(R.id.clear);
        pickPenButton = findViewById(R.id.pick_pen);
        modeButton = findViewById(R.id.mode);
        signPadButton = findViewById(R.id.sign_pad);
        padBackgroundView = findViewById(R.id.pad_bg);
        drawPenView = findViewById(R.id.draw_pen_view);

        // Must run after drawPenView is looked up, because resetPen calls init on it.
        resetPen();

        FontUtils.setSettingFont((ViewGroup) findViewById(R.id.hand_write_pad_view), 0);

        applySkin();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindListeners() {
        this.findViewById(R.id.back).setOnClickListener(v -> {
            imeService.mKeyboardSwitcher.handWriteEditableView.hide();
            imeService.mKeyboardSwitcher.closeHandWritePad();

            // Only draw mode wipes the canvas on close; typed text in the edit view is left as it
            // is.
            if (modeButton.isSelected()) {
                drawPenView.clear();
            }
        });

        pickPenButton.setOnClickListener(v -> showPenColorDialog());

        sendButton.setOnClickListener(v -> {
            // Draw mode sends the canvas bitmap; text mode sends a snapshot of the EditText
            // instead.
            if (modeButton.isSelected()) {
                new HandWriteSender.Builder(imeService).build().send(editBackground, drawPenView.getBitmap());
            } else {

                InputConnection inputConnection = imeService.mInputLogic.mConnection.get();
                if (inputConnection != null) {
                    // Commits any pending composition in the target field before the snapshot is
                    // taken.
                    inputConnection.finishComposingText();
                }

                EditText editText = imeService.mKeyboardSwitcher.handWriteEditableView.getEditText();
                if (editText == null) return;
                // Focus is cleared before the drawing cache is enabled and read, so the snapshot
                // is taken of the unfocused field.
                editText.clearFocus();
                editText.setDrawingCacheEnabled(true);

                new HandWriteSender.Builder(imeService).build().send(editBackground, editText.getDrawingCache(true));
                editText.destroyDrawingCache();
            }

        });
        deleteButton.setOnClickListener(v -> sendDeleteKey());
        // Runs alongside the click listener. Pressing starts the repeat timer and lifting or
        // cancelling stops it. Returning false lets the click still fire, so a plain tap deletes
        // exactly once through sendDeleteKey.
        deleteButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRepeatDelete();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (repeatDisposable != null) {
                        repeatDisposable.dispose();
                        repeatDisposable = null;
                    }
                    break;
            }
            return false; // 不消费事件，点击仍交给ImageView处理
        });
        spaceButton.setOnClickListener(v -> imeService.mKeyboardSwitcher.handWriteEditableView.releaseEditor());
        enterButton.setOnClickListener(v -> imeService.mKeyboardSwitcher.handWriteEditableView.resetEditor());

        clearButton.setOnClickListener(v -> clearInput());

        // 在方向1和2之间切换
        directionButton.setOnClickListener(v -> {
            // For example, 1 becomes 2 and 2 becomes 1; no other value is ever produced here.
            direction = direction == 1 ? 2 : 1;
            imeService.mKeyboardSwitcher.handWriteEditableView.setDirection(direction);
        });
        // Starts in draw mode, which hides the delete, space, enter and direction buttons.
        setToolbarSelected(true);
        modeButton.setOnClickListener(v -> {
            if (imeService == null) return;
            if (imeService.mKeyboardSwitcher == null) return;
            // The canvas is handed over on every toggle, before the editor's visibility is
            // checked.
            imeService.mKeyboardSwitcher.handWriteEditableView.setDrawPenView(drawPenView);
            // A visible editor means text mode, so the toggle stops it and returns to draw mode;
            // otherwise it switches to text mode and prepares and refreshes the editor.
            if (imeService.mKeyboardSwitcher.handWriteEditableView.isShown()) {
                imeService.mKeyboardSwitcher.handWriteEditableView.hide();
                imeService.mKeyboardSwitcher.handWriteEditableView.stopEditor();
                setToolbarSelected(true);
            } else {
                setToolbarSelected(false);
                imeService.mKeyboardSwitcher.prepareHandWriteEdit();
                imeService.mKeyboardSwitcher.handWriteEditableView.refreshEditText();
            }
        });

        // 切换纸张背景
        padBackgroundView.setOnClickListener(v -> {
            showBackgroundDialog();
        });

        signPadButton.setVisibility(GONE);

        signPadButton.setOnClickListener(v -> {
        });

    }

    /**
     * Sends the delete key through the same press, code input and release order that a key tap
     * goes through, so the IME sees one complete keystroke.
     */
    public final void sendDeleteKey() {
        imeService.onPressKey(Keyboard.KEYCODE_DELETE, 0, true);
        imeService.onCodeInput(Keyboard.KEYCODE_DELETE, -1, -1, false);
        imeService.onReleaseKey(Keyboard.KEYCODE_DELETE, false);
    }

    public final void resetPen() {
        // The pen colour follows the current skin text colour for the active night-mode index, and
        // the width goes back to the default.
        PenConfig.penColor = Configs.skin.global.textColor[Configs.NightMode];
        PenConfig.penWidth = PenConfig.defaultPenWidth;
        drawPenView.init(getContext());
        drawPenView.setCanvasCode(1);
        canvasMode = 1;
        drawPenView.setPenconfig(1);
    }

    public void updateVisibility() {
        // When the bubble check fails the pad stays gone and the language is not re-read.
        if (!BubbleEnableChecker.isEnabled(imeService)) {
            setVisibility(View.GONE);
            return;
        }

        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()));
        setVisibility(View.VISIBLE);
        // Becomes visible first, then runs the show animation over 300 ms.
        AnimationHelper.getInstance().showView(this, 300);
    }

    public final void applySkin() {
        this.setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
        this.findViewById(R.id.ll_bar).setBackgroundColor(Configs.skin.global.toolbarBgColor[Configs.NightMode]);
        ((TextView) findViewById(R.id.title)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);

        ((ImageView) findViewById(R.id.image_back)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.send)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.delete)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.space)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.enter)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.direction)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.clear)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.pick_pen)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.mode)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.sign_pad)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.pad_bg)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        bindListeners();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Skips the resizing if the toolbar child is not present.
        if (findViewById(R.id.ll_bar) == null) return;
        findViewById(R.id.ll_bar).getLayoutParams().height = Configs.IME_TOOLBAR_H;

        // Total height minus the toolbar, which equals the scaled keyboard height plus the cloud
        // height. For example, with scale 1.0, keyboard 600, toolbar 100 and cloud 80, the total
        // is 780 and drawH is 680. The int cast applies only to the scaled keyboard part.
        int drawH = (int) (Configs.V_Scale * (Configs.IME_KEYBOARD_H)) + Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H;
        drawH -= Configs.IME_TOOLBAR_H;

        findViewById(R.id.rl_draw).getLayoutParams().height = drawH;
        findViewById(R.id.draw_pen_view).getLayoutParams().height = drawH;

        // Forces the measured size to the IME width and the full height, ignoring the incoming
        // specs.
        setMeasuredDimension(Configs.IME_WIDTH, (int) (Configs.V_Scale * (Configs.IME_KEYBOARD_H)) + Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeat timer so that delete keys are not sent after the view leaves the
        // window.
        if (repeatDisposable != null) {
            repeatDisposable.dispose();
            repeatDisposable = null;
        }
        super.onDetachedFromWindow();
    }

    public void setEditTextBackGround(Drawable drawable) {
        // A new instance from the constant state keeps the pad preview and the editor from sharing
        // one Drawable object and its bounds. The argument must be non-null.
        editBackground = drawable.getConstantState().newDrawable();
        if (imeService != null)
            imeService.mKeyboardSwitcher.handWriteEditableView.setEditTextBackground(drawable);
        findViewById(R.id.iv_background).setBackground(editBackground);
    }

    public void setKeyboardActionListener(LatinIME service) {
        this.imeService = service;
    }

    public void refreshSkin() {
        applySkin();
    }

    public void setToolbarSelected(boolean selected) {
        // Selected means draw mode, where the text-editing buttons are hidden. Unselected means
        // text mode, where they are shown.
        modeButton.setSelected(selected);

        if (!selected) {
            deleteButton.setVisibility(View.VISIBLE);
            spaceButton.setVisibility(View.VISIBLE);
            enterButton.setVisibility(View.VISIBLE);

            directionButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            spaceButton.setVisibility(View.GONE);
            enterButton.setVisibility(View.GONE);

            directionButton.setVisibility(View.GONE);
        }
    }

    public final void clearInput() {
        // Draw mode wipes the canvas; text mode empties the edit text and does nothing if the edit
        // text is null.
        if (modeButton.isSelected()) {
            drawPenView.clear();
        } else {
            EditText editText = imeService.mKeyboardSwitcher.handWriteEditableView.getEditText();
            if (editText == null) return;
            editText.setText("");
        }
    }

    public final void startRepeatDelete() {
        // 释放之前的订阅
        if (repeatDisposable != null) {
            // Disposing the previous subscription first ensures that only one repeat timer runs,
            // even if ACTION_DOWN arrives twice.
            repeatDisposable.dispose();
        }

        // 创建新的连续删除订阅
        repeatDisposable = Observable
                .interval(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Ticks 0 to 2 fall at 100, 200 and 300 ms and are skipped. The first repeated
                    // delete comes at tick 3, about 400 ms after the press, and then one follows
                    // every 100 ms.
                    if (tick > 2) {  // 跳过前3次计时
                        sendDeleteKey();
                    }
                });
    }

    public final GradientDrawable createRoundedBackground(@ColorInt int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        // The corner radius is 8 dp, converted to pixels for the current screen density.
        drawable.setCornerRadius(DimenUtils.dpToPx(getContext(), 8.0F));  // 设置圆角半径
        drawable.setShape(GradientDrawable.RECTANGLE);                    // 设置形状
        drawable.setColor(fillColor);                                     // 设置颜色
        return drawable;
    }

    public final void showPenColorDialog() {
        if (colorPickerDialog == null) {
            PenColorDialogBuilder builder = PenColorDialogBuilder.with(getContext());
            builder.initialColor(Configs.skin.global.textColor[Configs.NightMode]);
            builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
            builder.density(12);
            builder.showLightnessSlider(true);
            builder.showAlphaSlider(true);
            builder.showPenConfig(true);
            builder.setPenConfigListener(new PenConfigView.PenConfigChangeListener() {
                @Override
                public void onColorSelected(int color) {
                    // A chosen colour is applied both to the editor text and to the pen, so the
                    // two modes stay consistent.
                    if (imeService != null)
                        imeService.mKeyboardSwitcher.handWriteEditableView.getEditText().setTextColor(color);
                    // The colour int is split into its alpha, red, green and blue channels for the
                    // paint.
                    drawPenView.getPaint().setARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
                    drawPenView.applyPaint();
                }

                @Override
                public void onPenTypeSelected(int cavasCode) {
                    drawPenView.setCanvasCode(cavasCode);
                }

                @Override
                public void onColorChanged(int color) {

                }

                @Override
                public void onPenSizeChanged(float mPenWidth) {
                    // PenConfig stores the width truncated to an int, while the paint keeps the
                    // float; for example, 4.7 is stored as 4 but the stroke is drawn at 4.7.
                    PenConfig.penWidth = (int) mPenWidth;
                    drawPenView.getPaint().setStrokeWidth(mPenWidth);
                    drawPenView.applyPaint();
                }
            });
            // Built against the keyboard view's window token, since the dialog is opened from
            // inside the input method.
            colorPickerDialog = builder.build(imeService.mKeyboardSwitcher.getKeyboardView().getWindowToken());
        }
        colorPickerDialog.show();
    }

    public final void showBackgroundDialog() {
        // Unlike the pen dialog, a new dialog is built on every tap, with the skin background
        // colour as its start.
        PenColorDialogBuilder dialog = PenColorDialogBuilder.with(getContext());
        dialog.initialColor(Configs.skin.global.bgColor[Configs.NightMode]);
        dialog.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
        dialog.density(12);
        dialog.showLightnessSlider(true);
        // The picked colour becomes an 8 dp rounded rectangle, which is then used as the edit and
        // preview background.
        dialog.setOnColorSelectedListener(color -> setEditTextBackGround(createRoundedBackground(color)));
        dialog.build(imeService.mKeyboardSwitcher.getKeyboardView().getWindowToken()).show();
    }
}
