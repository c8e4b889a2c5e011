/*
 * Base for screens. It records the context's language before creation, wraps each subclass layout
 * inside a common frame with a toolbar and a state overlay, and runs the hooks initView,
 * languageChange and initData in that order during onCreate. The overlay switches between loading,
 * empty, network-error and custom views, and the error and custom views retry by calling initData
 * again. Resources are returned with the font scale forced back to default and AutoSize density
 * applied, so text size does not follow the system setting.
 */
package cn.vellavio.film.app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;

import cn.vellavio.film.app.R;
import cn.vellavio.film.app.widget.StateLyt;
import cn.vellavio.film.app.widget.UiToolBarLyt;

import com.gyf.immersionbar.OSUtils;

import java.util.Locale;

import me.jessyan.autosize.AutoSizeCompat;
import me.yokeyword.fragmentation.SupportActivity;

import org.xutils.x;

import unnamed.ActivityInitializer;
import unnamed.CacheDataHelper;
import unnamed.LoadingDialog;
import unnamed.LocaleUtils;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.RequestCallback;
import unnamed.RetrofitHelper;
import unnamed.ToastUtils;

/**
 *  activity的base类，这里可以一些东西进行抽取，比如toolbar
 */
public abstract class BaseActivity extends SupportActivity {
    /**
     * Found in the shared base layout during onCreate, so it is null before then and setBack must
     * not run earlier.
     */
    public UiToolBarLyt uiTollBar;
    /**
     * Created by showLoadings or cancelLoadings on first use and reused afterwards.
     */
    public LoadingDialog loadingDialog;
    public RetrofitHelper retrofitHelper;
    public StateLyt state_lyt;
    /**
     * True whenever the locale is not right-to-left; set in onCreate and again by languageChange.
     */
    public boolean isChineseLanguage;

    @Override
    public void attachBaseContext(Context newBase) {
        // Runs before onCreate, so language holds the primary language code by the time
        // getResources rebuilds a configuration. From API 24 the first entry of the locale list is
        // used; earlier versions use the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            language =newBase.getResources().getConfiguration().getLocales().get(0).getLanguage();
        }else
            language =newBase.getResources().getConfiguration().locale.getLanguage();

        super.attachBaseContext(newBase);
    }
    /**
     * Time of onCreate in milliseconds, the starting point for getUseMinute.
     */
    public long openThisPage = 0;

    public abstract int initLayout();

    /**
     * This value only matters if getResources runs before attachBaseContext replaces it.
     */
    public String language="ug";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and before any layout is inflated.
        ActivityInitializer.init(this);
        super.onCreate(savedInstanceState);
        initStatusBar();
        openThisPage = System.currentTimeMillis();
        // The initLayout resource goes inside baseView of base_lyt, so uiToolbar and state_lyt
        // come from the shared layout.
        View lyt= View.inflate(this, R.layout.base_lyt,null);
        FrameLayout baseView =lyt.findViewById(R.id.baseView);
        baseView.addView(View.inflate(this,initLayout(),null));
        setContentView(lyt);

        // Injection runs after setContentView, so the annotated views exist in the hierarchy.
        x.view().inject(this);
        // This is a static field, so it holds whichever activity ran onCreate most recently.
        RetrofitHelper.activity = this;
        isChineseLanguage = !LocaleUtils.isRtl();


        // These lookups come before initView so that subclasses can use the helper, toolbar and
        // overlay there.
        retrofitHelper=RetrofitHelper.getInstance();
        uiTollBar=findViewById(R.id.uiToolbar);
        state_lyt=findViewById(R.id.state_lyt);

        initView();
        languageChange();
        initData();
        // initNetwork does nothing here. Subclasses override it to react to a missing connection,
        // both at start and when the request below fails offline.
        if (!NetworkUtils.isNetworkAvailable()) initNetwork();


        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        // An error while offline calls initNetwork and any other error hides the overlay; success
        // and not-found do nothing.
        retrofitHelper.request(new RequestCallback() {
            @Override
            public void onLoadingCacheData() {
                // Here this is the anonymous callback, not the activity.
                CacheDataHelper.loadCache(this);
            }

            @Override
            public void onSuccess(String resutl) {

            }

            @Override
            public void onNotFound(String msg) {

            }

            @Override
            public void onError(Throwable th) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    initNetwork();
                } else {
                    showContent();
                }
            }

        });
        LogUtils.d("========="+getClass().getSimpleName());
    }

    public void initNetwork() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        OSUtils.isEMUI3_x();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void initStatusBar() {
        // Every screen is locked to portrait before its layout is built.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void initView() {
    }

    public void initData() {
    }

    public void languageChange() {
        isChineseLanguage = !LocaleUtils.isRtl();
    }
    public void hideKeyboard() {
        // peekDecorView returns null while no window decor exists, and then nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {        //隐藏键盘
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 返回按钮监听点击事件
     */
    public void setBack() {
        uiTollBar.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                hideKeyboard();
            }
        });
    }

    public void showLoadings() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    public void cancelLoadings() {
        // Called when no dialog exists yet, this creates one only to dismiss it.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.dismiss();
    }

    public void showContent() {
        state_lyt.restoreContent();
        state_lyt.setVisibility(View.GONE);
    }

    public void showNoContentLyt() {
        state_lyt.showEmptyState();
        state_lyt.setVisibility(View.VISIBLE);
    }

    public void showNetLyt() {
        state_lyt.showNetErrorState();
        state_lyt.setVisibility(View.VISIBLE);
        // A retry tap while offline only shows a toast. Online it shows the loading state and
        // reruns initData, which must then call showContent or another state to leave loading.
        state_lyt.setCallBack(view -> {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show(getString(R.string.state_no_net));
                return;
            }
            showLoading();
            initData();

        });
    }

    public void showCustomLyt(String tips) {
        state_lyt.showCustomState(tips);
        state_lyt.setVisibility(View.VISIBLE);
        state_lyt.setCallBack(view -> {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show(getString(R.string.state_no_net));
                return;
            }
            showLoading();
            initData();

        });
    }

    public void showLoading() {
        state_lyt.showLoadingState();
        state_lyt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any font scale other than 1 calls getResources, which writes the default configuration
        // back.
        if (newConfig.fontScale != 1) {

            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }



    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // With a system font scale of 1.3, the configuration is replaced by defaults (scale 1.0)
        // with the saved language as locale; at scale 1 it is left untouched.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            newConfig.setLocale(new Locale(language)); //这里的language是上面获取到的值
            res.updateConfiguration(newConfig,res.getDisplayMetrics());
        }
        // Density is converted only on the main thread, whichever branch ran above.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return res;
    }

    /**
     * Returns whole minutes since onCreate, rounded down: 150000 ms gives 2, and a negative
     * difference, as after the clock moves back, gives 0.
     */
    public int getUseMinute() {
        try {
            long cha = System.currentTimeMillis() - openThisPage;
            long result = cha / 1000 / 60;
            if (result >= 0) return (int) result;
        } catch (Exception e) {
        }
        return 0;
    }


    public void startActivityZ(Intent intent, Bundle bundle) {
        // The bundle travels as one extra under the key "bundle", where the target screen must
        // read it; a null bundle adds nothing.
        if (bundle != null) intent.putExtra("bundle",bundle);
        startActivity(intent);
    }

    public void startActivityZ(Intent intent) {
        startActivity(intent);
    }

    private boolean isWifiProxy() {
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }


}
