/*
 * Drives the keyboard's top toolbar, a row of language, tool and hide buttons whose selection,
 * icons and padding come from the current skin. onFinishInflate binds the buttons and routes their
 * clicks to onClick. setmLatinIme must supply the input method before any click or setBarVisible,
 * since both use it. Each click acts on the input method, then selectByLanguage picks the
 * highlighted button from the current state and reportEvent logs lastActionName. selectButton
 * keeps one ActionBarButton selected and calls applyLayout, which swaps in selected or normal skin
 * icons by function code.
 */
package cn.vellavio.keyboard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.skin.SkinKey;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.utils.ShowToast;

import cn.vellavio.ime.LatinIME;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccessChecker;
import unnamed.AppState;
import unnamed.FeatureSwitch;
import unnamed.OverlayPermissionHelper;
import unnamed.PermissionRequest;

/**
 * Top view with hide, settings button and mode button
 */
public final class ActionBarView extends LinearLayout implements View.OnClickListener {

    public ImageButton hideButton;
    public ActionBarButton settingButton, zhButton, enButton, uyButton;
    public ActionBarButton ocrButton, emojiButton, handwriteButton, translateButton;

    public LatinIME latinIme;

    //保存最近一次非2的输入模式
    public int savedMode;
    /**
     * Name sent by reportEvent; it keeps its last value when a click matches no case.
     */
    public String lastActionName = "";

    public ActionBarView(Context context) {
        this(context, null);
    }

    public ActionBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void selectButton(ActionBarButton button) {
        //只能同时选中一个
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ActionBarButton) {
                if (getChildAt(i) != button) {
                    ((ActionBarButton) getChildAt(i)).setSelected(false);
                }
            }
        }

        button.setSelected(true);
        // Lets the newly selected and deselected buttons swap to their matching icons.
        applyLayout();
    }

    public void selectByLanguage() {
        ActionBarButton btn = null;

        // The settings panel takes priority over the language; any language other than zh or en
        // maps to the uy button.
        if (latinIme.mKeyboardSwitcher.isSettingShown()) {
            btn = settingButton;
        } else {
            String language = latinIme.mRichImm.getCurrentSubtypeLocale().getLanguage();

            if ("zh".equals(language)) {
                btn = zhButton;
            } else if ("en".equals(language)) {
                btn = enButton;
            } else {
                btn = uyButton;
            }
        }

        selectButton(btn);
    }

    public final Bitmap getIconBitmap(int functionId) {
        // Returns the icon of the first skin key whose functionCode matches, for the current
        // night-mode index; null when the toolbar has no such key.
        List<SkinKey> skinKeyList = Configs.skin.toolbar.keys;
        Bitmap bm = null;
        for (SkinKey key: skinKeyList) {
            if (key.functionCode == functionId) {
                int bmId = key.iconResId[Configs.NightMode];
                bm = Configs.skin.getImageResourceById(bmId);
                break;
            }
        }
        return bm;
    }

    /**
     * Same lookup as getIconBitmap, but with the selected-state icon ids.
     */
    public final Bitmap getSelectedIconBitmap(int functionId) {
        List<SkinKey> skinKeyList = Configs.skin.toolbar.keys;
        Bitmap bm = null;
        for (SkinKey key: skinKeyList) {
            if (key.functionCode == functionId) {
                int bmId = key.selectedIconResId[Configs.NightMode];
                bm = Configs.skin.getImageResourceById(bmId);
                break;
            }
        }
        return bm;
    }

    public final int[] getPadding(int functionId) {
        final boolean isLandscape = Configs.Ori_Land;
        // Recomputed on each call as screen width over the skin's design width, even in portrait,
        // and written back to the shared Configs value.
        Configs. LAND_H_Scale =
                ((float)getResources().getDisplayMetrics().widthPixels) / Configs.skin.global.width;
        int []padding = new int[] {0,0,0,0};

        List<SkinKey> skinKeyList = Configs.skin.toolbar.keys;

        for (SkinKey key: skinKeyList) {
            if (key.functionCode != functionId) {
                continue;
            }

            // In landscape only the key width uses the horizontal scale; the height and both icon
            // sizes use LAND_V_Scale.
            int width    = isLandscape ? (int) (Configs.LAND_H_Scale * key.width)     : key.width;
            int height   = isLandscape ? (int) (Configs.LAND_V_Scale * key.height)    : key.height;
            int iconW    = isLandscape ? (int) (Configs.LAND_V_Scale * key.iconWidth) : key.iconWidth;
            int iconH    = isLandscape ? (int) (Configs.LAND_V_Scale * key.iconHeight): key.iconHeight;
            // Half the leftover space on each side centers the icon: a key 120 wide with a 60-wide
            // icon gives 30 left and right. An icon larger than its key gives negative values.
            int hgap = (width  - iconW) / 2;
            int vgap = (height - iconH) / 2;
            padding[0] = hgap;
            padding[1] = vgap;
            padding[2] = hgap;
            padding[3] = vgap;
            break;
        }

        // All zeros when no key matches the function code.
        return padding;
    }

    public void refresh() {
        applyLayout();
    }

    public final void reportEvent() {
        Map<String, Object> values = new HashMap<>();
        values.put("action_bar_name", lastActionName);
        if (!AppState.isAnalyticsDisabled()) {
            // Skipped when analytics is disabled; the event carries only the last action name.
            MobclickAgent.onEventObject(latinIme, "action_bars", values);
        }
    }

    public final void applyLayout() {
        // Function codes pair with buttons here: 101 hide, 6 zh, 8 uy, 7 en, 102 settings, 103
        // translate, 104 OCR, 105 emoji, 106 handwriting.
        int[] homePadding = getPadding(101) ;
        int[] zhPadding = getPadding(6);
        int[] uyPadding = getPadding(8);
        int[] enPadding = getPadding(7);
        int[] settingPadding = getPadding(102);
        int[] translatePadding = getPadding(103);
        int[] ocrPadding = getPadding(104);
        int[] emojiPadding = getPadding(105);
        int[] handwritePadding = getPadding(106);

        hideButton.setPadding(homePadding[0], homePadding[1], homePadding[2], homePadding[3]);
        zhButton.setPadding(zhPadding[0], zhPadding[1], zhPadding[2], zhPadding[3]);
        uyButton.setPadding(uyPadding[0], uyPadding[1], uyPadding[2], uyPadding[3]);
        enButton.setPadding(enPadding[0], enPadding[1], enPadding[2], enPadding[3]);
        settingButton.setPadding(settingPadding[0], settingPadding[1], settingPadding[2], settingPadding[3]);
        translateButton.setPadding(translatePadding[0], translatePadding[1], translatePadding[2], translatePadding[3]);
        ocrButton.setPadding(ocrPadding[0], ocrPadding[1], ocrPadding[2], ocrPadding[3]);
        emojiButton.setPadding(emojiPadding[0], emojiPadding[1], emojiPadding[2], emojiPadding[3]);
        handwriteButton.setPadding(handwritePadding[0], handwritePadding[1], handwritePadding[2], handwritePadding[3]);

        // The hide button always shows its normal icon.
        hideButton.setImageBitmap(getIconBitmap(101));
        zhButton.setImageBitmap(zhButton.isSelected() ? getSelectedIconBitmap(6) : getIconBitmap(6));
        uyButton.setImageBitmap(uyButton.isSelected() ? getSelectedIconBitmap(8) : getIconBitmap(8));
        enButton.setImageBitmap(enButton.isSelected() ? getSelectedIconBitmap(7) : getIconBitmap(7));
        settingButton.setImageBitmap(settingButton.isSelected() ? getSelectedIconBitmap(102) : getIconBitmap(102));
        translateButton.setImageBitmap(translateButton.isSelected() ? getSelectedIconBitmap(103) : getIconBitmap(103));
        ocrButton.setImageBitmap(ocrButton.isSelected() ? getSelectedIconBitmap(104) : getIconBitmap(104));
        emojiButton.setImageBitmap(emojiButton.isSelected() ? getSelectedIconBitmap(105) : getIconBitmap(105));

        Bitmap bm = handwriteButton.isSelected() ? getSelectedIconBitmap(106) : getIconBitmap(106);
        // When the skin has no handwriting icon, built-in drawables are used instead, tinted with
        // the skin text color for the current night mode.
        if (bm != null) {
            handwriteButton.setImageBitmap(bm);
        } else {
            handwriteButton.setImageResource(handwriteButton.isSelected() ? R.drawable.action_handwritten_select : R.drawable.action_handwritten);
            handwriteButton.setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);

        }
    }

    public void setBarVisible(boolean isShown) {
        if (isShown) {
            setVisibility(VISIBLE);
            //根据语言定位到相应按钮
            String language = latinIme.mRichImm.getCurrentSubtypeLocale().getLanguage();
            ActionBarButton btn = null;
            if ("zh".equals(language)) {
                // Unlike selectByLanguage, a Chinese layout value of 2 selects the handwriting
                // button here, and the settings panel is not considered.
                btn = (latinIme.mSettings.getCurrent().mCnKeyboardLayoutName == 2) ? handwriteButton : zhButton;
            } else if ("en".equals(language)) {
                btn = enButton;
            } else {
                btn = uyButton;
            }
            selectButton(btn);
        } else {
            // INVISIBLE keeps the bar's space in the layout.
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acb_ib_hide:
                latinIme.hideWindow();
                latinIme.requestHideSelf(0);
                lastActionName = "acb_ib_hide";
                break;

            case R.id.acb_ib_setting:
                // Settings, translate, OCR and emoji all require AccessChecker to pass, and
                // otherwise call requestAccess.
                if (AccessChecker.check(latinIme)) {
                    latinIme.mKeyboardSwitcher.showSettingPanel();
                } else {
                    latinIme.requestAccess();
                }
                lastActionName = "acb_ib_setting";
                break;

            case R.id.acb_ib_zh:
                // There are three cases. Already selected with candidates open switches the
                // keyboard and restores it. Selected without candidates opens more candidates. Not
                // selected switches the keyboard and loads the zh layout set. Example: savedMode 3
                // gives keyboard 5 in the first case, and savedMode 1 gives 4 in the last.
                if (zhButton.isSelected() && latinIme.mKeyboardSwitcher.candidateView.isShown()) {
                    latinIme.SwitchKeyboard((savedMode == 3) ? 5 : 4);
                    latinIme.mKeyboardSwitcher.restoreKeyboard();
                }
                else if (zhButton.isSelected()) {
                    //中文：如果点击了两次，则打开候选词条
                    latinIme.showMoreCandidates();
                }
                else {
                    latinIme.SwitchKeyboard((savedMode != 1) ? 5 : 4);
                    latinIme.changeKeyboardLayoutSet("zh");
                }
                lastActionName = "acb_ib_zh";
                break;

            case R.id.acb_ib_en:
                latinIme.changeKeyboardLayoutSet("en");
                // Records the Chinese layout value unless it is 2, in which case the previous
                // savedMode is kept; here it is read after switching the layout set.
                savedMode = (latinIme.mSettings.getCurrent().mCnKeyboardLayoutName == 2) ? savedMode : latinIme.mSettings.getCurrent().mCnKeyboardLayoutName;
                lastActionName = "acb_ib_en";
                break;

            case R.id.acb_ib_uy:
                //有选中状态，且候选词窗口打开，则只关掉候选词窗口
                if (uyButton.isSelected() && latinIme.mKeyboardSwitcher.candidateView.isShown()) {
                    latinIme.mKeyboardSwitcher.restoreKeyboard();
                }
                //有选中状态，且候选词窗口没打开，则打开候选词窗口
                else if (uyButton.isSelected()) {
                    latinIme.showMoreCandidates();
                }
                //无选中状态
                else {
                    // Same rule as for en, keeping the old value when the layout is 2, but read
                    // before switching to ug.
                    savedMode = (latinIme.mSettings.getCurrent().mCnKeyboardLayoutName == 2) ? savedMode : latinIme.mSettings.getCurrent().mCnKeyboardLayoutName;
                    latinIme.changeKeyboardLayoutSet("ug");
                }
                lastActionName = "acb_ib_uy";
                break;

            case R.id.acb_ib_translate:
                if (AccessChecker.check(latinIme)) {
                    latinIme.showTranslateView();
                } else {
                    latinIme.requestAccess();
                }
                lastActionName = "acb_ib_translate";
                break;

            case R.id.acb_ib_ocr:
                if (AccessChecker.check(latinIme)) {
                    latinIme.LaunchOcr();
                } else {
                    latinIme.requestAccess();
                }
                lastActionName = "acb_ib_ocr";
                break;
            case R.id.acb_ib_handwrite:
                // Unlike the other tools, a failed access check just returns without
                // requestAccess; these early returns also skip selectByLanguage and reportEvent.
                if (!AccessChecker.check(latinIme)) {
                    return;
                }

                // Below API level N an error toast is shown and nothing else happens.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    ShowToast.error(getResources().getString(R.string.version_too_low));
                    return ;
                }

                // If the fab feature is on, a tap turns it off. Otherwise floating handwriting
                // opens only when overlay and both storage permissions are granted. If any of them
                // is missing, all three are requested with KEYBOARD_FLOAT_WINDOW.
                if (FeatureSwitch.isEnabled("fab")) {
                    //直接关闭
                    FeatureSwitch.close("fab");
                } else if (OverlayPermissionHelper.canDrawOverlays(latinIme)
                        && ContextCompat.checkSelfPermission(latinIme, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(latinIme, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    latinIme.showFloatHandwrite();
                } else {
                    PermissionRequest.with(latinIme).request(latinIme, Constants.KEYBOARD_FLOAT_WINDOW,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    );
                }

                //点击手写后，取消角标显示
                handwriteButton.setShow(false);

                lastActionName = "abc_ib_fab";
                break;

            case R.id.acb_ib_emoji:
                if (AccessChecker.check(latinIme)) {
                    latinIme.mKeyboardSwitcher.showEmojiPanel();
                } else {
                    latinIme.requestAccess();
                }
                lastActionName = "acb_ib_emoji";
                break;
        }

        // Selection after any click follows the settings panel and the language, not the button
        // tapped, so tool buttons such as translate do not stay highlighted.
        selectByLanguage();
        reportEvent();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Buttons are looked up here, so applyLayout, selectButton and click handling need
        // inflation to have finished.
        hideButton = (ImageButton) findViewById(R.id.acb_ib_hide);
        settingButton = (ActionBarButton) findViewById(R.id.acb_ib_setting);
        zhButton = (ActionBarButton) findViewById(R.id.acb_ib_zh);
        enButton = (ActionBarButton) findViewById(R.id.acb_ib_en);
        uyButton = (ActionBarButton) findViewById(R.id.acb_ib_uy);
        ocrButton = (ActionBarButton) findViewById(R.id.acb_ib_ocr);
        emojiButton = (ActionBarButton) findViewById(R.id.acb_ib_emoji);
        translateButton = (ActionBarButton) findViewById(R.id.acb_ib_translate);
        handwriteButton = (ActionBarButton) findViewById(R.id.acb_ib_handwrite);

        hideButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        uyButton.setOnClickListener(this);
        enButton.setOnClickListener(this);
        zhButton.setOnClickListener(this);
        ocrButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        translateButton.setOnClickListener(this);
        handwriteButton.setOnClickListener(this);
        // The handwriting badge starts visible and is cleared on the first handwriting tap that
        // passes the access and version checks.
        handwriteButton.setShow(true);
    }

    public void setmLatinIme(LatinIME mLatinIme) {
        this.latinIme = mLatinIme;
        // Seeds savedMode from the current Chinese layout value; onClick dereferences latinIme, so
        // this must be called first.
        this.savedMode = mLatinIme.mSettings.getCurrent().mCnKeyboardLayoutName;
    }

}
