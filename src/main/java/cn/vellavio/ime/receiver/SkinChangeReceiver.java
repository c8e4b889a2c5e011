/*
 * Reloads the keyboard's active skin when a broadcast arrives, and caches skin data in the default
 * shared preferences. onReceive starts reloadSkin, which runs loadSkinSettings on an io thread.
 * That method reads the selected skin id and file name from preferences, and falls back to the
 * default id when the file under skinsDir is gone. It then prefers a JSON copy cached under the
 * id, and parses the skin file or the bundled default.skin asset only when no cached copy exists.
 * The result goes into the shared static Configs.skin, and its sounds, font and splash sounds are
 * copied out through FileUtils. A failed load resets the selection to the default skin and toasts
 * a message on the main thread.
 */
package cn.vellavio.ime.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Environment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.bean.skin.Skin;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.common.FileUtils;
import cn.vellavio.ime.utils.ShowToast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cn.vellavio.ime.LatinIME;
import com.tencent.mm.opensdk.utils.Log;

import java.io.File;
import java.io.IOException;

import unnamed.LoadingDialog;
import unnamed.AppState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.PrefUtils;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.SkinLoader;
import unnamed.GuideDialogs;

public class SkinChangeReceiver extends BroadcastReceiver {
    public static String logTag = SkinChangeReceiver.class.getName();
    public static String skinDateChangeAction = "cn.vellavio.ime.receiver.skin_date_change";

    /**
     * Without a LatinIME, reloadSkin returns at once. The LatinIME also serves as the Context for
     * loading.
     */
    public LatinIME ime;

    /**
     * Taken from the "show_loading" extra in onReceive; when true, a loading dialog is shown.
     */
    public boolean showLoading = false;
    /**
     * Replaced from preferences by the LatinIME constructor and by every reloadSkin call. "zh"
     * picks the Chinese failure toast; any other value picks the Uyghur one.
     */
    public String language = "ug";

    /**
     * Leaves ime null, so onReceive reloads nothing and can only show the loading dialog.
     */
    public SkinChangeReceiver() {
        Log.i(logTag, "null");
        ime = null;
    }

    /**
     * Returns the Skin stored as JSON under skinName by saveSkin. Gson gives null for null or
     * empty JSON, which loadSkinSettings treats as "not cached yet".
     */
    public static Skin loadSkin(String skinName) {
        // create a SharedPreferences object for retreiving skin settings.
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(AppState.getContext());

        String skin_setting = PrefUtils.getSkinJson(pref, skinName);

        return new Gson().fromJson(skin_setting, new TypeToken<Skin>() {
        }.getType());
    }

    /**
     * Writes the fixed default skin name and the id "default", then reloads. reloadSkin calls this
     * after a failed load.
     */
    public static void resetToDefaultSkin(Context context) {
        PrefUtils.setSkinName(PreferenceManager
                        .getDefaultSharedPreferences(AppState.getContext()),
                "\u9ed8\u8ba4\u76ae\u80a4");
        PrefUtils.setSkinId(PreferenceManager
                        .getDefaultSharedPreferences(AppState.getContext()),
                "default");

        loadSkinSettings(context);
    }

    /** Where downloaded skins are kept, a folder per skin id; downloads, this loader and my skins all use it. */
    public static String skinsDir() {
        return Environment.getExternalStorageDirectory() + "/vellavio/.skins/";
    }

    public static void loadSkinSettings(Context context) {
        Log.i(logTag, "loadSkinSettings start");
        SkinLoader skinLoader = new SkinLoader();

        String name = PrefUtils
                .getSkinFileName(PreferenceManager.getDefaultSharedPreferences(context));
        String skinTag = PrefUtils.getSkinId(PreferenceManager
                .getDefaultSharedPreferences(context));

        // The path is skinsDir, then the id, then the file name. For example, id "abc" and name
        // "x.skin" give ".../vellavio/.skins/abc/x.skin".
        File skindir = new File(skinsDir() + skinTag + "/");
        File skinFile = new File(skindir, name);

        // A missing file drops a non-default id from the stored ids and switches the selection to
        // "default". The later file branch is then never reached with the stale skinFile.
        if (!skinFile.exists()) {
            // 如果不是默认皮肤， 删除记录
            if (!"default".equals(skinTag)) {
                PrefUtils.removeSkinId(
                        PreferenceManager
                                .getDefaultSharedPreferences(AppState.getContext()),
                        skinTag);
                Log.i(logTag, "loadSkinSettings delete" + skinTag);
            }

            PrefUtils.setSkinName(PreferenceManager
                            .getDefaultSharedPreferences(AppState.getContext()),
                    "\u9ed8\u8ba4\u76ae\u80a4");
            PrefUtils.setSkinId(PreferenceManager
                            .getDefaultSharedPreferences(AppState.getContext()),
                    "default");

            skinTag = "default";
        }

        // A cached JSON copy wins, so the skin file is parsed only on the first load of an id.
        Skin skin = loadSkin(skinTag);
        if (skin != null) {
            Configs.skin = skin;
            FileUtils.copySkinSounds(context, Configs.skin);
            FileUtils.copySkinFont(context, Configs.skin);
            FileUtils.copyKeyboardSplashSounds(context, Configs.skin);
            Configs.ShowSplash = true;
            Log.i(logTag, "loadSkinSettings load skin " + skinTag);
            return;
        }

        // Set to false only when the skin file fails with an IOException and the default asset is
        // loaded instead. This keeps the default skin from being cached under the custom id.
        boolean cacheSkin = true;
        if (skinTag.equals("default")) {
            try {
                // A failure here is only logged, which leaves Configs.skin at whatever it held
                // before, possibly null.
                Configs.skin = skinLoader.load(context, context.getResources()
                        .getAssets().open("default.skin"));
            } catch (Exception e1) {
                Log.e(logTag, "cant load default skin!----exception=" + e1.toString());
            }

        } else {
            try {
                // Only IOException is caught here. Other exceptions propagate, and reloadSkin
                // turns them into a failed load.
                Configs.skin = skinLoader.load(
                        context, skinFile);
            } catch (IOException e) {
                cacheSkin = false;
                try {
                    Configs.skin = skinLoader.load(context, context
                            .getResources().getAssets().open("default.skin"));
                } catch (Exception e1) {
                    Log.e(logTag,"cant load default skin!----exception="+e1.toString());
                }
            }

        }

        // These null checks are needed because both fallback loads can leave Configs.skin null
        // after only logging.
        if (Configs.skin != null)
            FileUtils.copySkinSounds(context, Configs.skin);
        if (Configs.skin != null)
            FileUtils.copySkinFont(context, Configs.skin);
        if (Configs.skin != null)
            FileUtils.copyKeyboardSplashSounds(context, Configs.skin);
        Configs.ShowSplash = true;
        // store Configs.skin object in shared preferenses
        if (cacheSkin)
            saveSkin(Configs.skin, skinTag);
        Log.i(logTag, "loadSkinSettings end");
    }

    /**
     * Serializes the whole Skin with Gson under skinName. loadSkin reads it back, so later loads
     * skip parsing.
     */
    public static void saveSkin(Skin skin, String skinName) {
        String skinJson = new Gson().toJson(skin);
        PrefUtils.saveSkinJson(
                PreferenceManager.getDefaultSharedPreferences(AppState.getContext()),
                skinJson, skinName);
    }

    public SkinChangeReceiver(LatinIME ime) {
        this.ime = ime;

        language = PrefUtils
                .getLanguage(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()));
    }

    /**
     * 重新加载皮肤
     */
    public void reloadSkin() {
        if (ime == null)
            return;

        language = PrefUtils
                .getLanguage(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()));

        // Emits true when loadSkinSettings finishes and false on any Throwable, then completes.
        // Load errors therefore reach onNext, not onError.
        Observable.<Boolean>create(e -> {
                    try {
                        loadSkinSettings(ime);
                        e.onNext(true);
                    } catch (Throwable ee) {
                        e.onNext(false);
                    }

                    e.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .map(aBoolean -> {
                    // The map runs on the io thread, so resetToDefaultSkin runs its own reload off
                    // the main thread. An exception thrown there would reach onError.
                    if (!aBoolean)
                        resetToDefaultSkin(ime);
                    return aBoolean;
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Boolean isLoadSkinOk) {
                        Log.i(logTag, "onNext");
                        // The toast appears only on failure; the dialog is dismissed either way.
                        if (!isLoadSkinOk)
                            ShowToast.normal(language.equals("zh") ? "皮肤设置失败！" : "ئۇسلۇب تەڭشەش مەغلۇپ بولدى!");
                        // LoadingDialog.dismiss is called from onNext, onError and onComplete, so it runs
                        // on every outcome.
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LoadingDialog.dismiss();
                        Log.i(logTag, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.i(logTag, "onComplete");
                        LoadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The reload starts before the extras are read. A broadcast without extras still reloads
        // but never shows the dialog.
        reloadSkin();

        Log.i(logTag, "skin_date_change");

        // open progress bar
        Bundle extras = intent.getExtras();
        if (extras == null)
            return;

        showLoading = extras.getBoolean("show_loading", false);
        if (showLoading) {
            LoadingDialog.show("");
        }
    }

}
