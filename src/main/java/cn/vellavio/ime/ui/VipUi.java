package cn.vellavio.ime.ui;

import android.preference.PreferenceManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import cn.vellavio.ime.ucenter.BuyVipActivity;

import unnamed.Language;
import unnamed.PrefUtils;

/** What the buy-VIP screen shows: its Chinese art and left-to-right layout when vipFlag is set. */
public class VipUi extends BaseObservable {
    public final BuyVipActivity activity;
    public final ObservableBoolean vipFlag = new ObservableBoolean();

    public VipUi(BuyVipActivity activity) {
        this.activity = activity;
        vipFlag.set(Language.CHINESE.getCode().equals(PrefUtils.getLanguage(
                PreferenceManager.getDefaultSharedPreferences(activity))));
    }
}
