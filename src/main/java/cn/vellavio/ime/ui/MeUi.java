/*
 * Binding state for the Me page: two observable flags, and click handlers that each pass the tap
 * on to one navigation method of the owning fragment. The language flag is worked out once, in the
 * constructor, from the stored app language. loggedIn starts false, and this class only reads it,
 * so whatever knows the login state has to set it for avatar taps to act on it.
 */
package cn.vellavio.ime.ui;

import android.preference.PreferenceManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import cn.vellavio.ime.ucenter.FragmentMine;
import unnamed.Language;
import unnamed.PrefUtils;

/** What the Me page shows and where its items lead. */
public class MeUi extends BaseObservable {
    public final FragmentMine fragment;
    /** Picks the VIP banner's art: true for the Chinese one. */
    public final ObservableBoolean vip = new ObservableBoolean();
    /**
     * Starts false, and nothing here sets it, so until it is set every avatar tap opens the login
     * screen.
     */
    public final ObservableBoolean loggedIn = new ObservableBoolean();

    public MeUi(FragmentMine fragment) {
        this.fragment = fragment;
        // The language is read only at construction, so a later language change shows only in a
        // new MeUi.
        vip.set(Language.CHINESE.getCode().equals(PrefUtils.getLanguage(
                PreferenceManager.getDefaultSharedPreferences(fragment.getContext()))));
    }

    public void onAvatarClick() {
        // When the user is logged in, an avatar tap does nothing.
        if (!loggedIn.get()) {
            fragment.openLogin();
        }
    }

    public void onVipClick() {
        fragment.openBuyVip();
    }

    public void onTopItemFirstClick() {
        fragment.openMySkins();
    }

    public void onTopItemSecondClick() {
        fragment.openMyEmoji();
    }

    public void onTopItemThirdClick() {
        fragment.openFontList();
    }

    public void onMenuItemFirstClick() {
        fragment.openUserIntegral();
    }

    public void onMenuItemSecondClick() {
        fragment.openFloatingWindow();
    }

    public void onMenuItemThirdClick() {
        fragment.openFeedback();
    }

    public void onMenuItemFourthClick() {
        fragment.openSettings();
    }

    public void onMenuItemFifthClick() {
        fragment.openAboutUs();
    }
}
