/*
 * A text-editing panel for the keyboard that turns taps into caret moves, selection changes and
 * clipboard key events on the editor being typed into. onFinishInflate binds the views and routes
 * every tap to onClick or the round-menu listener, and setKeyboardActionListener must supply the
 * LatinIME before any tap or show, because every action goes through it. Select mode is shared
 * state: toggling it sends a left-shift down or up, while releaseShift and the copy, paste, delete
 * and cut taps end it. updateIcons redraws the icons to match that mode, show reads the language
 * preference for the labels, and applySkin and onMeasure take colours and sizes from Configs.
 */
package cn.vellavio.keyboard.caret;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;

import com.dlong.rep.dlroundmenuview.DLRoundMenuView;
import cn.vellavio.ime.LatinIME;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.PrefUtils;

public class CaretControlView extends LinearLayout implements View.OnClickListener {

    /**
     * Set only by setKeyboardActionListener; show, the click handlers and releaseShift dereference
     * it without a null check, so it must be set before the panel is shown or tapped.
     */
    public LatinIME ime;
    public Context context;
    public Button rightButton;
    public Button leftButton;
    public Button upButton;
    public Button downButton;
    public ImageView beginIcon;
    public ImageView endIcon;
    public TextView selectAllText;
    public DLRoundMenuView roundMenu;
    /**
     * Stays at its default until show reads the preference; updateIcons uses it to pick the
     * drawable variant, so icons drawn before the first show use this default.
     */
    public String language = "ug";

    /**
     * True while a left-shift down has been sent and not yet released; onClick reads it to decide
     * whether begin and end extend the selection or just move the caret.
     */
    public boolean selectMode = false;

    /**
     * Ends select mode by sending only a shift up, with no matching down, so calling it when shift
     * was never pressed just sends a stray up event. It always targets the IME's current
     * connection, even while the translate box is open.
     */
    public final void releaseShift() {
        selectMode = false;
        long eventTime = SystemClock.uptimeMillis();
        KeyEvent upEvent = new KeyEvent(eventTime, eventTime,
                KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        ime.getCurrentInputConnection().sendKeyEvent(upEvent);
    }

    /**
     * Every colour comes from an array indexed by Configs.NightMode, so calling this again after
     * that index changes re-colours the panel for the other theme.
     */
    public final void applySkin() {
        setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
        findViewById(R.id.ll_bar).setBackgroundColor(Configs.skin.global.toolbarBgColor[Configs.NightMode]);
        ((TextView)findViewById(R.id.title)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView)findViewById(R.id.image_back)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);

        roundMenu.setCoreMenuNormalBackgroundColor(Configs.skin.global.buttonBgColor[Configs.NightMode]);
        roundMenu.setCoreMenuSelectedBackgroundColor(Configs.skin.global.buttonPressedBgColor[Configs.NightMode]);
        roundMenu.setCoreMenuStrokeColor(Configs.skin.global.lineColor[Configs.NightMode]);
        roundMenu.setRoundMenuNormalBackgroundColor(Configs.skin.global.buttonBgColor[Configs.NightMode]);
        roundMenu.setRoundMenuSelectedBackgroundColor(Configs.skin.global.buttonPressedBgColor[Configs.NightMode]);
        roundMenu.setRoundMenuStrokeColor(Configs.skin.global.lineColor[Configs.NightMode]);

        // The four action buttons' backgrounds are cast to GradientDrawable to redraw their 1dp
        // outlines; a layout giving them any other background type would throw ClassCastException
        // here.
        GradientDrawable bg = (GradientDrawable)findViewById(R.id.cc_iv_delete).getBackground();
        bg.setStroke(dpToPx((float) 1), Configs.skin.global.lineColor[Configs.NightMode]);
        bg = (GradientDrawable)findViewById(R.id.cc_iv_copy).getBackground();
        bg.setStroke(dpToPx((float) 1), Configs.skin.global.lineColor[Configs.NightMode]);
        bg = (GradientDrawable)findViewById(R.id.cc_iv_enter).getBackground();
        bg.setStroke(dpToPx((float) 1), Configs.skin.global.lineColor[Configs.NightMode]);
        bg = (GradientDrawable)findViewById(R.id.cc_iv_paste).getBackground();
        bg.setStroke(dpToPx((float) 1), Configs.skin.global.lineColor[Configs.NightMode]);
        ((TextView)findViewById(R.id.cc_iv_selectall)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((TextView)findViewById(R.id.delete_text)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((TextView)findViewById(R.id.copy_text)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((TextView)findViewById(R.id.cut_text)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((TextView)findViewById(R.id.paste_text)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);

        ((ImageView)findViewById(R.id.cc_iv_begin)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView)findViewById(R.id.cc_iv_end)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView)findViewById(R.id.image_delete)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView)findViewById(R.id.image_copy)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView)findViewById(R.id.image_cut)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView)findViewById(R.id.image_paste)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 1dp gives 2.75
     * + 0.5 = 3.25, which becomes 3px.
     */
    public final int dpToPx(float dp)
    {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density + 0.5f);
        return px;
    }

    public CaretControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new TimerTask() {
            @Override
            public void run() {
                ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_LEFT);
            }
        };
        // Kept for the preference lookup in show and the resource lookups in updateIcons.
        this.context = context;
    }


    /**
     * Any language value other than "zh" gets the non-Chinese labels and drawables.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        // updateIcons runs before the language is re-read, so it still uses the previous language;
        // the core drawable set at the end of show replaces the one it chose.
        releaseShift(); updateIcons();
        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(context));
        ((TextView)findViewById(R.id.title)).setText(language.equals("zh") ?
                "文字编辑" : "يېزىق تەھرىرلەش");
        ((TextView)findViewById(R.id.delete_text)).setText(language.equals("zh") ? "删除" : "ئۆچۈرۈش");
        ((TextView)findViewById(R.id.copy_text)).setText(language.equals("zh") ? "复制" : "كۆچۈرۈش");
        ((TextView)findViewById(R.id.cut_text)).setText(language.equals("zh") ? "剪切" : "كېسىش");
        ((TextView)findViewById(R.id.paste_text)).setText(language.equals("zh") ? "粘贴" : "چاپلاش");
        ((TextView)findViewById(R.id.cc_iv_selectall)).setText(language.equals("zh") ? "全选" : "ھەممىنى تاللاش");
        // releaseShift has just cleared select mode, so the plain, non-highlighted centre drawable
        // is the right one for the new language.
        AtomicReference<Drawable> drawable = new AtomicReference<>(
                getContext().getDrawable(language.equals("zh") ? R.drawable.caret_control_menu_center_zh : R.drawable.caret_control_menu_center));
        roundMenu.setCoreMenuDrawable(drawable.get());
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void toggleSelectMode() {
        // XOR with true flips the flag; the branch below then sends the shift event that matches
        // the new state, so the editor sees shift held for as long as select mode is on.
        selectMode ^= true;
        if(!selectMode) {
            long eventTime = SystemClock.uptimeMillis();
            KeyEvent eventUp = new KeyEvent(eventTime, eventTime,
                    KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            ime.getCurrentInputConnection().sendKeyEvent(eventUp);
        } else {
            long eventTime = SystemClock.uptimeMillis();
            KeyEvent eventDown = new KeyEvent(eventTime, eventTime,
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            ime.getCurrentInputConnection().sendKeyEvent(eventDown);
        }
        updateIcons();
    }

    /**
     * Swaps every direction, begin and end icon and the centre drawable between the highlighted
     * "_h" set and the plain set, so the panel shows whether select mode is on. Any code that
     * changes selectMode should call this afterwards.
     */
    public void updateIcons() {
        if(selectMode) {
            Drawable drawable = getContext().getDrawable(language.equals("zh") ?
                    R.drawable.caret_control_menu_center_zh_h : R.drawable.caret_control_menu_center_h);
            roundMenu.setCoreMenuDrawable(drawable);
            roundMenu.d(0, context.getResources().getDrawable(R.drawable.caret_control_direction_icon_h));
            roundMenu.d(1, context.getResources().getDrawable(R.drawable.caret_control_direction_icon_h));
            roundMenu.d(2, context.getResources().getDrawable(R.drawable.caret_control_direction_icon_h));
            roundMenu.d(3, context.getResources().getDrawable(R.drawable.caret_control_direction_icon_h));
            beginIcon.setImageResource(R.drawable.caret_control_begin_icon_h);
            endIcon.setImageResource(R.drawable.caret_control_end_icon_h);
        } else {
            Drawable drawable = getContext().getDrawable(language.equals("zh") ?
                    R.drawable.caret_control_menu_center_zh : R.drawable.caret_control_menu_center);
            roundMenu.setCoreMenuDrawable(drawable);
            roundMenu.d(0, context.getResources().getDrawable(R.drawable.caret_control_direction_icon));
            roundMenu.d(1, context.getResources().getDrawable(R.drawable.caret_control_direction_icon));
            roundMenu.d(2, context.getResources().getDrawable(R.drawable.caret_control_direction_icon));
            roundMenu.d(3, context.getResources().getDrawable(R.drawable.caret_control_direction_icon));
            beginIcon.setImageResource(R.drawable.caret_control_begin_icon);
            endIcon.setImageResource(R.drawable.caret_control_end_icon);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        // Begin, end and select all use this connection; while the translate box is open it is
        // the box's.
        InputConnection currentInputConnection = ime.getCurrentInputConnection();
        // The box's connection replaces the IME's only for branches that use
        // currentInputConnection; the arrow, copy, paste, delete and cut branches go through
        // ime.sendDownUpKeyEvents instead.
        if(ime.mTranslateView.isShown()) {
            currentInputConnection = ime.mInputLogic.mConnection.mTransIC;
        }
        // Closing the panel releases shift first, so a held shift does not carry over to the
        // restored keyboard.
        if(v.getId() == R.id.back)
        {
            releaseShift();
            setVisibility(View.GONE);
            ime.mKeyboardSwitcher.restoreKeyboard();
        }
        else if (v == leftButton) {
            ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_LEFT);
        }
        else if (v == rightButton) {
            ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        else if (v == upButton) {
            ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_UP);
        }
        else if (v == downButton) {
            ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        else if (v == beginIcon) {
            // In select mode this keeps the selection end and moves the start to 0, so a selection
            // of 5..9 becomes 0..9; otherwise the caret moves to 0. If no extracted text is
            // returned, selectionEnd falls back to 0 and the result is 0..0.
            if (currentInputConnection != null) {
                ExtractedText extractedText = currentInputConnection.getExtractedText(new ExtractedTextRequest(), 0);
                int selectionEnd = extractedText != null ? extractedText.selectionEnd : 0;
                currentInputConnection.setSelection(0, selectMode ? selectionEnd : 0);
            }
        }
        else if (v == endIcon) {
            if(currentInputConnection == null) return;
            ExtractedText extractedText = currentInputConnection.getExtractedText(new ExtractedTextRequest(), 0);
            if(extractedText == null) return;
            // A null text is treated as length 0, so the caret ends at 0. For a 12-character text
            // with the selection starting at 4, select mode selects 4..12.
            int textLength = extractedText.text != null ? extractedText.text.length() : 0;
            // In select mode this selects from the current selection start to the end of the text.
            // Otherwise it places the caret at the end.
            currentInputConnection.setSelection(selectMode ? extractedText.selectionStart : textLength, textLength);
        }
        else if (v.getId() == R.id.cc_iv_copy) {
            // Each clipboard and delete action also ends select mode and resets the icons, so the
            // next arrow tap moves the caret instead of extending the selection.
            ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_COPY);
            releaseShift(); updateIcons();
        }
        else if (v.getId() == R.id.cc_iv_paste) {
            ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_PASTE);
            releaseShift(); updateIcons();
        }
        else if (v.getId() == R.id.cc_iv_delete) {
            ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
            releaseShift(); updateIcons();
        }
        else if (v.getId() == R.id.cc_iv_enter) {
            // Sends a cut key event and then leaves select mode in the same way as copy, paste and
            // delete.
            ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_CUT);
            releaseShift(); updateIcons();
        }
        else if (v == selectAllText && currentInputConnection != null) {
            ExtractedText extractedText = currentInputConnection.getExtractedText(new ExtractedTextRequest(), 0);
            if (extractedText != null && extractedText.text != null) {
                currentInputConnection.setSelection(0, extractedText.text.length());
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // onClick compares views by reference, so these fields must be bound before any click can
        // arrive.
        beginIcon = findViewById(R.id.cc_iv_begin);
        endIcon = findViewById(R.id.cc_iv_end);
        selectAllText = findViewById(R.id.cc_iv_selectall);
        roundMenu = findViewById(R.id.dl_rmv);
        beginIcon.setOnClickListener(this);
        endIcon.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        findViewById(R.id.cc_iv_paste).setOnClickListener(this);
        findViewById(R.id.cc_iv_copy).setOnClickListener(this);
        findViewById(R.id.cc_iv_delete).setOnClickListener(this);
        findViewById(R.id.cc_iv_enter).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        // Index -1 is the centre of the menu and toggles select mode; 0 to 3 map to up, right,
        // down and left. These presses always go through ime.sendDownUpKeyEvents, even while the
        // translate box is open.
        roundMenu.setOnMenuClickListener(index -> {
            if(index == -1) {
                toggleSelectMode();
            }
            else if(index == 1) ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_RIGHT);
            else if(index == 2) ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_DOWN);
            else if(index == 3) ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_LEFT);
            else if(index == 0) ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_UP);
        });
        // Panel inflation always starts outside select mode, with no shift event sent.
        selectMode = false;
        FontUtils.setSettingFont((ViewGroup) findViewById(R.id.caret_control), 0);
        // applySkin needs roundMenu, which is bound above, so it has to run after the findViewById
        // calls.
        applySkin();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Landscape uses the LAND_ scale factors and portrait uses the plain ones; both scale the
        // base IME dimensions.
        float width_scale = Configs.Ori_Land ? Configs.LAND_H_Scale : Configs.H_Scale, height_scale = Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale;

        int width = (int) (width_scale * Configs.IME_WIDTH);
        int height = (int) (Configs.IME_HEIGHT * height_scale);

        // In portrait the height is rebuilt from its parts instead of being taken from IME_HEIGHT:
        // with V_Scale 1.0, IME_KEYBOARD_H 600, IME_TOOLBAR_H 100 and IME_CLOUD_H 80, it is 780.
        // Only the keyboard part is scaled.
        if(!Configs.Ori_Land) {
            height = (int) (Configs.V_Scale * Configs.IME_KEYBOARD_H) + Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H;
        }
        // toolbar
        findViewById(R.id.ll_bar).getLayoutParams().height = (int)(height_scale * Configs.IME_TOOLBAR_H);

        // Replaces the size super.onMeasure computed, so the panel's size comes from Configs
        // whatever specs its parent passes in.
        setMeasuredDimension(width, height);
    }

    /**
     * Must be called before show or any tap, because those paths dereference ime.
     */
    public void setKeyboardActionListener(LatinIME listener) {
        ime = listener;
    }
}
