/*
 * Shows the keyboard menu as a grid of MenuTabItem entries inside a scroll view. The list is built
 * once the layout is inflated and rebuilt in refreshItems. A click flips a checkable item and
 * passes the item's type to the LatinIME set through setKeyboardActionListener. The handler then
 * resyncs the preference-backed items from shared preferences and Configs and notifies the
 * adapter. The item objects are fields and the list is cleared and refilled in place, so their
 * selected state outlives each rebuild. setKeyboardActionListener must run before any click,
 * refreshItems or preference read, since all of them go through ime.
 */
package cn.vellavio.keyboard.menutab;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.settings.Settings;

import cn.vellavio.ime.LatinIME;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuTabAdapter;
import unnamed.MenuTabItem;
import unnamed.PrefUtils;

public class MenuTabView extends ScrollView {
    /**
     * This field is static, so every MenuTabView shares this one item, and
     * setFloatTranslateSelected can change it without an instance. Neither refreshItems nor the
     * resync after a click touches its state.
     */
    public static MenuTabItem screenTranslateItem = new MenuTabItem("\u0626\u06d0\u0643\u0631\u0627\u0646 \u062a\u06d5\u0631\u062c\u0649\u0645\u0627\u0646", "\u5c4f\u5e55\u7ffb\u8bd1", false, R.drawable.menu_tab_fab, -51, true);

    public Context context;
    public MenuTabGridView gridView;
    public MenuTabItem clipboardItem = new MenuTabItem("\u0686\u0627\u067e\u0644\u0627\u0642 \u062a\u0627\u062e\u062a\u0627", "\u526a\u8d34\u677f", false, R.drawable.menutab_clipboard, -26, false);
    public MenuTabItem sentenceItem = new MenuTabItem("\u0642\u0648\u0644\u0627\u064a \u062c\u06c8\u0645\u0644\u06d5", "\u5feb\u6377\u77ed\u8bed", false, R.drawable.menutab_sentence, -33, false);
    public MenuTabItem caretItem = new MenuTabItem("\u062a\u06d5\u06be\u0631\u0649\u0631\u0644\u06d5\u0634", "\u6587\u5b57\u7f16\u8f91", false, R.drawable.menutab_caret, -30, false);
    public MenuTabItem nightItem = new MenuTabItem("\u062a\u06c8\u0646 \u06be\u0627\u0644\u06d5\u062a", "\u591c\u95f4\u6a21\u5f0f", false, R.drawable.menutab_night, -24, true);
    public MenuTabItem translateItem = new MenuTabItem("\u062a\u06d5\u0631\u062c\u0649\u0645\u0627\u0646", "\u7ffb\u8bd1\u52a9\u624b", false, R.drawable.menutab_translate, -42, false);
    public MenuTabItem copyTranslateItem = new MenuTabItem("\u0643\u06c6\u0686\u06c8\u0631\u06c8\u067e \u062a\u06d5\u0631\u062c\u0649\u0645\u06d5", "\u590d\u5236\u7ffb\u8bd1", false, R.drawable.menutab_translate, Constants.CODE_SHOW_COPY_TO_TRANSLATE, true);
    public MenuTabItem scanItem = new MenuTabItem("\u0633\u0649\u0643\u0627\u0646\u0646\u06d0\u0631\u0644\u0627\u0634", "\u6587\u5b57\u626b\u63cf", false, R.drawable.menutab_scan, -20, false);
    public MenuTabItem feedbackItem = new MenuTabItem("\u067e\u0649\u0643\u0649\u0631-\u062a\u06d5\u0643\u0644\u0649\u067e", "\u610f\u89c1\u53cd\u9988", false, R.drawable.menutab_feedback, -47, false);
    public MenuTabItem shareItem = new MenuTabItem("\u062a\u06d5\u06cb\u0633\u0649\u064a\u06d5\u0644\u06d5\u0634", "\u63a8\u8350\u5206\u4eab", false, R.drawable.menutab_share, -38, false);
    public MenuTabItem settingItem = new MenuTabItem("\u062a\u06d0\u062e\u0649\u0645\u06c7 \u0643\u06c6\u067e", "\u66f4\u591a\u8bbe\u7f6e", false, R.drawable.menutab_setting, -28, false);
    public MenuTabItem emojiItem = new MenuTabItem("\u0631\u06d5\u0633\u0649\u0645\u0644\u0649\u0643 \u067e\u0627\u0631\u0627\u06ad", "\u8868\u60c5\u8054\u60f3", false, R.drawable.menutab_doutu_confirm, -55, false);
    public MenuTabItem bubbleItem = new MenuTabItem("\u067e\u0627\u0631\u0627\u06ad \u0643\u06c6\u067e\u06c8\u0643\u0686\u0649\u0633\u0649", "\u804a\u5929\u6c14\u6ce1", false, R.drawable.menutab_bubble_select, -56, false);
    public MenuTabItem handwriteItem = new MenuTabItem("\u0642\u0648\u0644\u064a\u0627\u0632\u0645\u0627", "\u624b\u7a3f", false, R.drawable.menutab_handwrite_pad_select, -59, false);
    public MenuTabItem skinItem = new MenuTabItem("\u0626\u06c7\u0633\u0644\u06c7\u0628", "\u8d85\u7ea7\u76ae\u80a4", false, R.drawable.menutab_skin, -22, false);
    public MenuTabItem splitInputItem = new MenuTabItem("\u062c\u064a\u06d5\u0646\u064a\u0649\u06ad \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0634", "\u526a\u6620\u8f93\u5165", false, R.drawable.menutab_magin_talk, -34, true);
    public MenuTabItem pinyinItem = new MenuTabItem("\u067e\u0649\u0646\u064a\u0649\u0646 \u06be\u0627\u0644\u0649\u062a\u0649", "\u62fc\u97f3\u8f85\u52a9", false, R.drawable.menutab_pinyin, -40, false);
    public MenuTabItem keyFeedbackItem = new MenuTabItem("\u0626\u0627\u06cb\u0627\u0632 / \u062a\u0649\u062a\u0631\u06d5\u0634", "\u6309\u952e\u53cd\u9988", false, R.drawable.menutab_shock, -23, false);
    public MenuTabItem suggestionItem = new MenuTabItem("\u0633\u06c6\u0632 \u062a\u06d5\u06cb\u0633\u0649\u064a\u06d5\u0644\u06d5\u0634", "\u8bcd\u8bed\u63a8\u8350", false, R.drawable.menutab_suggestion, -52, false);
    public MenuTabItem keyboardResizeItem = new MenuTabItem("\u062a\u0627\u062e\u062a\u0627 \u0626\u06d0\u06af\u0649\u0632\u0644\u0649\u0643\u0649", "\u952e\u76d8\u9ad8\u5ea6", false, R.drawable.menutab_resize, -53, false);
    public MenuTabItem vowelItem = new MenuTabItem("\u06be\u06d5\u0645\u0632\u06d5 \u06be\u0627\u0644\u0649\u062a\u0649", "\u5143\u97f3\u5168\u5199", false, R.drawable.menutab_hamza, -54, false);
    public MenuTabItem ttsItem = new MenuTabItem("\u0626\u0627\u06cb\u0627\u0632 \u0628\u06d0\u0631\u0649\u0643\u062a\u06c8\u0631\u06c8\u0634", "\u8bed\u97f3\u5408\u6210", false, R.drawable.ic_tts, -58, false);
    /**
     * Created in onFinishInflate. The click handler uses the grid position directly as an index
     * into this list.
     */
    public List<MenuTabItem> items;
    /**
     * Changes made through refreshItems, setEmojiSuggest and clicks are followed by
     * notifyDataSetChanged so the grid redraws.
     */
    public MenuTabAdapter adapter;
    /**
     * Null until setKeyboardActionListener runs.
     */
    public LatinIME ime;

    public MenuTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    /**
     * No adapter is notified here. In this class, only refreshItems, setEmojiSuggest and clicks
     * call notifyDataSetChanged.
     */
    public static void setFloatTranslateSelected(boolean select) {
        screenTranslateItem.setSelected(select);
    }

    /**
     * Appends without clearing, so callers must empty the list first. The order of adds is the
     * grid order. The portrait list holds 22 items: 6 rows at 4 columns, with 2 items in the last
     * row. Landscape drops the resize item, giving 21 items: 3 rows at 7 columns.
     */
    public void addItems() {
        items.add(screenTranslateItem);
        items.add(skinItem);
        items.add(clipboardItem);
        items.add(sentenceItem);
        items.add(emojiItem);
        items.add(bubbleItem);

        items.add(this.handwriteItem);
        items.add(keyFeedbackItem);
        items.add(ttsItem);
        items.add(caretItem);
        items.add(nightItem);
        items.add(translateItem);
        items.add(copyTranslateItem);

        items.add(scanItem);
        items.add(splitInputItem);

        // Ori_Land is read at call time, so after a rotation the list changes only when
        // refreshItems runs addItems again.
        if (!Configs.Ori_Land) {
            items.add(keyboardResizeItem);
        }

        items.add(pinyinItem);
        items.add(suggestionItem);
        items.add(vowelItem);

        items.add(feedbackItem);
        items.add(shareItem);

        items.add(settingItem);
    }

    public final boolean isEmojiSuggestEnabled() {
        // ime serves as the Context for the default shared preferences, so
        // setKeyboardActionListener must have run first.
        return PrefUtils.isDoutuSuggestEnabled(PreferenceManager.getDefaultSharedPreferences(ime));
    }

    public void refreshItems() {
        // The list is cleared first because addItems only appends; without this every item would
        // appear twice.
        items.clear();

        LinearLayout linearLayout = ime.mKeyboardSwitcher.extendsInputView;
        // The split-input item is selected only when the bar exists and is currently shown; a null
        // bar gives false.
        splitInputItem.setSelected(linearLayout != null && linearLayout.isShown());

        // Only a NightMode of 1 marks the night item; any other value clears it.
        nightItem.setSelected(Configs.NightMode == 1);
        pinyinItem.setSelected(PrefUtils.isPinyinEnabled(PreferenceManager.getDefaultSharedPreferences(ime)));
        vowelItem.setSelected(PrefUtils.isHamzaEnabled(PreferenceManager.getDefaultSharedPreferences(ime)));
        suggestionItem.setSelected(PrefUtils.isSuggestionEnabled(PreferenceManager.getDefaultSharedPreferences(ime)));
        emojiItem.setSelected(PrefUtils.isDoutuSuggestEnabled(PreferenceManager.getDefaultSharedPreferences(ime)));
        // Unlike the click handler, this also resyncs copyTranslateItem, reading
        // PREF_COPY_TO_TRANSLATE with false as the default.
        copyTranslateItem.setSelected(PreferenceManager.getDefaultSharedPreferences(ime).getBoolean(Settings.PREF_COPY_TO_TRANSLATE, false));

        addItems();
        adapter.notifyDataSetChanged();

        // Scrolls the grid back to its first item after the rebuild.
        gridView.smoothScrollToPosition(0, 0);
    }

    public void setEmojiSuggest(boolean on) {
        // Sets the item and refreshes the grid without writing the preference. The next
        // refreshItems or click resync reads the stored value again and can override it.
        emojiItem.setSelected(on);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // This runs after the layout's children exist, so the grid can be found. items must be
        // created before addItems, and filled before the adapter is built from it.
        gridView = (MenuTabGridView) findViewById(R.id.menu_tab_grid);
        items = new ArrayList<>();

        addItems();

        adapter = new MenuTabAdapter(context, items);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The toggle happens before the ime callback. For the preference-backed items resynced
            // below, the stored preference or Configs value then replaces it. Items not resynced,
            // such as the screen-translate and copy-translate items, keep the toggled value.
            if (items.get(position).isCheckable()) {
                items.get(position).setSelected(!items.get(position).isSelected());
            }

            ime.onMenuTabClick(items.get(position).getType());

            pinyinItem.setSelected(PrefUtils.isPinyinEnabled(PreferenceManager.getDefaultSharedPreferences(ime)));
            nightItem.setSelected(Configs.NightMode == 1);
            vowelItem.setSelected(PrefUtils.isHamzaEnabled(PreferenceManager.getDefaultSharedPreferences(ime)));
            suggestionItem.setSelected(PrefUtils.isSuggestionEnabled(PreferenceManager.getDefaultSharedPreferences(ime)));
            emojiItem.setSelected(isEmojiSuggestEnabled());

            final LinearLayout splitKeyboardBar = ime.mKeyboardSwitcher.extendsInputView;
            splitInputItem.setSelected(null != splitKeyboardBar && splitKeyboardBar.isShown());

            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Columns are reset on every measure, so a rotation switches between 4 and 7 without
        // rebuilding the adapter.
        gridView.setNumColumns(Configs.Ori_Land ? 7 : 4);
        // The view fills the scaled IME area, 13 dp larger in each dimension than the grid inside
        // it. With H_Scale 1.0 and IME_WIDTH 1080 in portrait, the width is 1080.
        setMeasuredDimension((int) ((Configs.Ori_Land ? Configs.LAND_H_Scale : Configs.H_Scale) * Configs.IME_WIDTH), (int) ((Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale) * Configs.IME_KEYBOARD_H));
    }

    public void setKeyboardActionListener(LatinIME ime) {
        // Stores the LatinIME that receives menu clicks and supplies the Context for every
        // preference read.
        this.ime = ime;
    }
}
