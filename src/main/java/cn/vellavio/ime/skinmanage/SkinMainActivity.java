/*
 * Runs the app's main tabbed screen, where a five-entry bottom navigation bar drives a ViewPager
 * holding four fragments. Nav index 2 has no page and opens TranslateActivity instead, so nav 3
 * maps to page 2 and nav 4 maps to page 3. selectedIndex holds the last nav index that owns a
 * page; onResume and the login callback restore the bar's highlight from it. onCreate also sets up
 * a floating button that starts screen capture once login and overlay/storage permissions are in
 * place, shows the privacy dialog, and restores the saved user. Outside restricted mode, tab and
 * video selections are sent as analytics events.
 */
package cn.vellavio.ime.skinmanage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.vellavio.base.BaseFragment;
import cn.vellavio.base.ViewManager;
import cn.vellavio.film.app.activity.RankingFragmentNew;
import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.UserInfo;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.databinding.ActivitySkinMainBinding;
import cn.vellavio.ime.fab.MediaProjectionStarterActivity;
import cn.vellavio.ime.facemanage.EmojiFragment;
import cn.vellavio.ime.facemanage.SkinsFragment;
import cn.vellavio.ime.translate.TranslateActivity;
import cn.vellavio.ime.ucenter.FragmentMine;
import cn.vellavio.ime.utils.FontUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.next.easynavigation.adapter.ViewPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccessChecker;
import unnamed.ActivityInitializer;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.FeatureSwitch;
import unnamed.MenuCallback;
import unnamed.MenuItem;
import unnamed.MenuItemBuilder;
import unnamed.OverlayPermissionHelper;
import unnamed.PermissionRequest;
import unnamed.PrefsManager;
import unnamed.PrivacyDialog;
import unnamed.Result;
import unnamed.ResultCallback;
import unnamed.TabItem;
import unnamed.TabItemBuilder;

@Route(path = "/app/skinMainActivity/")
public class SkinMainActivity extends Base2Activity implements MenuCallback {

    /**
     * Set in onCreate from getBaseBinding; every later callback in this class dereferences it.
     */
    public ActivitySkinMainBinding binding;

    /**
     * Filled by ARouter.inject in onCreate; when true the screen opens on the Me tab (nav 4, page
     * 3).
     */
    @Autowired(name = "isNeedLogIn")
    public boolean needLogIn;

    /**
     * Kept separately so that selecting nav 3 can reload its data and attach the click listener.
     */
    public RankingFragmentNew rankingFragment;
    /**
     * Analytics label of the latest selection; an index outside 0–4 leaves the previous label,
     * which is null on the first such call.
     */
    public String selectedTab;
    /**
     * List order defines the nav indexes that onItemSelected switches on.
     */
    public ArrayList<MenuItem> menuItems;
    /**
     * Four pages in order: skins, emoji, ranking, mine; page index differs from nav index from nav
     * 3 onward.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * A nav index, not a page index; nav 2 is never stored here because translate opens another
     * activity.
     */
    public int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place before any view is created.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);

        setStatusTransparent(R.color.white);
        setDarkStatusIcon(true);
        // The cast relies on getContentViewId naming activity_skin_main, the layout this binding
        // type matches.
        binding = (ActivitySkinMainBinding) getBaseBinding();
        FontUtils.setSettingFont(binding.rootLayout, 0);

        // Must run before the needLogIn check below, otherwise the field keeps its false default.
        ARouter.getInstance().inject(this);
        ActivityInitializer.init(this);
        // The spacer height comes from ActivityInitializer.statusBarHeight, so init has to be
        // called first.
        binding.statusView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ActivityInitializer.statusBarHeight));

        // The first tab fixes colors, text sizes and typeface; every later tab is copied from the
        // previous one through from() and changes only its title.
        TabItemBuilder paintTabBuilder = TabItemBuilder.create(getResources().getString(R.string.skins));
        paintTabBuilder.setSelectedColor(getResources().getColor(R.color.fontBlue));
        paintTabBuilder.setNormalColor(Color.GRAY);
        paintTabBuilder.setSelectedTextSize(13);
        paintTabBuilder.setNormalTextSize(12);
        paintTabBuilder.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALKATIP Basma Tom.TTF"));
        TabItem tabPaint = paintTabBuilder.build();

        // The other four menu items are built with MenuItemBuilder.from on this item and replace
        // only their animations and tab.
        MenuItemBuilder paintItemBuilder = MenuItemBuilder.create("paint.json", MenuItem.ResourceType.Assets, tabPaint, "dash");
        paintItemBuilder.setLoop(false);
        MenuItem menuItemPaint = paintItemBuilder.build();

        TabItemBuilder emojiTabBuilder = TabItemBuilder.from(tabPaint);
        emojiTabBuilder.setTitle(getResources().getString(R.string.tab_emoji));
        TabItem tabEmoji = emojiTabBuilder.build();
        MenuItemBuilder emojiItemBuilder = MenuItemBuilder.from(menuItemPaint, tabEmoji);
        emojiItemBuilder.setSelectedAnimation("emoji-wink.json");
        emojiItemBuilder.setNormalAnimation("emoji-wink.json");
        emojiItemBuilder.setLoop(false);
        MenuItem menuItemEmoji = emojiItemBuilder.build();

        TabItemBuilder translateTabBuilder = TabItemBuilder.from(tabEmoji);
        translateTabBuilder.setTitle(getResources().getString(R.string.tab_translate));
        TabItem tabTranslate = translateTabBuilder.build();
        MenuItemBuilder translateItemBuilder = MenuItemBuilder.from(menuItemPaint, tabTranslate);
        translateItemBuilder.setSelectedAnimation("menu.json");
        translateItemBuilder.setNormalAnimation("menu.json");
        MenuItem menuItemTranslate = translateItemBuilder.build();

        TabItemBuilder filmTabBuilder = TabItemBuilder.from(tabTranslate);
        filmTabBuilder.setTitle(getString(R.string.tab_video));
        TabItem tabFilm = filmTabBuilder.build();
        MenuItemBuilder filmItemBuilder = MenuItemBuilder.from(menuItemPaint, tabFilm);
        filmItemBuilder.setSelectedAnimation("tab_video.json");
        filmItemBuilder.setNormalAnimation("tab_video.json");
        MenuItem menuItemFilm = filmItemBuilder.build();

        TabItemBuilder meTabBuilder = TabItemBuilder.from(tabFilm);
        meTabBuilder.setTitle(getResources().getString(R.string.tab_me));
        MenuItemBuilder meItemBuilder = MenuItemBuilder.from(menuItemPaint, meTabBuilder.build());
        meItemBuilder.setSelectedAnimation("me.json");
        meItemBuilder.setNormalAnimation("me.json");
        MenuItem menuItemMe = meItemBuilder.build();

        // Index 0 skins, 1 emoji, 2 translate, 3 video, 4 me.
        menuItems = new ArrayList<>(5);
        menuItems.add(menuItemPaint);
        menuItems.add(menuItemEmoji);
        menuItems.add(menuItemTranslate);
        menuItems.add(menuItemFilm);
        menuItems.add(menuItemMe);

        binding.bottomNav.setCallback(this);
        binding.bottomNav.setMenuItemList(menuItems);

        // 将Fragment添加到集合中
        fragments.add(new SkinsFragment());
        fragments.add(new EmojiFragment());
        // Held in rankingFragment as well as the list so the nav 3 case can reach it directly.
        rankingFragment = RankingFragmentNew.newInstance(this);
        fragments.add(rankingFragment);
        fragments.add(new FragmentMine());
        // 设置ViewPager的适配器
        binding.viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // With four pages, a limit of 4 keeps every fragment alive, so switching tabs does not
        // rebuild them.
        binding.viewPager.setOffscreenPageLimit(4);
        // 根据语言设置底部导航条的方向
        binding.bottomNav.setLayoutDirection(language.equals("zh") ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        // These index pairs are set directly and do not go through onItemSelected, so
        // selectedIndex is updated here as well.
        if (needLogIn) {
            // Nav 4 is the Me tab, which lives on page 3 because translate has no page.
            binding.bottomNav.setSelectedIndex(4);
            binding.viewPager.setCurrentItem(3);
            selectedIndex = 4;
        }

        Intent intent = getIntent();
        // Only the key's presence is checked and its value is ignored; this runs after the
        // needLogIn block, so it wins when both apply.
        if (intent != null && intent.hasExtra("tabPosition")) {
            binding.bottomNav.setSelectedIndex(1);
            binding.viewPager.setCurrentItem(1);
            selectedIndex = 1;
        }
        // Saved user JSON is parsed into Constants.user; an empty stored value leaves
        // Constants.user untouched.
        String userInfoStr = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("responseInfo", "");
        if (userInfoStr != null && !userInfoStr.isEmpty()) {
            Constants.user = new Gson().fromJson(userInfoStr, UserInfo.class);
        }

        // show() is called on every creation unless the app is in restricted mode.
        if (!AppState.isRestrictedMode()) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this, false, false, language);
            privacyDialog.show();
        }

        // Build.VERSION_CODES.N is API 24, so the floating button needs API 25 or higher and no
        // restricted mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && !AppState.isRestrictedMode()) {

            binding.floatDragLayout.setOnClickListener(view -> requestStoragePermissionAndStart());
            // After 2.5 s, capture starts automatically only if the "fab" switch is on, the stored
            // flag is "yes", and overlay plus both storage permissions are already granted;
            // nothing is requested here.
            new Handler().postDelayed(() -> {
                if (FeatureSwitch.isEnabled("fab")) {
                    String autoOpenFloat = PrefsManager.getInstance().getStore(AppConfig.AppConfigKeys.AppInfo).getPreferences().getString("isNeedAutoOpenFab", "");
                    if (StringUtils.checkNull(autoOpenFloat) && autoOpenFloat.equals("yes") && OverlayPermissionHelper.canDrawOverlays(this) && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        startScreenCapture();
                    }
                }
            }, 2500);

        } else {
            // Below API 25 or in restricted mode, both the floating button and its animation are
            // hidden.
            binding.floatDragLayout.setVisibility(View.GONE);
            binding.animationView.setVisibility(View.GONE);
        }
    }

    /**
     * Login comes first; with any of the three permissions missing it only issues a request whose
     * callback is empty, so capture starts on a later tap once all are granted.
     */
    public final void requestStoragePermissionAndStart() {

        // need log in
        if (!AccessChecker.checkLogin(this)) return;

        //检查悬浮窗和存储权限
        if (!OverlayPermissionHelper.canDrawOverlays(this) || ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            //未获得权限
            PermissionRequest.with(this).request(granted -> {
            }, Constants.KEYBOARD_FLOAT_WINDOW, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            //已获得权限,启动屏幕共享
            startScreenCapture();
        }

    }

    /**
     * NEW_TASK with CLEAR_TOP and RESET_TASK_IF_NEEDED launches the capture starter in its own
     * task, clearing activities above an existing instance.
     */
    public final void startScreenCapture() {
        Intent intent = new Intent(SkinMainActivity.this, MediaProjectionStarterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_skin_main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 退到手机的桌面
    public void exitToHome() {
        // Sends the user to the launcher, then finishes every activity tracked by ViewManager.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        // 杀死所有activity
        ViewManager.getInstance().finishAllActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK: instead of the default back handling, this activity finishes
        // and the app exits to the home screen.
        if (keyCode == 4) {
            finish();
            exitToHome();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The flag is cleared before relaunching so the new instance does not restart again; a
        // zero transition hides the swap.
        if (isLanguageSwitched()) {
            setLanguageSwitched(false);
            startActivity(getIntent());
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the highlight from selectedIndex, so returning from TranslateActivity selects the
        // last paged tab instead of translate.
        binding.bottomNav.setSelectedIndex(selectedIndex);
        // Example: "fab" on, API 30, not restricted gives VISIBLE; API 24 gives GONE whatever the
        // switch says.
        int visibility = !FeatureSwitch.isEnabled("fab") || Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || AppState.isRestrictedMode() ? View.GONE : View.VISIBLE;
        binding.floatDragLayout.setVisibility(visibility);
        new Handler().postDelayed(() -> {
            if (FeatureSwitch.isEnabled("fab")) {
                // The "ug" language gets open_fab.json and every other language gets
                // open_fab_zh.json, played 1 s after resume at 1.5x speed.
                binding.animationView.setAnimation(language.equals("ug") ? "open_fab.json" : "open_fab_zh.json");
                binding.animationView.setSpeed(1.5f);
                binding.animationView.playAnimation();
            }
        }, 1000);
    }

    /**
     * Takes a page index, not a nav index; an out-of-range index or other exception is printed and
     * ignored.
     */
    public final void restoreFragmentStatusBar(int index) {
        try {
            if (fragments.get(index) instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragments.get(index);
                baseFragment.restoreStatusBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemUnselected(int index, MenuItem menuItem) {
    }

    @Override
    public void onItemReselected(int index, MenuItem menuItem) {
    }

    @Override
    public void onItemSelected(int previousIndex, int index, MenuItem menuItem) {
        // Maps nav index to page: 0→0, 1→1, 3→2, 4→3; case 2 opens an activity and leaves the page
        // and selectedIndex as they were.
        switch (index) {
            case 0:
                binding.viewPager.setCurrentItem(0);
                restoreFragmentStatusBar(0);
                selectedIndex = 0;
                selectedTab = "tab_skin";
                break;
            case 1:
                binding.viewPager.setCurrentItem(1);
                restoreFragmentStatusBar(1);
                selectedIndex = 1;
                selectedTab = "tab_emoji";
                break;
            case 2:
                // 判断用户是否登录
                openTranslateOrLogin();
                selectedTab = "tab_translate";
                break;
            case 3:
                binding.viewPager.setCurrentItem(2);
                selectedIndex = 3;
                if (rankingFragment != null) {
                    // Reloads with the current language on every selection of this tab and
                    // replaces the click listener each time.
                    rankingFragment.reloadData(this, language);

                    rankingFragment.setVideoItemClickListener((classifyTitle, videoTitle) -> {
                        if (!AppState.isRestrictedMode()) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("video_title", videoTitle);
                            // Only the video title is logged; classifyTitle is received but not
                            // sent.
                            MobclickAgent.onEventObject(SkinMainActivity.this, "video_item_click", map);
                        }
                    });
                }
                selectedTab = "tab_video";
                break;
            case 4:
                binding.viewPager.setCurrentItem(3);
                restoreFragmentStatusBar(3);
                selectedIndex = 4;
                selectedTab = "tab_me";
                break;
        }
        // Logged after every selection, including translate, whether or not the user then logs in.
        Map<String, Object> map = new HashMap<>();
        map.put("selected_tab", selectedTab);
        if (!AppState.isRestrictedMode()) {
            MobclickAgent.onEventObject(SkinMainActivity.this, "app_tabs", map);
        }
    }

    @Override
    public void onItemClicked(int index, MenuItem menuItem) {
    }

    public final void openTranslateOrLogin() {
        // need log in
        if (!AccessChecker.isLoggedIn(SkinMainActivity.this)) {
            AccessChecker.showLogin(SkinMainActivity.this, new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    // Runs whatever the login result is, putting the highlight back on the last
                    // paged tab.
                    binding.bottomNav.setSelectedIndex(selectedIndex);
                }
            });
            return;
        }
        Intent intent = new Intent(SkinMainActivity.this, TranslateActivity.class);
        // REORDER_TO_FRONT brings an existing TranslateActivity forward instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        SkinMainActivity.this.startActivity(intent);
    }

}
