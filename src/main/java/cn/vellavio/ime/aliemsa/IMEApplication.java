/*
 * Sets up the app once per process. A static block installs default pull-to-refresh header and
 * footer factories. onCreate then sets night mode, applies the locale on older Android, creates
 * the WeChat API, configures xUtils and the RealmManager default, adds screen-size adaptation,
 * logging and routing, starts the discovered application delegates, and loads analytics and fonts.
 * Static fields expose the instance and context to code that has no Context. The delegate list
 * that onCreate fills is walked again for the low-memory, trim and terminate callbacks.
 */
package cn.vellavio.ime.aliemsa;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import cn.vellavio.accessibility.ScreenAccessibilityService;
import cn.vellavio.base.IApplicationDelegate;
import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.utils.ClassUtils;
import cn.vove7.andro_accessibility_api.AccessibilityApi;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.AutoSizeLog;

import unnamed.AppLogger;
import unnamed.AppState;
import unnamed.AppUtils;
import com.bumptech.glide.Glide;
import unnamed.LocaleUtils;
import unnamed.LogLevel;
import unnamed.LogPrinter;
import unnamed.LoggerConfig;
import unnamed.PrefUtils;
import unnamed.PrefsManager;
import unnamed.RealmConfiguration;
import unnamed.RealmManager;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class IMEApplication extends Application {

    public static final String TAG = "IMEApplication";

    public static IMEApplication sInstance;
    public static Context context;
    public static IMEApplication _instance;
    /**
     * Filled in onCreate and iterated by the low-memory, trim and terminate callbacks, which
     * therefore depend on onCreate having run.
     */
    public List<IApplicationDelegate> mAppDelegateList;

    public static Context appContext;

    public static final String ROOT_PACKAGE = "cn.vellavio.ime";

    public static long downloadId;

    public Typeface uiFont;
    public Typeface keyboardFont;
    public Typeface pinYinFont;
    public Typeface wordArtFont;
    public Typeface ugKeyboardFont;

    public static IWXAPI MSGAPI;

    private void createNotificationChannel() {

        // 创建NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            NotificationChannel notificationChannel = new NotificationChannel("1", "notification channel", NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setDescription("notification description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    static {

        // 设置全局默认 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new RefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Called whenever a SmartRefreshLayout needs a header and has none of its own;
                // setting both primary colours to colorPrimary themes every such header alike.
                layout.setPrimaryColorsId(R.color.colorPrimary, R.color.colorPrimary);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });


        // 设置全局默认 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new RefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {

                //指定为经典Footer
                ClassicsFooter footer = new ClassicsFooter(context);
                // Translate style makes the footer move with the content as it is pulled, instead
                // of staying fixed behind it.
                footer.setSpinnerStyle(SpinnerStyle.Translate);
                return footer;
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static IMEApplication getIns() {
        return sInstance;
    }

    public static IMEApplication getInstace() {
        return _instance;
    }

    public Typeface getUiFont() {
        return uiFont;
    }

    public void setUiFont(Typeface uiFont) {
        this.uiFont = uiFont;
    }

    public Typeface getKeyboardFont() {
        return keyboardFont;
    }

    public void setKeyboardFont(Typeface keyboardFont) {
        this.keyboardFont = keyboardFont;
    }

    public Typeface getPinYinFont() {
        return pinYinFont;
    }

    public void setPinYinFont(Typeface pinYinFont) {
        this.pinYinFont = pinYinFont;
    }

    public Typeface getWordArtFont() {
        return wordArtFont;
    }

    public Typeface getUgKeyboardFont() {
        return ugKeyboardFont;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Each call resets the shared Resources to a default Configuration, whose font scale is 1.
        // Text sizes resolved through the application therefore do not follow the system font size
        // setting.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //跟随系统的夜间模式设置
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        // _instance is the application context cast back to this class. It is set first, together
        // with context, so later steps in onCreate can already use getInstace and getContext.
        _instance = (IMEApplication) getApplicationContext();
        context = this;

        // The saved language is applied here only below API 24; on newer versions this method
        // leaves the locale as it is.
        String lang = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(this));

        // 安卓版本低于 24 的通过 LocaleUtils 进行多语言切换
        if (Build.VERSION.SDK_INT < 24) {
            LocaleUtils.setLocale(this, lang);
        }

        // The API object is kept in Constants.wx_api for use by other classes and is registered
        // under the same app id string it was created with.
        Constants.wx_api = WXAPIFactory.createWXAPI(
                this.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        Constants.wx_api.registerApp("YOUR_WECHAT_APP_ID");

        // xUtils, for the video pages (their view injection and sizes)
        org.xutils.x.Ext.init(this);
        // RealmManager.init runs first; the configuration registered as default afterwards carries
        // the file name vellavio.realm and the delete-on-migration policy set on the builder.
        RealmManager.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("vellavio.realm");
        builder.deleteRealmIfMigrationNeeded();
        RealmConfiguration configuration = builder.build();
        RealmManager.setDefaultConfiguration(configuration);

        // 支持自定义 Fragment 的适配，并打印适配日志
        AutoSizeConfig.getInstance().setCustomFragment(true).setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                // Each adapted activity or fragment logs its class name, so a target of class X
                // logs "X onAdaptBefore!". Locale.ENGLISH keeps the formatting independent of the
                // device locale.
                AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
                AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
            }
        });

        // sInstance is assigned only here, after the steps above, so getIns returns null to
        // anything those steps run.
        sInstance = this;
        appContext = getApplicationContext();

        // 初始化 AppUtils
        AppUtils.init(getApplicationContext());

        // 初始化日志
        LoggerConfig config = AppLogger.createLogger("---ProjectLogs---:");
        config.setLogLevel(LogLevel.FULL);  //打印所有级别
        config.setPrinter(new LogPrinter());

        // 初始化
        AppState.init(this);

        // PrefsManager 初始化
        PrefsManager.getInstance().init();

        // 日志显示
        if (AppState.isDebug()) {
            // Debug and log modes are switched on before ARouter.init, and only when
            // AppState.isDebug() is true.
            ARouter.openDebug();
            ARouter.openLog();
        }

        ARouter.init(this);

        // Each object the lookup returns gets onCreate here in list order; the same list is reused
        // for the later memory and terminate callbacks.
        mAppDelegateList = ClassUtils.getObjectsWithInterface(this, IApplicationDelegate.class, ROOT_PACKAGE);
        for (IApplicationDelegate delegate : mAppDelegateList) {
            delegate.onCreate();
        }

        //预初始化
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY", "");

        //友盟初始化
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", "", UMConfigure.DEVICE_TYPE_PHONE, null);

        //自动采集页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // Analytics pre-initialisation runs before full init, and SDK logging is enabled
        // unconditionally, not just in debug.
        UMConfigure.setLogEnabled(true);

        // createFromAsset throws a RuntimeException if a font file is missing from assets. That
        // would end onCreate here, before the accessibility service class is set.
        initFonts();

        //设置基础无障碍服务
        AccessibilityApi.BASE_SERVICE_CLS = ScreenAccessibilityService.class;
    }

    /**
     * Loads each typeface once from assets. ugKeyboardFont and uiFont come from the same file but
     * are separate Typeface objects, so a reference comparison finds them different.
     */
    public void initFonts() {
        ugKeyboardFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/ALKATIP Basma Tom.TTF");
        keyboardFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/vellavio Ekran.ttf");
        uiFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/ALKATIP Basma Tom.TTF");
        pinYinFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/vellavio_py.ttf");
        wordArtFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/vellavio4.ttf");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards the low-memory signal to each delegate in the order onCreate found them.
        Iterator iterator = this.mAppDelegateList.iterator();

        while (iterator.hasNext()) {
            IApplicationDelegate appDelegate = (IApplicationDelegate) iterator.next();
            appDelegate.onLowMemory();
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Iterator iterator = this.mAppDelegateList.iterator();

        while (iterator.hasNext()) {
            IApplicationDelegate appDelegate = (IApplicationDelegate) iterator.next();
            appDelegate.onTerminate();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Glide's memory cache is cleared only at TRIM_MEMORY_MODERATE or above: level 80
        // (TRIM_MEMORY_COMPLETE) clears it, level 20 (TRIM_MEMORY_UI_HIDDEN) does not. Every level
        // is still passed on to the delegates.
        if (level >= TRIM_MEMORY_MODERATE) {
            Glide.get(this).clearMemory();
        }
        Iterator iterator = this.mAppDelegateList.iterator();

        while (iterator.hasNext()) {
            IApplicationDelegate appDelegate = (IApplicationDelegate) iterator.next();
            appDelegate.onTrimMemory(level);
        }
    }
}
