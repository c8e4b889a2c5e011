/*
 * A single shared counter of input sessions: onCreate sets it to zero, each onStartInputView adds
 * one, and finishing a view or destroying the service logs the running total under KeyboardStats.
 */
package cn.vellavio.ime.utils;

import android.content.Context;

import cn.vellavio.ime.DictionaryFacilitator;
import cn.vellavio.ime.settings.SettingsValues;
import unnamed.AppLogger;

/** Counts the keyboard's input sessions and writes them to the app log. */
public final class StatsUtilsManager {
    private static final String TAG = "KeyboardStats";
    private static final StatsUtilsManager INSTANCE = new StatsUtilsManager();
    /**
     * Counts since the last onCreate, not per view: after three starts, every onFinishInputView
     * logs 3 until the next start.
     */
    private int inputViews;

    public static StatsUtilsManager getInstance() {
        return INSTANCE;
    }

    public void onCreate(Context context, DictionaryFacilitator dictionaryFacilitator) {
        // Resets the count, so a recreated service starts again from 0.
        inputViews = 0;
    }

    public void onLoadSettings(Context context, SettingsValues settingsValues) {
        AppLogger.log(TAG, "settings " + settingsValues.dump());
    }

    public void onStartInputView() {
        inputViews++;
    }

    public void onFinishInputView() {
        AppLogger.log(TAG, "input sessions: " + inputViews);
    }

    public void onDestroy(Context context) {
        AppLogger.log(TAG, "destroyed after " + inputViews + " input sessions");
    }
}
