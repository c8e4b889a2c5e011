/*
 * Maps layout resource ids to the data-binding classes that bind their inflated views, for
 * androidx data binding to call. A static table, filled once when the class loads, keeps each
 * layout id's name and the constructor of its binding. getDataBinder looks the id up, checks that
 * the root view's tag names that same layout, and then builds the binding. getLayoutId goes the
 * other way, from a tag back to a layout id. Layouts not in the table get null or 0, so this
 * mapper binds none of them.
 */
package cn.vellavio.ime;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.function.BiFunction;

import cn.vellavio.ime.databinding.ActivityAboutBindingImpl;
import cn.vellavio.ime.databinding.ActivityLoginBindingImpl;
import cn.vellavio.ime.databinding.FragmentFaceBindingImpl;
import cn.vellavio.ime.databinding.ActivityFaceDetailBindingImpl;
import cn.vellavio.ime.databinding.ActivityWordDetailBindingImpl;
import cn.vellavio.ime.databinding.ActivityBuyVipBindingImpl;
import cn.vellavio.ime.databinding.ActivityVipHistoryBindingImpl;
import cn.vellavio.ime.databinding.ActivityUserIntegralBindingImpl;
import cn.vellavio.ime.databinding.ActivityTextToMp3BindingImpl;
import cn.vellavio.ime.databinding.DialogCustomSkinFinishBindingImpl;
import cn.vellavio.ime.databinding.DialogCustomSkinVipBindingImpl;
import cn.vellavio.ime.databinding.ActivityCustomSkinBindingImpl;
import cn.vellavio.ime.databinding.ActivitySkinsDetailsBinding;
import cn.vellavio.ime.databinding.FragmentMineBindingImpl;
import cn.vellavio.ime.databinding.ActivityEmojiDetailsBindingImpl;
import cn.vellavio.ime.databinding.ActivityFuzzyWordSettingsBindingImpl;
import cn.vellavio.ime.databinding.ActivityAddReplaceTextBindingImpl;
import cn.vellavio.ime.databinding.ActivityReplaceTextSettingsBindingImpl;
import cn.vellavio.ime.databinding.ActivityRecWordsSettingsBindingImpl;
import cn.vellavio.ime.databinding.ActivityAppSettingsBindingImpl;
import cn.vellavio.ime.databinding.ActivityAppSetupBindingImpl;
import cn.vellavio.ime.databinding.ActivityBindPhoneWithVerCodeBindingImpl;
import cn.vellavio.ime.databinding.ActivityPrivacySettingBindingImpl;
import cn.vellavio.ime.databinding.ActivitySkinMainBindingImpl;
import cn.vellavio.ime.databinding.ActivityShortCutsGroupsBindingImpl;
import cn.vellavio.ime.databinding.ActivityShotCutsSentencesBindingImpl;
import cn.vellavio.ime.databinding.ActivitySplashScreenBindingImpl;
import cn.vellavio.ime.databinding.ActivitySplashBindingImpl;
import cn.vellavio.ime.databinding.SetupWizardBindingImpl;
import cn.vellavio.ime.databinding.ActivityKeyBoardChooseBindingImpl;
import cn.vellavio.ime.databinding.ActivityMainSearchBindingImpl;
import cn.vellavio.ime.databinding.ActivityMySkinsBindingImpl;
import cn.vellavio.ime.databinding.ActivityMyEmojisBindingImpl;
import cn.vellavio.ime.databinding.ActivitySkinDownloadSuccessBindingImpl;
import cn.vellavio.ime.databinding.ActivitySkinListBindingImpl;
import cn.vellavio.ime.databinding.ActivitySkinTypesBindingImpl;
import cn.vellavio.ime.databinding.FragmentEmojiBindingImpl;
import cn.vellavio.ime.databinding.FragmentSkinsBindingImpl;
import cn.vellavio.ime.databinding.ViewEmptyBindingImpl;

/**
 * What the data-binding compiler would generate for this app: the binding class of each layout
 * that has one. A layout's root carries the tag "layout/name_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout names by layout id. They form the expected root tag "layout/<name>_0" and are what
     * getLayoutId matches against.
     */
    private static final SparseArray<String> NAMES = new SparseArray<>();
    /**
     * Binding constructors keyed by the same layout ids. add writes both arrays together, so a
     * layout is in one only if it is in the other.
     */
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new SparseArray<>();

    /**
     * Adding the same id twice replaces its earlier name and constructor, because SparseArray.put
     * overwrites the entry.
     */
    private static void add(int layoutId, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> binding) {
        NAMES.put(layoutId, name);
        BINDINGS.put(layoutId, binding);
    }

    static {
        // Each name here must equal the layout's file name, because getDataBinder compares the
        // root's tag with it; a mismatch throws when that layout is bound.
        add(R.layout.activity_about, "activity_about", ActivityAboutBindingImpl::new);
        add(R.layout.activity_login, "activity_login", ActivityLoginBindingImpl::new);
        add(R.layout.fragment_face, "fragment_face", FragmentFaceBindingImpl::new);
        add(R.layout.activity_face_detail, "activity_face_detail", ActivityFaceDetailBindingImpl::new);
        add(R.layout.activity_word_detail, "activity_word_detail", ActivityWordDetailBindingImpl::new);
        add(R.layout.activity_buy_vip, "activity_buy_vip", ActivityBuyVipBindingImpl::new);
        add(R.layout.activity_vip_history, "activity_vip_history", ActivityVipHistoryBindingImpl::new);
        add(R.layout.activity_user_integral, "activity_user_integral", ActivityUserIntegralBindingImpl::new);
        add(R.layout.activity_text_to_mp3, "activity_text_to_mp3", ActivityTextToMp3BindingImpl::new);
        add(R.layout.activity_app_setup, "activity_app_setup", ActivityAppSetupBindingImpl::new);
        add(R.layout.activity_bind_phone_with_ver_code, "activity_bind_phone_with_ver_code", ActivityBindPhoneWithVerCodeBindingImpl::new);
        add(R.layout.activity_privacy_setting, "activity_privacy_setting", ActivityPrivacySettingBindingImpl::new);
        add(R.layout.activity_skin_main, "activity_skin_main", ActivitySkinMainBindingImpl::new);
        add(R.layout.activity_short_cuts_groups, "activity_short_cuts_groups", ActivityShortCutsGroupsBindingImpl::new);
        add(R.layout.activity_shot_cuts_sentences, "activity_shot_cuts_sentences", ActivityShotCutsSentencesBindingImpl::new);
        add(R.layout.activity_splash_screen, "activity_splash_screen", ActivitySplashScreenBindingImpl::new);
        add(R.layout.activity_splash, "activity_splash", ActivitySplashBindingImpl::new);
        add(R.layout.setup_wizard, "setup_wizard", SetupWizardBindingImpl::new);
        add(R.layout.activity_key_board_choose, "activity_key_board_choose", ActivityKeyBoardChooseBindingImpl::new);
        add(R.layout.activity_main_search, "activity_main_search", ActivityMainSearchBindingImpl::new);
        add(R.layout.activity_custom_skin, "activity_custom_skin", ActivityCustomSkinBindingImpl::new);
        add(R.layout.dialog_custom_skin_vip, "dialog_custom_skin_vip", DialogCustomSkinVipBindingImpl::new);
        add(R.layout.dialog_custom_skin_finish, "dialog_custom_skin_finish", DialogCustomSkinFinishBindingImpl::new);
        add(R.layout.activity_my_skins, "activity_my_skins", ActivityMySkinsBindingImpl::new);
        add(R.layout.activity_my_emojis, "activity_my_emojis", ActivityMyEmojisBindingImpl::new);
        add(R.layout.activity_skin_download_success, "activity_skin_download_success", ActivitySkinDownloadSuccessBindingImpl::new);
        add(R.layout.activity_skin_types, "activity_skin_types", ActivitySkinTypesBindingImpl::new);
        add(R.layout.activity_skin_list, "activity_skin_list", ActivitySkinListBindingImpl::new);
        add(R.layout.fragment_emoji, "fragment_emoji", FragmentEmojiBindingImpl::new);
        add(R.layout.fragment_skins, "fragment_skins", FragmentSkinsBindingImpl::new);
        add(R.layout.activity_app_settings, "activity_app_settings", ActivityAppSettingsBindingImpl::new);
        add(R.layout.activity_rec_words_settings, "activity_rec_words_settings", ActivityRecWordsSettingsBindingImpl::new);
        add(R.layout.activity_replace_text_settings, "activity_replace_text_settings", ActivityReplaceTextSettingsBindingImpl::new);
        add(R.layout.activity_add_replace_text, "activity_add_replace_text", ActivityAddReplaceTextBindingImpl::new);
        add(R.layout.activity_fuzzy_word_settings, "activity_fuzzy_word_settings", ActivityFuzzyWordSettingsBindingImpl::new);
        add(R.layout.activity_emoji_details, "activity_emoji_details", ActivityEmojiDetailsBindingImpl::new);
        add(R.layout.fragment_mine, "fragment_mine", FragmentMineBindingImpl::new);
        // Like every entry, the referenced constructor is called through BiFunction.apply with the
        // component and the view, so it must take exactly those two arguments in that order.
        add(R.layout.activity_skins_details, "activity_skins_details", ActivitySkinsDetailsBinding::new);
        add(R.layout.view_empty, "view_empty", ViewEmptyBindingImpl::new);
    }

    /**
     * Called for a single inflated root view: the id selects the constructor, and the name checks
     * the view before anything is built.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding = BINDINGS.get(layoutId);
        // An unknown layout id returns null before the tag is read, so views of other layouts are
        // never checked here.
        if (binding == null) {
            return null;
        }
        Object tag = view.getTag();
        // For activity_about the expected tag is "layout/activity_about_0"; a view with no tag or
        // with any other tag fails the check and throws.
        if (!("layout/" + NAMES.get(layoutId) + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + NAMES.get(layoutId) + " is invalid. Received: " + tag);
        }
        // Only reached after the tag matched, so each constructor can rely on its root being the
        // layout it expects.
        return binding.apply(component, view);
    }

    /**
     * Layouts whose binding spans several root views go through this overload. It returns null for
     * every id, so no layout in the table is bound this way.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverses the tag check: it rebuilds the expected tag for each entry and returns the first id
     * whose tag matches.
     */
    @Override
    public int getLayoutId(String tag) {
        // A linear scan on every call; with the 39 layouts added above, a miss compares all 39
        // before giving up.
        for (int i = 0; i < NAMES.size(); i++) {
            if (("layout/" + NAMES.valueAt(i) + "_0").equals(tag)) {
                return NAMES.keyAt(i);
            }
        }
        // A null or unknown tag gives 0, because no tag string built from the table equals it.
        return 0;
    }

    /**
     * No binding-variable ids are named, so every id converts to null.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
