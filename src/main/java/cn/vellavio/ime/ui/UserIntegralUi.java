/*
 * Observable state for the input-statistics screen: a layout-direction flag fixed at construction,
 * and the latest statistic, which the activity pushes in through updateStatistic.
 */
package cn.vellavio.ime.ui;

import android.preference.PreferenceManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import cn.vellavio.ime.bean.UserInputStatisticBean;
import cn.vellavio.ime.ucenter.UserIntegralActivity;

import unnamed.Language;
import unnamed.PrefUtils;

/** What the input statistics screen shows: the statistic last read, laid out left to right in Chinese. */
public class UserIntegralUi extends BaseObservable {
    public final ObservableBoolean isLtr = new ObservableBoolean();
    public UserInputStatisticBean statistic;

    public UserIntegralUi(UserIntegralActivity activity) {
        // True only when the stored language is Chinese; it is read once, so a later language
        // change does not show here.
        isLtr.set(Language.CHINESE.getCode().equals(PrefUtils.getLanguage(
                PreferenceManager.getDefaultSharedPreferences(activity))));
    }

    public void updateStatistic(UserInputStatisticBean statistic) {
        this.statistic = statistic;
        // statistic is a plain field, not an observable, so notifyChange refreshes every binding
        // on this object.
        notifyChange();
    }
}
