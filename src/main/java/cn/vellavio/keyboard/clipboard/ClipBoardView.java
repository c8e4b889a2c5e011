/*
 * A clipboard panel for the keyboard. It lists saved clips newest first, pastes a tapped clip into
 * the current editor, and lets selected clips be deleted from the store. loadClipData rebuilds
 * clipData from ClipStore in reverse order and resets edit state. The delete button toggles
 * `editing`, which decides whether a tap pastes or toggles selection. A VIP-only switch stores a
 * preference that makes pasting rewrite text for one specific editor. Size comes from the global
 * Configs dimensions, and a LatinIME must be attached before any tap or back press.
 */
package cn.vellavio.keyboard.clipboard;

import android.content.Context;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ClipBoardDataBean;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.CustomizeDialogUtil;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import cn.vellavio.ime.LatinIME;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClipStore;
import unnamed.ClipVipListener;
import unnamed.InputModeHelper;
import unnamed.PrefUtils;
import unnamed.Analytics;

public class ClipBoardView extends LinearLayout {
    public RecyclerView recyclerView;
    public ClipBoardAdapter adapter;

    public LatinIME imeService;

    /**
     * Shared with the adapter and kept in reverse store order. Position i matches store index
     * storeSize - 1 - i.
     */
    public List<ClipBoardDataBean> clipData;

    /**
     * False means a tap pastes the clip; true means a tap toggles the clip's selection for
     * deletion.
     */
    public boolean editing = false;

    public ImageView deleteButton;
    public String language = "ug";
    public SwitchCompat vipSwitch;
    public boolean wechatMode = false;

    /**
     * Static, so one setIsVip call affects every instance, including an already inflated panel the
     * next time it loads.
     */
    public static boolean isVip;

    public ClipBoardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public static void setIsVip(boolean _isVip) {
        isVip = _isVip;
    }

    /**
     * Each colour array is indexed by Configs.NightMode, so day and night skins are taken from the
     * same arrays.
     */
    public final void applySkinColors() {
        this.setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
        this.findViewById(R.id.ll_bar).setBackgroundColor(Configs.skin.global.toolbarBgColor[Configs.NightMode]);
        ((TextView) this.findViewById(R.id.switch_title)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((TextView) this.findViewById(R.id.title)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) this.findViewById(R.id.image_back)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) this.findViewById(R.id.delete)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
    }

    /**
     * A language of "zh" gets left-to-right, left-aligned Chinese labels, and any other language
     * gets right-to-left, right-aligned Uyghur labels. deleteButton, adapter and clipData must
     * already exist, which onFinishInflate ensures by setting them before its first call.
     */
    public final void loadClipData() {
        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(this.getContext()));
        int layoutDirection = language.equals("zh") ? LAYOUT_DIRECTION_LTR : LAYOUT_DIRECTION_RTL;
        findViewById(R.id.switch_area).setLayoutDirection(layoutDirection);
        ((TextView) this.findViewById(R.id.switch_title)).setGravity((language.equals("zh") ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER);
        ((TextView) this.findViewById(R.id.switch_title)).setText(language.equals("zh") ? "朋友圈模式 (vip)" : "چەمبىرەك ھالىتى (vip)");
        ((TextView) this.findViewById(R.id.title)).setText(language.equals("zh") ? "剪贴板" : "چاپلاق تاختا");
        List<String> clipDatas = ClipStore.getInstance(getContext()).getClips();
        // Cleared first so that repeated show() calls do not stack duplicate rows.
        this.clipData.clear();
        // Walks backwards, so a store of [a, b, c] is shown as [c, b, a] with the latest clip on
        // top.
        for (int i =  clipDatas.size()-1; i>=0;i--){
            ClipBoardDataBean clipBoardData = new ClipBoardDataBean(clipDatas.get(i),false);
            this.clipData.add(clipBoardData);
        }
        deleteButton.setImageResource(R.drawable.keyboard_trash_gray_icon);
        this.adapter.setEditMode(0);
        editing = false;
        this.adapter.notifyDataSetChanged();

        // The switch is first looked up here, and onFinishInflate relies on that when it adds its
        // listener after calling this method.
        this.vipSwitch = (SwitchCompat) findViewById(R.id.switcher);
        // Even when the preference is on, wechatMode stays false unless the static VIP flag is
        // set.
        wechatMode = isVip && PrefUtils.isWechatMode(PreferenceManager.getDefaultSharedPreferences(getContext()));
        vipSwitch.setChecked(wechatMode);
    }

    /**
     * Reloads before showing so clips added while the panel was hidden appear.
     */
    public void show() {
        this.loadClipData();
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        deleteButton = (ImageView) this.findViewById(R.id.delete);
        clipData = new ArrayList<>();
        this.recyclerView = (RecyclerView) this.findViewById(R.id.clip_prent);
        adapter = new ClipBoardAdapter(getContext(),clipData);

        loadClipData();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Reads the text from the row's view, not from clipData. The rewrite through
        // InputModeHelper happens only when wechatMode is on and the editor's package name and
        // hint text equal the fixed values checked here; any other editor gets the plain text.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, i) -> {
            if (!editing) {
                TextView tv = (TextView) view.findViewById(R.id.clip_tv_content);
                EditorInfo attribute = imeService.getCurrentInputEditorInfo();
                if(wechatMode && attribute != null && attribute.packageName.equals("com.tencent.mm") && attribute.hintText != null &&  attribute.hintText.equals("这一刻的想法...")){
                    imeService.commitResultText(InputModeHelper.toWechatText(tv.getText().toString()));
                }else {
                    imeService.commitResultText(tv.getText().toString());
                }
                Analytics.getInstance().logEvent(1, "clipboard");
            } else {
                // In edit mode only the tapped row is redrawn, since only its selection flag
                // changed.
                clipData.get(i).setSelect(!clipData.get(i).getSelect());
                adapter.notifyItemChanged(i);
            }
        });

        recyclerView.setAdapter(adapter);
        this.findViewById(R.id.back).setOnClickListener(backClickListener);
        this.findViewById(R.id.delete_area).setOnClickListener(deleteClickListener);

        // For a non-VIP user the purchase dialog opens and the switch is set back off, so the
        // preference is never written. For a VIP user the new state is saved and used at once.
        vipSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!isVip) {
                // The dialog helper gets the token of the IME window's decor view, together with a
                // ClipVipListener that holds this panel.
                IBinder rootWindowToken = imeService.getWindow().getWindow().getDecorView().getWindowToken();
                CustomizeDialogUtil.showConfirmNoTitleDialog(this.getContext(), language.equals("zh") ? "成为付费会员后即可使用此功能！"
                        : "\u0628\u06c7 \u0626\u0649\u0642\u062a\u0649\u062f\u0627\u0631\u0646\u0649 \u0626\u0627\u0644\u0649\u064a \u0626\u06d5\u0632\u0627\u0644\u0649\u0642 \u06be\u0648\u0642\u0648\u0642\u0649\u0646\u0649 \u0633\u06d0\u062a\u0649\u06cb\u0627\u0644\u063a\u0627\u0646\u062f\u0649\u0646 \u0643\u06d0\u064a\u0649\u0646 \u0626\u0649\u0634\u0644\u0649\u062a\u06d5\u0644\u06d5\u064a\u0633\u0649\u0632!",
                        language.equals("zh") ? "立即购买" : "\u06be\u0627\u0632\u0649\u0631\u0644\u0627 \u0633\u06d0\u062a\u0649\u06cb\u0627\u0644\u0627\u064a",
                        language.equals("zh") ? "以后再说" : "\u0643\u06d0\u064a\u0649\u0646\u0686\u06d5",
                        true, rootWindowToken, new ClipVipListener(this));
                vipSwitch.setChecked(false);
            } else {
                PrefUtils.setWechatMode(PreferenceManager.getDefaultSharedPreferences(getContext()), b);
                wechatMode = b;
            }
        });

       FontUtils.setSettingFont((ViewGroup) findViewById(R.id.clipboard), 0);

        applySkinColors();
    }

    public View.OnClickListener backClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hands control back to the keyboard switcher, which restores the keyboard in place of
            // this panel.
            imeService.mKeyboardSwitcher.restoreKeyboard();
        }
    };

    /**
     * The first tap enters selection mode and shows the red trash icon. The second tap deletes the
     * selected clips and leaves selection mode.
     */
    public View.OnClickListener deleteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!editing) {
                adapter.setEditMode(1);
                deleteButton.setImageResource(R.drawable.keyboard_trash_red_icon);
            } else {
                // The store is read again and matched by reversed index. This assumes it still
                // holds the same clips as when clipData was built.
                List<String> addedClip = ClipStore.getInstance(getContext()).getClips();
                for (int i = 0; i < clipData.size(); i++) {
                    if (clipData.get(i).getSelect()) {
                        clipData.remove(i);
                        // Example: the store holds [a, b, c, d] and clipData holds [d, c, b, a].
                        // Selecting c (i = 1) removes store index 4 - 1 - 1 = 2, which is c. Both
                        // lists then shrink together, so the mapping stays valid.
                        addedClip.remove(addedClip.size() - i - 1);
                        // Stepping back rechecks the same index, which now holds the next clip
                        // after the removal shifted it.
                        i--;
                    }
                }
                ClipStore.getInstance(getContext()).saveClips(addedClip);
                adapter.setEditMode(0);
                adapter.notifyDataSetChanged();
                deleteButton.setImageResource(R.drawable.keyboard_trash_gray_icon);
            }
            // Toggled after both branches, so `editing` always matches the trash icon just set.
            editing = !editing;
        }
    };

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.findViewById(R.id.ll_bar).getLayoutParams().height = Configs.IME_TOOLBAR_H;

        float hScale = Configs.Ori_Land ? Configs.LAND_H_Scale : Configs.H_Scale;
        float vScale = Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale;
        int width = ((int) (Configs.IME_WIDTH * hScale));
        int height = ((int) (Configs.IME_HEIGHT * vScale));
        if (!Configs.Ori_Land) {
            height = ((int) (Configs.IME_KEYBOARD_H * vScale)) + Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H;
        }
        this.findViewById(R.id.clip_prent).getLayoutParams().height = height
                - this.getResources().getDimensionPixelSize(R.dimen.config_suggestions_strip_height);
        setMeasuredDimension(width, height);
    }

    /**
     * Must be called before the panel is used, because the tap, switch and back handlers all use
     * imeService without a null check.
     */
    public void setKeyboardActionListener(LatinIME latinIME) {
        this.imeService = latinIME;
    }
}
