/*
 * Drives a keyboard skin editor: a live preview keyboard sits above a five-tab pager (global, key,
 * font, sound, animation). Each tab's pick is parsed into a component, stored in a field and
 * pushed into the preview views. The toolbar settings item flips editTarget between 0 and 1, and
 * every refresh method reads the per-target slot of the chosen resources. Confirming checks login,
 * bound phone and VIP level, then runs SkinCreator on a worker thread with all the collected
 * state. A Handler hands the result back to the main thread, which saves preferences, reloads the
 * skin on an io scheduler and moves to a result page.
 */
package cn.vellavio.ime.customskin;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.PreEntrustWebIdBean;
import cn.vellavio.ime.bean.UserInfoBean;
import cn.vellavio.ime.bean.VipBean;
import cn.vellavio.ime.bean.VipPriceBean;
import cn.vellavio.ime.bean.skin.Resource;
import cn.vellavio.ime.bean.skin.Skin;
import cn.vellavio.ime.bean.skin.SkinKey;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.FileUtils;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.customskin.anim.AnimFragment;
import cn.vellavio.ime.customskin.cropImage.CropImage;
import cn.vellavio.ime.customskin.font.FontFragment;
import cn.vellavio.ime.customskin.global.ComponentBaseFragment;
import cn.vellavio.ime.customskin.key.KeyFragment;
import cn.vellavio.ime.customskin.sound.SoundFragment;
import cn.vellavio.ime.databinding.ActivityCustomSkinBinding;
import cn.vellavio.ime.fab.MediaProjectionStarterActivity;
import cn.vellavio.ime.receiver.SkinChangeReceiver;
import cn.vellavio.ime.ui.CustomSkinsUi;
import cn.vellavio.ime.utils.AssetsUtil;
import cn.vellavio.ime.utils.ShowToast;
import cn.vellavio.keyboard.clipboard.ClipBoardView;
import cn.vellavio.keyboard.extendsinput.ExtendsInputView;
import cn.vellavio.keyboard.internal.KeyAnimationView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LoadingDialog;
import unnamed.AnimationSet;
import unnamed.AppState;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;
import unnamed.ComponentParser;
import unnamed.ConfirmDialogBuilder;
import unnamed.CreateSkinDialogBuilder;
import unnamed.CropInput;
import unnamed.EffectComponentListener;
import com.bumptech.glide.Glide;
import unnamed.KeyComponent;
import unnamed.KeyComponentListener;
import unnamed.KeyGraphicSpec;
import unnamed.KeyPressEffectListener;
import cn.vellavio.ime.ucenter.OneKeyLoginHelper;
import cn.vellavio.ime.ucenter.OneKeyLoginResultListener;
import io.reactivex.Observable;
import unnamed.PermissionRequest;
import unnamed.PermissionUtils;
import unnamed.PrefUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.SimpleObserver;
import unnamed.SkinCreator;
import unnamed.SkinItem;
import unnamed.SkinParser;
import unnamed.SkinResources;
import unnamed.SoundComponent;
import unnamed.SoundComponentListener;
import unnamed.ActivityThemer;
import unnamed.VipDialogBuilder;

/**
 * The key press callbacks come from the preview keyboard, and the one-key login result callbacks
 * come from oneKeyLogin.
 */
public class CustomSkinActivity extends BaseActionBarActivity implements KeyPressEffectListener, OneKeyLoginResultListener {

    /**
     * Set in onCreate from the base class binding; every view reference below is taken from it in
     * bindViews.
     */
    public ActivityCustomSkinBinding binding;

    public OneKeyLoginHelper oneKeyLogin;
    /**
     * The same id is passed to the API factory, to registerApp and into each PayReq.
     */
    private final static String appId = "YOUR_WECHAT_APP_ID";

    //UI control
    public Handler createHandler;
    // Background image view
    public KeyAnimationView backgroundView;
    // Foreground toolbar background view
    public KeyAnimationView foregroundView;
    /**
     * The preview keyboard. It receives the font, colour, key component and keyboard layout, and
     * reports presses back to this activity.
     */
    public CustomKeyboardView keyboardView;
    public LinearLayout toolbarContainer;
    /**
     * The preview, animation and more-keys placers are all positioned with the cloud plus toolbar
     * height as their vertical offset.
     */
    public KeyPreviewPlacerView keyPreviewPlacer;
    public KeyAnimationPlacerView keyAnimationPlacer;
    public MoreKeysPlacerView moreKeysPlacer;
    /**
     * True once a photo background is in use. The background and foreground refreshes then skip
     * the bundled resources, and the flag is passed to SkinCreator.
     */
    public boolean hasCustomImage;

    /**
     * Registered in setupListeners during onCreate, because activity result launchers must be
     * registered before the activity starts.
     */
    public ActivityResultLauncher pickCameraLauncher;
    public ActivityResultLauncher pickImageLauncher;
    public ActivityResultLauncher<CropInput> cropImageLauncher;


    /**
     * Scale relative to a 1080-pixel-wide screen. A 720-pixel screen gives 0.6667 and a 1440-pixel
     * one gives 1.3333. It scales the key width thresholds in getPressEffectId.
     */
    public float densityScale;

    // Components
    public Skin skin;
    /**
     * Parsed global component holding the background, foreground and toolbar icon resources. Each
     * refresh method dereferences it unless a custom image is active.
     */
    public SkinResources skinResources;
    /**
     * The sound and effect components are null until picked, or after the first list entry is
     * chosen. onKeyPress checks both for null before use.
     */
    public KeyComponent keyComponent;
    public SoundComponent soundComponent;
    public AnimationSet effectComponent;

    // Typeface
    public Typeface typeface;
    /**
     * Filesystem path of the chosen font, given to SkinCreator only when customFont is true.
     */
    public String fontPath;
    public boolean customFont;

    // Custom background image for edit target 0
    public Bitmap globalBitmap;
    // Custom background image for edit target 1
    public Bitmap keyBitmap;
    /**
     * Indices into skin.keyboards grouped by language toolbar item. Rows 0, 1 and 2 belong to
     * toolbar items 6, 7 and 8. Pressing an already selected item cycles through its row.
     */
    public final int[][] keyboardGroups = new int[][] {
            new int[] {0, 1, 2},
            new int[] {3},
            new int[] {4, 5},
    };
    /**
     * Per-group press counter. Taken modulo the row length, it picks the keyboard; it is
     * incremented without bound and only ever read through the modulo.
     */
    public final int[] groupIndexes = new int[] { 0, 0, 0 };
    private static final int CHINESE_KEYBOARD_GROUP = 0;
    /**
     * Nine toolbar views. refreshToolbarIcons pairs slot i with toolbarSpecs entry i, so the order
     * set in bindViews must match the spec order.
     */
    public ToolbarItemView[] toolbarItems = new ToolbarItemView[9];
    private static final int CHINESE_KEYBOARD_ITEM = 6;
    /**
     * Starts at item 6, matching group 0 and keyboard 0, the item selected in bindViews.
     */
    public int selectedToolbarIndex = CHINESE_KEYBOARD_ITEM;
    public int currentKeyboardIndex = CHINESE_KEYBOARD_GROUP;

    // Edit target index (0 or 1), toggled by the settings toolbar item
    public int editTarget = 0;
    /**
     * Key text colour per edit target, written by the font tab and passed to SkinCreator.
     */
    public int[] fontColors = new int[] { 0, 0 };

    // 0: not vip  1: vip  -1: not loaded
    public int vipLevel = -1;
    /**
     * Name of the last VIP-only item picked by a non-VIP user, passed to the VIP dialog as its
     * selected item.
     */
    public String pendingVipSource = "";
    /**
     * Set once a payment or contract request is sent, so onResume re-checks VIP status and
     * checkVipStatus logs the analytics event.
     */
    public boolean paymentPending;
    /**
     * Filled by loadVipPrices only for non-VIP users and handed to the VIP dialog; it stays null
     * until that request returns.
     */
    public List<VipPriceBean> vipPrices;
    public AppCompatDialog vipDialog;

    /**
     * The five fragments are added to fragments in tab order. Their positions 0 to 4 are the badge
     * indices cleared by dismissBadge.
     */
    public ComponentBaseFragment componentFragment;
    public KeyFragment keyFragment;
    public FontFragment fontFragment;
    public SoundFragment soundFragment;
    public AnimFragment animFragment;

    public ViewPager viewPager;

    public CustomSkinsUi ui;
    public TabsView tabsView;
    public List<String> tabTitles;
    public List<Fragment> fragments;

    /**
     * Layout the base activity inflates; getBaseBinding in onCreate is cast to its binding class.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_custom_skin;
    }

    /**
     * The order matters: bindViews sets the view fields, initData uses them and loads default
     * components, then setupListeners registers the launchers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCustomSkinBinding) getBaseBinding();
        ui = new CustomSkinsUi(this);
        binding.setUi(ui);
        // Example: a 1080-pixel-wide screen gives a scale of exactly 1.0.
        densityScale = getResources().getDisplayMetrics().widthPixels / 1080.0f;
        setTitle(getString(R.string.skins));
        ActivityThemer.applyStatusBar(this);
        bindViews();
        initData();
        setupListeners();
    }

    /**
     * Sets the action bar, the confirm and back actions, and the three image result launchers.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupListeners() {
        setBackground(R.color.white_alpha);
        setRightText(getString(R.string.confirm2), getResources().getColor(R.color.fontBlue));
        // Returning false leaves swipes to the pager; on finger lift the keyboard area is faded
        // out through showKeyboardCapture.
        viewPager.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showKeyboardCapture();
            }
            return false;
        });

        setOnRightIconClick(new RightIconListener() {

            @Override
            public void onRightTextClick(AppCompatTextView editText) {
                // A result of -1 goes straight to the login and VIP checks. Any other position
                // opens a confirm dialog naming that tab's title, whose confirm button continues
                // the same way.
                if (tabsView.getNotSettingConfigPosition() == -1) {
                    checkLoginAndCreate();
                } else {
                    ConfirmDialogBuilder builder = new ConfirmDialogBuilder(CustomSkinActivity.this);
                    String msg = CustomSkinActivity.this.getString(R.string.dialog_custom_skin_alert_tips);
                    builder.setMessage(String.format(msg, tabTitles.get(tabsView.getNotSettingConfigPosition())));
                    builder.setConfirmListener(v -> CustomSkinActivity.this.checkLoginAndCreate());
                    builder.setTitle(tabTitles.get(viewPager.getCurrentItem()));
                    builder.create().show();
                }
            }

            @Override
            public void onPreClick(AppCompatImageView editText) {
                showExitDialog();
            }

        }, ToolbarIcon.Pre, ToolbarIcon.RightText);

        // TakePicturePreview delivers a thumbnail Bitmap despite the parameter name, or null if
        // the user cancels.
        pickCameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), uri -> {
            if (uri == null) return;

            //Set the background picture on the keyboard interface
            setCustomImage(uri);
        });

        // GetContent returns the picked content Uri, or null on cancel. The image goes through the
        // crop screen before use.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri == null) return;

            // Crop the picked image before it becomes the background
            launchCrop(uri);
        });

        // The cropped result is opened through the content resolver and decoded. An IOException is
        // only printed, leaving the background unchanged.
        cropImageLauncher = registerForActivityResult(new CropImage(), uri -> {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Bitmap bm = BitmapFactory.decodeStream(in);
                setCustomImage(bm);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Caches binding views into fields, loads the bundled preview font and wires the language and
     * settings toolbar items.
     */
    public final void bindViews() {
        // Bundled default font; applyFontSelection reloads it when the first font entry is chosen.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/VellavioSkin.ttf");
        backgroundView = binding.imeBg;
        foregroundView = binding.toolbarBg;
        keyboardView = binding.customKeyboard;
        viewPager = binding.pager;
        tabsView = (TabsView) binding.tabsView;
        keyPreviewPlacer = binding.previewPlacer;
        keyAnimationPlacer = binding.animPlacer;
        moreKeysPlacer = binding.moreKeysPlacer;
        toolbarContainer = binding.toolbarLayout;
        toolbarItems[0] = binding.toolbarHide;
        toolbarItems[1] = binding.toolbarSettings;
        toolbarItems[2] = binding.toolbarTranslator;
        toolbarItems[3] = binding.toolbarOcr;
        toolbarItems[4] = binding.toolbarEmoji;
        toolbarItems[5] = binding.toolbarFloating;
        toolbarItems[6] = binding.toolbarZh;
        // Item 6 starts selected to match selectedToolbarIndex and currentKeyboardIndex 0.
        toolbarItems[6].setSelected(true);
        selectedToolbarIndex = 6;
        // Only items 6 to 8 switch keyboards; switchToolbarItem subtracts 6 to get the group row.
        toolbarItems[6].setOnClickListener(v -> switchToolbarItem(6));
        toolbarItems[7] = binding.toolbarEn;
        toolbarItems[7].setOnClickListener(v -> switchToolbarItem(7));
        toolbarItems[8] = binding.toolbarUg;
        toolbarItems[8].setOnClickListener(v -> switchToolbarItem(8));
        keyboardView.setOnKeyPressEffectListener(this);
        // Flips editTarget between 0 and 1, then redraws everything that reads the per-target slot
        // and tells the keyboard view the new target.
        binding.toolbarSettings.setOnClickListener(v -> {
            editTarget = editTarget == 0 ? 1 : 0;
            refreshBackgroundPreview();
            refreshForegroundPreview();
            refreshToolbarIcons();
            keyboardView.onIndexChanged(v, editTarget);
        });
    }

    /**
     * Builds the tabs, parses the keyboard structure for the screen width, sizes the layout from
     * it and loads the bundled global and key components.
     */
    public final void initData() {
        oneKeyLogin = new OneKeyLoginHelper(this);
        oneKeyLogin.setOnOneKeyLoginResultListener(this);
        initFragments();

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The structure JSON comes back as one string with line breaks removed; see readAssetText.
        String skinConfig = readAssetText("structure.json");
        SkinParser parser = new SkinParser();
        skin = parser.parse(this, skinConfig, screenWidth);

        // Heights come from the parsed skin. The toolbar-plus-cloud container gets their sum,
        // which is the same offset later passed to the placers.
        binding.contentLayout.getLayoutParams().height = skin.global.height;
        binding.toolCloudLayout.getLayoutParams().height = skin.global.toolbarHeight + skin.global.cloudHeight;
        binding.cloud.getLayoutParams().height = skin.global.cloudHeight;
        toolbarContainer.getLayoutParams().height = skin.global.toolbarHeight;
        keyboardView.setFont(typeface);
        keyboardView.onIndexChanged(keyboardView, editTarget);
        keyboardView.setKeyboard(skin.keyboards.get(currentKeyboardIndex));

        // skinResources must be set before the three refresh calls, which read its id arrays. Any
        // exception here is swallowed, leaving skinResources or keyComponent unset.
        try {
            InputStream is = getAssets().open("default.global");
            skinResources = ComponentParser.parseGlobal(this, is);
            refreshBackgroundPreview();
            refreshForegroundPreview();
            refreshToolbarIcons();

            is = getAssets().open("default.key");
            keyComponent = ComponentParser.parseKey(this, is);
            keyboardView.setKeyComponent(keyComponent);
        } catch (Exception e) {
            // default components could not be loaded
        }
    }

    /**
     * Creates the five tab fragments with their callbacks, attaches them to the pager and keeps
     * the tab strip and pager in sync both ways.
     */
    public final void initFragments() {
        tabTitles = new ArrayList<>(Arrays.asList(
                getString(R.string.tab_custom_skin_global),
                getString(R.string.tab_custom_skin_key),
                getString(R.string.tab_custom_skin_font),
                getString(R.string.tab_custom_skin_sound),
                getString(R.string.tab_custom_skin_anim)
        ));
        fragments = new ArrayList<>();
        componentFragment = new ComponentBaseFragment();
        componentFragment.setListener2(new ComponentBaseFragment.SkinListener() {

            @Override
            public void onPhotoBgChanged(boolean isPhotoBg) {
                // Switching the photo toggle only changes the flag. The previously stored bitmap
                // for the current edit target, possibly null, is shown again.
                hasCustomImage = isPhotoBg;
                refreshBackgroundPreview();
                refreshForegroundPreview();
                refreshPreview();
            }

            @Override
            public void onCameraClicked() {
                // With the permission already granted, the camera opens at once. Otherwise it
                // opens only when the request callback reports the camera request code.
                if(PermissionUtils.hasPermission(CustomSkinActivity.this, "android.permission.CAMERA")){
                    // Has camera permission, use it directly
                    pickCameraLauncher.launch(null);
                } else {
                    // No camera permission, request it through PermissionRequest
                    PermissionRequest.with(CustomSkinActivity.this)
                            .request(permissionResult -> {
                                if(permissionResult == Constants.REQUEST_CODE_CAMERA){
                                    // Apply for camera permissions successfully, continue to perform camera operations
                                    pickCameraLauncher.launch(null);
                                }
                            }, Constants.REQUEST_CODE_CAMERA,"android.permission.CAMERA");
                }
            }

            @Override
            public void onAlbumClicked() {
                // Same pattern as the camera, using the storage permission and the storage request
                // code.
                if(PermissionUtils.hasPermission(CustomSkinActivity.this, "android.permission.READ_EXTERNAL_STORAGE")){
                    // Has storage permission, use it directly
                    pickImageLauncher.launch("image/*");
                } else {
                    // No storage permission, request it through PermissionRequest
                    PermissionRequest.with(CustomSkinActivity.this)
                            .request(permissionResult -> {
                                if(permissionResult == Constants.REQUEST_CODE_STORAGE){
                                    // Apply for read external storage permissions successfully, continue to perform read external storage operations
                                    pickImageLauncher.launch("image/*");
                                }
                            }, Constants.REQUEST_CODE_STORAGE,"android.permission.READ_EXTERNAL_STORAGE");
                }
            }

            @Override
            public void onItemApply(int index, SkinItem item) {
                // A VIP item can still be applied; a non-VIP user only gets a toast, and the name
                // is remembered for the VIP dialog.
                checkVipItem(item.isVipItem(), item.getName());
                // The fragment's category decides which parser runs, and the result is assigned as
                // SkinResources through the generic cast in parseComponent.
                skinResources = parseComponent(componentFragment.getCategory(), openComponentStream(item.isAsset(), item.getPath()));
                refreshBackgroundPreview();
                refreshForegroundPreview();
                refreshToolbarIcons();
                tabsView.dismissBadge(0);
                refreshPreview();
            }

        });

        keyFragment = new KeyFragment();
        keyFragment.setListener2(new KeyComponentListener(this));

        fontFragment = new FontFragment();
        fontFragment.setListener3(new FontFragment.FontListener() {

            @Override
            public void onFontSelected(int index, SkinItem item) {
                // The font is applied only with storage read permission, since a downloaded font
                // is loaded from a file path.
                if(PermissionUtils.hasPermission(CustomSkinActivity.this,"android.permission.READ_EXTERNAL_STORAGE")){
                    // Has storage permission, use it directly
                    applyFontSelection(index, item);
                } else {
                    // No storage permission, request it through PermissionRequest
                    PermissionRequest.with(CustomSkinActivity.this)
                            .request(permissionResult -> {
                                if(permissionResult == Constants.REQUEST_CODE_STORAGE){
                                    // Apply for read external storage permissions successfully, continue to perform read external storage operations
                                    applyFontSelection(index, item);
                                }
                            }, Constants.REQUEST_CODE_STORAGE,"android.permission.READ_EXTERNAL_STORAGE");
                }
            }

            @Override
            public void onColorChanged(int color) {
                // Colours are stored per edit target, so each target can keep its own text colour.
                fontColors[editTarget] = color;
                keyboardView.setColor(color);
                refreshPreview();
            }
        });

        soundFragment = new SoundFragment();
        // The key, sound and animation tabs call back through listener classes built with this
        // activity, which leads to the apply methods below.
        soundFragment.setListener2(new SoundComponentListener(this));

        animFragment = new AnimFragment();
        animFragment.setListener2(new EffectComponentListener(this));

        fragments.add(componentFragment);
        fragments.add(keyFragment);
        fragments.add(fontFragment);
        fragments.add(soundFragment);
        fragments.add(animFragment);

        // The adapter reads the fragments list, so that list must be filled before this.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The limit equals the tab count, so all five pages stay created and keep their state
        // while switching.
        viewPager.setOffscreenPageLimit(tabTitles.size());

        tabsView.setTabs(tabTitles);
        tabsView.setOnTabsItemClickListener(new TabsView.OnTabsItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // Tab clicks move the pager and the page listener moves the tab strip, so both
                // stay on the same position whichever is used.
                viewPager.setCurrentItem(position, true);
                showKeyboardCapture();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabsView.selectTab(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Dispatches on the category string to the matching parser. The unchecked cast means the
     * caller's target type decides the result type, so a mismatch fails only at the assignment.
     * Unknown categories return null.
     */
    @SuppressWarnings("unchecked")
    public final <T> T parseComponent(String category, InputStream is) {
        if (category.equals("global")) {
            return (T) ComponentParser.parseGlobal(this, is);
        }
        if (category.equals("key")) {
            return (T) ComponentParser.parseKey(this, is);
        }
        if (category.equals("anim")) {
            return (T) ComponentParser.parseAnim(this, is);
        }
        if (category.equals("sound")) {
            return (T) ComponentParser.parseSound(this, is);
        }
        return null;
    }

    /**
     * Index 0 restores the bundled font and clears customFont. Other entries load either a bundled
     * asset font or a font file from storage.
     */
    public final void applyFontSelection(int index, SkinItem item) {
        checkVipItem(item.isVipItem(), item.getName());
        if (index == 0) {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/VellavioSkin.ttf");
            customFont = false;
        } else {
            if (item.isAsset()) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/" + item.getPath());
                // Bundled fonts are copied out of assets through AssetsUtil so that fontPath
                // always names a real file for SkinCreator.
                fontPath = AssetsUtil.getFilesFromAssets(this, "fonts", item.getPath()).getPath();
            } else {
                fontPath = item.getPath();
                typeface = Typeface.createFromFile(fontPath);
            }
            customFont = true;
        }
        keyboardView.setFont(typeface);
        tabsView.dismissBadge(2);
        refreshPreview();
    }

    /**
     * Parses the picked key component, gives it to the preview keyboard and clears the key tab
     * badge at position 1.
     */
    public void applyKeyComponent(int index, SkinItem item) {
        checkVipItem(item.isVipItem(), item.getName());
        keyComponent = parseComponent(keyFragment.getCategory(), openComponentStream(item.isAsset(), item.getPath()));
        keyboardView.setKeyComponent(keyComponent);
        tabsView.dismissBadge(1);
        refreshPreview();
    }

    /**
     * Index 0 turns sounds off. For other entries, a failure to parse or copy is printed and
     * leaves the badge in place, while refreshPreview still runs.
     */
    public void applySoundComponent(int index, SkinItem item) {
        checkVipItem(item.isVipItem(), item.getName());
        if (index == 0) {
            soundComponent = null;
        } else {
            try {
                soundComponent = parseComponent(soundFragment.getCategory(), openComponentStream(item.isAsset(), item.getPath()));
                // Copy the sounds to external storage so they can be played
                FileUtils.copyCustomSounds(this, soundComponent);
                // Plays sound id 1 as an audible sample. This only works after the copy above has
                // put the files where playSoundById looks.
                playSoundById(1);
                tabsView.dismissBadge(3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        refreshPreview();
    }

    /**
     * Pager adapter serving the activity's fragments list by position.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Bundled components are read from custom_skin_components in assets. If the asset can't be
     * opened, or isAsset is false, the path is tried as a plain file. When both fail the result is
     * null.
     */
    public final InputStream openComponentStream(boolean isAsset, String path) {
        if (isAsset) {
            try {
                return getAssets().open("custom_skin_components/" + path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            return new FileInputStream(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With a custom image, shows the bitmap for the current edit target, which can be null.
     * Otherwise it loads the target's background resource: type 106 as a looping animation stream,
     * type 105 through Glide's GIF loader, anything else as a still image. An id of 0 or less
     * leaves the current picture unchanged.
     */
    public final void refreshBackgroundPreview() {
        if (hasCustomImage) {
            backgroundView.setImageBitmap(editTarget == 0 ? globalBitmap : keyBitmap);
            return;
        }
        int id = skinResources.backgroundIds[editTarget];
        if (id > 0) {
            Resource res = skinResources.getResource(id);
            if (res.type == 106) {
                backgroundView.setAnimation(new ByteArrayInputStream(res.data), null);
                backgroundView.setRepeatCount(ValueAnimator.INFINITE);
                backgroundView.setSpeed(1);
                backgroundView.playAnimation();
            } else if (res.type == 105) {
                Glide.with(this).asGif().load(res.data).into(backgroundView);
            } else {
                Glide.with(this).load(res.data).into(backgroundView);
            }
        }
    }

    /**
     * Mirrors refreshBackgroundPreview for the toolbar overlay. It differs in two cases: a custom
     * image clears the foreground, and a missing id clears it as well rather than leaving the old
     * image.
     */
    public final void refreshForegroundPreview() {
        if (hasCustomImage) {
            foregroundView.setImageBitmap(null);
            return;
        }
        int id = skinResources.foregroundIds[editTarget];
        if (id > 0) {
            Resource res = skinResources.getResource(id);
            if (res.type == 106) {
                foregroundView.setAnimation(new ByteArrayInputStream(res.data), null);
                foregroundView.setRepeatCount(ValueAnimator.INFINITE);
                foregroundView.setSpeed(1);
                foregroundView.playAnimation();
            } else if (res.type == 105) {
                Glide.with(this).asGif().load(res.data).into(foregroundView);
            } else {
                Glide.with(this).load(res.data).into(foregroundView);
            }
        } else {
            foregroundView.setImageDrawable(null);
        }
    }

    /**
     * Decodes one icon per toolbar slot from skinResources. Selected slots use selectedIds, others
     * use normalIds, both indexed by editTarget. Slots with no matching spec keep their current
     * icon.
     */
    public final void refreshToolbarIcons() {
        for (int i = 0; i < 9; i++) {
            if (skinResources.toolbarSpecs.size() > i) {
                KeyGraphicSpec spec = skinResources.toolbarSpecs.get(i);
                ToolbarItemView iconView = this.toolbarItems[i];
                int resId = iconView.getSelected() ? spec.selectedIds[editTarget] : spec.normalIds[editTarget];
                int iw = spec.iconSize[0];
                int ih = spec.iconSize[1];
                byte[] data = skinResources.getResource(resId).data;
                iconView.setIcon(BitmapFactory.decodeByteArray(data, 0, data.length));
                iconView.setIconSize(iw, ih);
            }
        }
    }

    /**
     * Stores the bitmap in the slot for the current edit target, turns on the photo toggle in the
     * global tab the first time, and shows the picture while clearing the foreground.
     */
    public final void setCustomImage(Bitmap bm) {
        if (!hasCustomImage) {
            componentFragment.setPhotoBgChecked(true);
        }
        hasCustomImage = true;
        if (editTarget == 0) {
            globalBitmap = bm;
        } else {
            keyBitmap = bm;
        }
        Glide.with(this).load(bm).into(backgroundView);
        foregroundView.setImageDrawable(null);
        refreshPreview();
    }

    /**
     * Hands the picked Uri, with the two values 1 and 1, to the crop contract; its result comes
     * back through cropImageLauncher.
     */
    public final void launchCrop(Uri uri) {
        CropInput input = new CropInput(uri, 1, 1);
        cropImageLauncher.launch(input);
    }

    /**
     * Asks the backend for a pre-entrust id and opens the contract web view request with it.
     * paymentPending makes onResume re-check VIP status once the user returns.
     */
    public final void requestWechatEntrustWeb() {
        ApiClient apiClient = ApiService.getInstance();
        apiClient.init();
        ((ApiService)apiClient).getPreEntrustWebId(this, new ChatBubbleCallback<PreEntrustWebIdBean>() {
            @Override
            public void onNext(PreEntrustWebIdBean preEntrustWebIdBean) {
                WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                req.businessType = 12;
                HashMap<String, String> queryInfo = new HashMap<>();
                queryInfo.put("pre_entrustweb_id", preEntrustWebIdBean.getData().getPre_entrustweb_id());
                req.queryInfo = queryInfo;
                Constants.wx_api.sendReq(req);
                paymentPending = true;
            }
        }, "Bearer " + Constants.user.getAccessToken());
    }

    /**
     * The order response is parsed into a VipBean and passed straight to startWechatPay.
     */
    public final void requestVipOrder() {
        ApiClient apiClient = ApiService.getInstance();
        apiClient.init();
        ((ApiService)apiClient).createVipOrder(this, new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String s) {
                VipBean toBean = new Gson().fromJson(s, VipBean.class);
                startWechatPay(toBean);
            }
        }, "Bearer " + Constants.user.getAccessToken());
    }

    /**
     * Prices are parsed only when checkNull accepts the response string. Until then vipPrices
     * stays as it was, possibly null.
     */
    public final void loadVipPrices() {
        ApiClient apiClient = ApiService.getInstance();
        apiClient.init();
        ((ApiService)apiClient).getVipPrices(this, new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String vipStr) {
                if(StringUtils.checkNull(vipStr)){
                    Type listTypePrice = new TypeToken<Collection<VipPriceBean>>(){}.getType();
                    vipPrices = new Gson().fromJson(vipStr, listTypePrice);
                }
            }
        }, Constants.user.getUserId());
    }

    /**
     * Reloads the user profile. vipLevel becomes 0, or 1 when role_id is 2. For VIP users it
     * enables the VIP flags on the static views, closes an open VIP dialog with a success toast
     * and logs the source event if a payment was pending. Non-VIP users trigger a price load
     * instead.
     */
    public final void checkVipStatus() {
        LoadingDialog.show("");
        ApiClient apiClient = ApiService.getInstance();
        apiClient.init();
        ((ApiService)apiClient).getUserInfo(new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String userInfo) {
                UserInfoBean toBean = new Gson().fromJson(userInfo, UserInfoBean.class);
                vipLevel = 0;
                if (toBean.getRole_id() == 2) {
                    if (vipDialog != null) {
                        ShowToast.success(getResources().getString(R.string.vip_open_success));
                        vipDialog.dismiss();
                    }
                    MediaProjectionStarterActivity.setAccurateOcrEnabled(true);
                    ClipBoardView.setIsVip(true);
                    ExtendsInputView.setIsVip(true);
                    vipLevel = 1;
                    if (paymentPending) {
                        Map<String,Object> map = new HashMap<>();
                        map.put("vip_source", "custom_skin");
                        if(!AppState.isInternal()) {
                            MobclickAgent.onEventObject(getApplicationContext(), "vip_source", map);
                        }
                    }
                } else {
                    loadVipPrices();
                }
                // The loading dialog is closed only here, inside onNext.
                LoadingDialog.dismiss();
            }
        }, "Bearer " + Constants.user.getAccessToken(), false);
    }

    /**
     * Gate before creating a skin. Logged-out users are sent to login, and users whose mobile
     * number is null or rejected by checkNull are sent to phone binding. VIP users get the name
     * dialog and non-VIP users get the VIP dialog. While vipLevel is still -1, nothing opens.
     */
    public final void checkLoginAndCreate() {
        if (Constants.user.isLogin()) {
            if (Constants.user.getMobile() == null || !StringUtils.checkNull(Constants.user.getMobile())) {
                ARouter.getInstance()
                        .build("/app/bindPhoneWithVerCodeActivity/").withBoolean("isBind", true).navigation();
            } else {
                if (vipLevel == 1) {
                    CreateSkinDialogBuilder builder = new CreateSkinDialogBuilder(this);
                    // The name entered in the dialog starts the build through createSkinWithName.
                    builder.setOnConfirm(this::createSkinWithName);
                    builder.create().show();
                } else if (vipLevel == 0) {
                    VipDialogBuilder builder = new VipDialogBuilder(this);
                    builder.setPrices(vipPrices);
                    builder.setSelectedItem(pendingVipSource);
                    builder.setActionListener(new VipDialogBuilder.VipActionListener() {
                        @Override
                        public void onEntrustClick() {
                            requestWechatEntrustWeb();
                        }

                        @Override
                        public void onOrderClick() {
                            requestVipOrder();
                        }
                    });
                    vipDialog = builder.create();
                    vipDialog.show();
                }
            }
        } else {
            openLoginPage();
        }
    }

    /**
     * Builds a payment request from the order fields in the VipBean plus a fixed package value.
     * paymentPending is set so that returning to the activity re-checks VIP status.
     */
    public final void startWechatPay(VipBean data) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getApplicationContext(), appId, false);
        wxapi.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = data.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNonceStr();
        req.timeStamp = data.getTimeStamp();
        req.sign = data.getSign();
        req.signType = data.getSignType();
        wxapi.sendReq(req);
        paymentPending = true;
    }

    /**
     * Opens the login route, saves "zh" as the language preference and starts the one-key login
     * flow, whose result arrives in onSuccess or onError.
     */
    public void openLoginPage(){
        ARouter.getInstance().build("/app/loginActivity/").navigation();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        PrefUtils.setLanguage(sharedPreferences, "zh");
        oneKeyLogin.oneKeyLogin();
    }

    /**
     * Runs after a successful build. It points the preferences at the user skin, reloads skin
     * settings on the io scheduler and resets to the default skin if that load throws. Only the
     * outcome is reported on the main thread.
     */
    public final void createSkin() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        PrefUtils.setSkinFileName(sharedPreferences, "UserSkin.skin");
        PrefUtils.setSkinId(sharedPreferences, String.valueOf(SkinCreator.getUserSkinId()));
        PrefUtils.setSkinEnabled(sharedPreferences, true);

        Observable
                .<Boolean>create(emitter -> {
                    try {
                        SkinChangeReceiver.loadSkinSettings(this);
                        emitter.onNext(true);
                    } catch (Throwable e) {
                        // A load failure is emitted as false rather than as an error, so the map
                        // step can reset the skin and onNext can show the failure toast.
                        emitter.onNext(false);
                    }

                })
                .subscribeOn(Schedulers.io())
                .map(isSuccess -> {
                    if (!isSuccess) {
                        SkinChangeReceiver.resetToDefaultSkin(CustomSkinActivity.this);
                    }
                    return isSuccess;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean isSuccess) {
                        if (isSuccess) {
                            ShowToast.success(getString(R.string.custom_skin_create_success));
                            ARouter.getInstance()
                                    .build("/app/skinDownloadSucceedActivity/")
                                    .withString("id", String.valueOf(SkinCreator.getUserSkinId()))
                                    .withString("saveDir", SkinCreator.getSkinDir(String.valueOf(SkinCreator.getUserSkinId())))
                                    .withString("cover", "UserSkinBg.png")
                                    .withString("title", Configs.SkinName).navigation();
                            // The editor closes only on success; after a failure the user can
                            // adjust and try again.
                            finish();
                        } else {
                            ShowToast.error(getString(R.string.custom_skin_create_fail));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        ShowToast.error(getString(R.string.custom_skin_create_fail));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The handler is created here on the main thread, so the worker's result message is handled
     * there. The keyboard bitmap is captured before the thread starts, since view drawing must
     * happen on the main thread.
     */
    public final void createSkinWithName(String skinName) {
        createHandler = new CreateSkinHandler();

        Bitmap keyboardBitmap = captureKeyboardBitmap();
        LoadingDialog.show(getString(R.string.custom_skin_creating));
        new Thread() {

            @Override
            public void run() {
                SkinCreator creator = new SkinCreator();
                // The skin name is written into the shared skin object from the worker thread,
                // just before the build reads it.
                skin.name = skinName;
                boolean isSuccess = creator.build(CustomSkinActivity.this, skin,
                        skinResources, keyComponent, soundComponent, effectComponent,
                        globalBitmap, keyBitmap, hasCustomImage,
                        fontPath, customFont, fontColors,
                        keyboardView.getColorSet(), densityScale,
                        keyboardBitmap);
                Message msg = Message.obtain();
                // 1 means the build succeeded and 2 means it failed; CreateSkinHandler switches on
                // these values.
                msg.what = isSuccess ? 1 : 2;
                createHandler.sendMessage(msg);
            }

        }.start();
    }

    /**
     * Closes the loading dialog and either continues with createSkin or shows the failure toast.
     */
    public class CreateSkinHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            LoadingDialog.dismiss();
            switch (msg.what) {
                case 1:
                    createSkin();
                    break;
                case 2:
                    ShowToast.error(getString(R.string.custom_skin_create_fail));
                    break;
            }
        }
    }

    /**
     * The index must be 6, 7 or 8, because index minus 6 selects the group row. Choosing a new
     * item selects it and shows that group's current keyboard. Pressing the selected item again
     * advances the group counter. Example: item 8 first gives keyboard 4, a second press gives 1 %
     * 2 = 1 so keyboard 5, and a third gives 2 % 2 = 0 so keyboard 4 again.
     */
    public final void switchToolbarItem(int index) {
        int groupId = index - CHINESE_KEYBOARD_ITEM;
        int lastIndex = selectedToolbarIndex;
        if (index != lastIndex) {
            toolbarItems[lastIndex].setSelected(false);
            selectedToolbarIndex = index;
            toolbarItems[index].setSelected(true);
            // Icons are redrawn because selection decides whether the selected or normal icon ids
            // are used.
            refreshToolbarIcons();
            int keyboardId = keyboardGroups[groupId][groupIndexes[groupId] % keyboardGroups[groupId].length];
            keyboardView.setKeyboard(skin.keyboards.get(keyboardId));
            // Previews and animations from the old layout are cleared so none stay over keys that
            // no longer exist.
            keyPreviewPlacer.clearPreviews();
            keyAnimationPlacer.clearAnimations();
        } else {
            groupIndexes[groupId]++;
            int keyboardId = keyboardGroups[groupId][groupIndexes[groupId] % keyboardGroups[groupId].length];
            keyboardView.setKeyboard(skin.keyboards.get(keyboardId));
            keyPreviewPlacer.clearPreviews();
            keyAnimationPlacer.clearAnimations();
        }
    }

    /**
     * Copies the drawing cache before disabling it, because disabling the cache frees the cached
     * bitmap.
     */
    public final Bitmap captureKeyboardBitmap() {
        binding.contentLayout.setDrawingCacheEnabled(true);
        binding.contentLayout.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(binding.contentLayout.getDrawingCache());
        binding.contentLayout.setDrawingCacheEnabled(false);
        return bmp;
    }

    /**
     * Only warns; the item is still applied by the caller. The name is remembered for the VIP
     * dialog.
     */
    public final void checkVipItem(boolean isVip, String name) {
        if (isVip && vipLevel != 1) {
            pendingVipSource = name;
            ShowToast.info(getString(R.string.custom_skin_use_vip_item_tips));
        }
    }

    /**
     * Runs ui.fadeIn on the keyboard area, with a callback that passes the view to
     * ui.setSelectedIndex.
     */
    public void refreshPreview() {
        ui.fadeIn(binding.contentLayout, v -> ui.setSelectedIndex(v));
    }

    /**
     * The counterpart of refreshPreview using ui.fadeOut; it runs on pager touches and tab clicks.
     */
    public final void showKeyboardCapture() {
        ui.fadeOut(binding.contentLayout, v -> ui.setSelectedIndex(v));
    }

    /**
     * Confirmation before leaving. Only the confirm button finishes the activity, and the dialog
     * title is the current tab's title.
     */
    public final void showExitDialog() {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setCancelText(getString(R.string.dialog_custom_skin_alert_cancel1));
        builder.setMessage(getString(R.string.dialog_custom_skin_alert_tips1));
        builder.setConfirmListener(v -> {
            finish();
        });
        builder.setTitle(tabTitles.get(viewPager.getCurrentItem()));
        builder.create().show();
    }

    /**
     * Key types 5 and 6 return 0, which playSoundById treats as silence. Types 1, 3 and 4 use the
     * character sound and types 7 and 8 the special sound. Other types fall to function codes 2
     * and 4, then to the default sound. soundComponent must not be null.
     */
    public final int getKeySoundId(SkinKey key) {
        switch (key.type) {
            case 5:
            case 6:
                return 0;
            case 1:
            case 3:
            case 4:
                return soundComponent.characterSoundId;
            case 7:
            case 8:
                return soundComponent.specialSoundId;
        }
        if (key.functionCode == 2) {
            return soundComponent.backspaceSoundId;
        }
        if (key.functionCode == 4) {
            return soundComponent.enterSoundId;
        }
        return soundComponent.defaultSoundId;
    }

    /**
     * Plays a sound file copied earlier into the TempCustomSounds external folder. Example: id 3
     * with a resource of type 202 resolves to .../TempCustomSounds/Sound3.wav. The player is
     * released on completion or when preparing throws an IOException.
     */
    public final void playSoundById(int soundId) {
        if (soundId == 0) {
            return;
        }
        String playId = String.valueOf(soundId);
        File file = getExternalFilesDir("TempCustomSounds");
        String filePath = file.getAbsolutePath() + "/Sound" + playId  + getSoundExtension(soundId);

        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    /**
     * Resource type 202 maps to .wav and every other type to .mp3. The extension must match the
     * names used when the sounds were copied.
     */
    public final String getSoundExtension(int soundId) {
        SoundComponent.SoundItem item = soundComponent.getSoundItem(soundId);
        Resource res = soundComponent.getResource(item.resId);
        if (res.type == 202) {
            return ".wav";
        }
        return ".mp3";
    }

    /**
     * Key types 5 and 6 get no effect. Otherwise the scaled width is tested first, so narrow keys
     * get the small or medium animation whatever their type. Example: at scale 0.6667 the limits
     * are 73.3 and 100, so a 90-wide key gets mediumKeyAnimId. Only wider keys reach the space,
     * function-code-2 and default checks.
     */
    public final int getPressEffectId(SkinKey key) {
        switch (key.type) {
            case 5:
            case 6:
                return 0;
        }
        if (key.width < (110 * densityScale)) {
            return effectComponent.smallKeyAnimId;
        }
        if (key.width < (150 * densityScale)) {
            return effectComponent.mediumKeyAnimId;
        }
        if (key.type == 8) {
            return effectComponent.spaceAnimId;
        }
        if (key.functionCode == 2) {
            return effectComponent.functionAnimId;
        }
        return effectComponent.defaultAnimId;
    }

    /**
     * Back is consumed to show the exit dialog instead of closing straight away.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return false;
    }

    /**
     * Press feedback for the preview keyboard: a positive effect id is shown above the key, and a
     * sound plays when a sound component is set.
     */
    @Override
    public void onKeyPress(SkinKey key) {
        if (effectComponent != null) {
            int effectId = getPressEffectId(key);
            if (effectId > 0) {
                // The cloud plus toolbar height is passed as an offset because those bars sit
                // above the keyboard in the layout sized in initData.
                keyAnimationPlacer.showKeyAnimation(key, effectComponent, effectId, skin.global.cloudHeight + skin.global.toolbarHeight, editTarget);
            }
        }
        if (soundComponent != null) {
            playSoundById(getKeySoundId(key));
        }
    }

    @Override
    public void onKeyRelease() {
        moreKeysPlacer.hide();
    }

    @Override
    public void onKeyPreview(SkinKey sk) {
        keyPreviewPlacer.showPreview(sk, keyComponent, skin.global.cloudHeight + skin.global.toolbarHeight, editTarget);
    }

    @Override
    public void onKeyLongPress(SkinKey key) {
        moreKeysPlacer.showMoreKeys(key, keyComponent, skin.global.cloudHeight + skin.global.toolbarHeight, editTarget);
    }

    /**
     * Index 0 removes the effect. For other entries the component is parsed and a default key
     * press is triggered so the effect can be seen. A failure is printed and leaves the previous
     * effect in place, while refreshPreview still runs.
     */
    public void applyEffectComponent(int index, SkinItem item) {
        checkVipItem(item.isVipItem(), item.getName());
        if (index == 0) {
            effectComponent = null;
        } else
            try {
                effectComponent = parseComponent(animFragment.getCategory(), openComponentStream(item.isAsset(), item.getPath()));
                keyboardView.triggerDefaultKey();
                tabsView.dismissBadge(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        refreshPreview();
    }

    /**
     * Reads a text asset line by line and joins the lines without separators, which keeps JSON
     * valid but loses line breaks. On an IOException it returns whatever was read so far, possibly
     * an empty string.
     */
    public final String readAssetText(String name) {
        StringBuilder buf = new StringBuilder();
        BufferedReader in = null;
        try {
            in = new BufferedReader(
                    new InputStreamReader(getAssets().open(name)));
            String str;
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buf.toString();
    }

    /**
     * After a successful one-key login, the user is marked logged in and VIP status is loaded,
     * which sets vipLevel for the create flow.
     */
    @Override
    public void onSuccess() {
        Constants.user.setLogin(true);
        checkVipStatus();
    }

    /**
     * Refreshes VIP status each time the activity returns, for example after login or payment.
     * When logged out, the VIP-only flags on the shared static views are turned off.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (paymentPending) {
            checkVipStatus();
        }
        if (Constants.user.isLogin()) {
            checkVipStatus();
        } else {
            MediaProjectionStarterActivity.setAccurateOcrEnabled(false);
            ClipBoardView.setIsVip(false);
            ExtendsInputView.setIsVip(false);
        }
    }

    /**
     * Closes the one-key login page. For any result code other than "700000", it opens the phone
     * binding page with isBind set to false.
     */
    @Override
    public void onError(String resultData) {
        oneKeyLogin.quitLoginPage();
        TokenRet ret = TokenRet.fromJson(resultData);
        if (!"700000".equals(ret.getCode())) {
            ARouter.getInstance().build("/app/bindPhoneWithVerCodeActivity/").withBoolean("isBind", false).navigation();
        }
    }
}
