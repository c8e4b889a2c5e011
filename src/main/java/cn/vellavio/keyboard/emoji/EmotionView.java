/*
 * Builds and runs the keyboard's emotion panel: a horizontal tab strip above a ViewPager whose
 * pages are the emoji grid, one shared picture grid for sticker packs, a kaomoji page and a
 * built-in pictures page. The tab list is rebuilt from four fixed entries, then packs stored
 * through RealmUtils, then remote packs fetched through ApiService that are not already stored
 * locally. Choosing a pack tab gets its picture paths, either cached on the tab or from a details
 * request, and posts them to picHandler, which fills the grid. Tapping a picture delivers it in a
 * way chosen by the receiving app's package name. The ime field, set by setKeyboardActionListener,
 * is used by the click and commit paths.
 */
package cn.vellavio.keyboard.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.vellavio.accessibility.OpenAccessibilitySettingHelper;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.EmojiDetailsBean;
import cn.vellavio.ime.bean.FaceEmojiBean;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.FileUtils;
import cn.vellavio.ime.facemanage.EmojiDetailsActivity;
import cn.vellavio.ime.skinmanage.SkinMainActivity;
import cn.vellavio.ime.utils.CustomizeDialogUtil;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.RealmUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cn.vellavio.ime.LatinIME;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;
import unnamed.EmotionTabItem;
import unnamed.PrefsManager;
import unnamed.ShareUtils;

/**
 * Serves as the click listener for the back button and for the use button of the picture page;
 * both go through onClick.
 */
public class EmotionView extends LinearLayout implements View.OnClickListener {

    /**
     * Cleared when the user declines the accessibility dialog, so later taps commit the picture
     * path as text without asking again.
     */
    public boolean accessPromptEnabled = true;
    public LatinIME ime;
    public RecyclerView tabRecycler;
    public EmotionTabAdapter tabAdapter;
    public List<EmotionTabItem> tabItems; //表情tab栏容器

    /* 远程表情包 */
    public List<EmotionTabItem> remoteFaceItems;
    /** 远程表情包的完整列表，不按本地ids过滤 */
    private final List<EmotionTabItem> allRemoteFaceItems = new ArrayList<>();
    /** 本地表情包列表数据 */
    public List<EmotionTabItem> localFaceItems;
    /**
     * Holds the same ids as localFaceItems and is used to drop remote packs that are already
     * stored locally.
     */
    public List<Integer> localFaceIds;

    public EmojiEmotionView emojiView;
    /** The kaomoji page and the built-in pictures page, after the pack pictures page. */
    public TextEmotionView textEmotionView;
    public PicEmotionView picEmotionView;

    /**
     * 表情区域
     */
    public List<View> pageViews;
    public EmotionPageAdapter pageAdapter;
    public ViewPager viewPager;
    /**
     * The tab whose pictures were last requested. The details callback compares against it to drop
     * late responses, and the use button reads its id.
     */
    public EmotionTabItem selectedTab;
    public TextView useButton;
    public EmotionPicListAdapter picAdapter;
    public RecyclerView picRecycler;
    /**
     * The adapter's backing list. It is refilled in place, never replaced, so picAdapter keeps
     * seeing the same object.
     */
    public List<String> picPaths;
    public RelativeLayout useArea;
    public RelativeLayout progressArea;


    public EmotionView(@NonNull Context context) {
        this(context, null, 0);
    }

    public EmotionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * In landscape this is LAND_V_Scale × IME_HEIGHT. In portrait it is the scaled keyboard height
     * plus the cloud bar, e.g. V_Scale 1.0, keyboard 600 and cloud 80 give 680.
     */
    private int getEmojiRecyclerHeight() {
        if (Configs.Ori_Land) {
           return (int) (Configs.LAND_V_Scale * Configs.IME_HEIGHT);
        }

        return (int) (Configs.V_Scale * Configs.IME_KEYBOARD_H) + Configs.IME_CLOUD_H;
    }

    private int getEmojiRecyclerWidth() {
        return (int) (Configs.Ori_Land ? Configs.LAND_H_Scale: Configs.H_Scale * Configs.IME_TOOLBAR_H);
    }

    /** 1001：表情图片列表已就绪，刷新图片区域 */
    @SuppressLint("HandlerLeak")
    public Handler picHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // 1001 is the only code handled. Its payload is the picture path list for the selected
            // tab.
            if (msg.what==1001){
                List<String> pics = (List<String>) msg.obj;
                // The paths are copied into picPaths rather than adopting pics, so clearing
                // picPaths later never empties the list cached on the tab.
                picPaths.clear();
                picPaths.addAll(pics);
                picAdapter.notifyDataSetChanged();
                progressArea.setVisibility(INVISIBLE);
                picRecycler.setVisibility(VISIBLE);
            }
        }
    };

    /**
     * Maps the uid of the current input binding to a name through PackageManager.getNameForUid;
     * the picture click handler branches on this name.
     */
    private String getPName(){
        InputBinding inputBinding = ime.getCurrentInputBinding();
        int uid = inputBinding.getUid();
        String pName = getPackageName(uid);
        return pName;
    }

    /**
     * 组装表情tab栏数据
     */
    private void getEmotionTabData() {
        // Both lists are reset first, so repeated calls from showPanel do not duplicate tabs.
        localFaceIds.clear();
        tabItems.clear();
        // Position 0 has no icon resource (-1). The tab click handler treats it as a shortcut to
        // the skin screen, not as a page.
        EmotionTabItem defaultTab = new EmotionTabItem(2);//设置本地图标
        defaultTab.setDownloaded(true);
        defaultTab.setIconRes(-1);
        tabItems.add(defaultTab);

        /*点击表情tab*/
        EmotionTabItem clickTab = new EmotionTabItem(1);//设置本地图标
        clickTab.setDownloaded(true);
        clickTab.setIconRes(R.drawable.ic_emoji);
        tabItems.add(clickTab);
        // Positions 1 to 3 are the emoji, kaomoji and built-in pictures tabs. Position 1 maps to
        // pager page 0, and positions 2 and 3 map to pages 2 and 3.
        tabItems.add(builtInTab(R.drawable.ic_kaomoji));
        tabItems.add(builtInTab(R.drawable.ic_pictures));

        // Local packs start at position 4.
        localFaceItems.clear();
        getLocalFaceEmotionList();
        tabItems.addAll(localFaceItems);

        tabAdapter.notifyDataSetChanged();

        // Remote packs follow the local ones, e.g. with two local packs at 4 and 5 the first
        // remote pack is at 6. Only what remoteFaceItems holds when loadRemoteFaces returns is
        // added here.
        loadRemoteFaces();
        tabItems.addAll(remoteFaceItems);
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * 获取本地表情包数据
     */
    private EmotionTabItem builtInTab(int iconRes) {
        // A type-1 tab already marked as downloaded, carrying only an icon resource.
        EmotionTabItem tab = new EmotionTabItem(1);
        tab.setDownloaded(true);
        tab.setIconRes(iconRes);
        return tab;
    }

    /**
     * For each stored FaceModel, reads info.ini in its save dir as JSON and builds each picture
     * path by putting the save dir before an entry of the pics array, e.g. dir "/f/12/" and entry
     * "a.gif" give "/f/12/a.gif".
     */
    private void getLocalFaceEmotionList() {
        RealmUtils realmUtils = new RealmUtils();
        List<?> faceModels = realmUtils.findAllinList(FaceModel.class);
        for (int i = 0; i < faceModels.size(); i++) {
            FaceModel faceModel = (FaceModel) faceModels.get(i);
            String content = FileUtils.getFileContent(faceModel.getSaveDir() + "info.ini");
            // A pack whose info.ini is missing or empty is removed from the database, so it will
            // not be listed again.
            if (content != null && !content.isEmpty()) {
                try {
                    List<String> picPaths = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(content);
                    JSONArray jsonArray = jsonObject.getJSONArray("pics");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        picPaths.add(faceModel.getSaveDir() + jsonArray.getString(j));
                    }
                    EmotionTabItem localTabItem = new EmotionTabItem(1);
                    localTabItem.setDownloaded(true);
                    localTabItem.setIcon(faceModel.getSaveDir() + faceModel.getFaceIcon());
                    // The faceId is parsed before either list is touched, so a non-numeric id or
                    // bad JSON throws into the catch. The pack is then skipped in both lists and
                    // its record is kept.
                    localTabItem.setId(Integer.parseInt(faceModel.getFaceId()));
                    localTabItem.setPics(picPaths);
                    localFaceItems.add(localTabItem);
                    localFaceIds.add(Integer.parseInt(faceModel.getFaceId()));
                } catch (Exception e) {

                }
            } else {
                realmUtils.deleteByName(FaceModel.class, "faceId", faceModel.getFaceId());
            }
        }
    }

    /**
     * 创建图片或动画表情
     */
    public final void createEmojiPage() {
        // Builds the one picture page shared by every pack tab.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View emojRecyclerPageView = inflater.inflate(R.layout.emotion_page_view, null);
        emojRecyclerPageView.measure(getMeasuredWidth(), getMeasuredHeight());

        // The use area is shown for packs not yet downloaded. Its button opens the details screen
        // for selectedTab.
        useButton = emojRecyclerPageView.findViewById(R.id.use);
        useButton.setOnClickListener(this);
        progressArea = emojRecyclerPageView.findViewById(R.id.progressArea);
        useArea = emojRecyclerPageView.findViewById(R.id.useArea);


        // Created here, before any message can reach picHandler, which writes into this list.
        picPaths = new ArrayList<>();
        picAdapter = new EmotionPicListAdapter(picPaths);
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Pictures of a pack that is not downloaded cannot be sent; a tap only shows the use
            // area.
            if (!selectedTab.isDownloaded()) {
                useArea.setVisibility(VISIBLE);
                return;
            }
            String url = picPaths.get(position);
            String pName = getPName();
            // For this package, the path is committed as text at once when the accessibility
            // service is on and the focused field id equals R.id.canary_text. If the service is
            // off and prompting is still enabled, the dialog is shown instead.
            if (pName.equals("com.tencent.mm")) {
                if (OpenAccessibilitySettingHelper.isAccessibilitySettingsOn(getContext())) {
                    AccessibilityManager aim = (AccessibilityManager) ime.getSystemService(Context.ACCESSIBILITY_SERVICE);
                    EditorInfo editorInfo = ime.getCurrentInputEditorInfo();
                    boolean isTarget_id = editorInfo.fieldId == R.id.canary_text;
                    if (aim.isEnabled() && isTarget_id) {
                        //如果打开服务并且是微信的输入框,直接提交文本
                        ime.getCurrentInputConnection().commitText(url, 0);
                        return;
                    }
                } else {
                    if (this.accessPromptEnabled) {
                        showAccessibilityDialog(url);
                        return;
                    }
                }
                // Reached when the service is on but the field check fails, or when the service is
                // off and the prompt was declined.
                ime.getCurrentInputConnection().commitText(url, 0);
            } else if (pName.equals("com.tencent.mobileqq")) {
                // The second special-cased package gets the path through ShareUtils instead of a
                // commit.
                ShareUtils.shareToQq(url, ime);
            } else {
                // Every other app gets the picture through the keyboard switcher's commitPicture.
                ime.mKeyboardSwitcher.commitPicture(url);
            }

        });
        picRecycler = emojRecyclerPageView.findViewById(R.id.recyclerView);
        // Starts with four columns; onMeasure sets the span count to 7 in landscape and back to 4
        // in portrait.
        picRecycler.setLayoutManager(new GridLayoutManager(getContext(),4));
        picRecycler.setAdapter(picAdapter);

        // It is added right after emojiView, so this grid is pager page 1.
        pageViews.add(emojRecyclerPageView);
        pageAdapter.notifyDataSetChanged();

        ViewGroup emotion_view = (ViewGroup) emojRecyclerPageView.findViewById(R.id.emotion_page_root);
        FontUtils.setSettingFont(emotion_view, 0);

        String s = "viewPageDataList size------" + pageViews.size();
    }


    public final void applySkin() {
        // Every color is indexed by Configs.NightMode, so each skin color array is read at that
        // mode's slot. emojiView is themed through its own applyTheme.
        setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
        findViewById(R.id.lyt_main_tab).setBackgroundColor(Configs.skin.global.toolbarBgColor[Configs.NightMode]);
        findViewById(R.id.tabLayout).setBackgroundColor(Configs.skin.global.toolbarBgColor[Configs.NightMode]);
        findViewById(R.id.back).setBackgroundColor(Configs.skin.global.buttonBgColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.image_back)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        emojiView.applyTheme();
    }

    public final String getPackageName(int uid) {
        PackageManager pm = ime.getBaseContext().getPackageManager();
        return pm.getNameForUid(uid);
    }

    public void refreshTheme() {
        // The emoji refresh is skipped while emojiView has not been inflated yet.
        if (emojiView != null) {
            emojiView.notifyDataChanged();
        }
        applySkin();
    }


    /**
     * 获取远程表情包
     */
    public final void loadRemoteFaces() {
        // Once the full remote list is cached, it is filtered again against the current local ids
        // with no request, so a pack downloaded since the fetch drops out of the remote tabs.
        if (allRemoteFaceItems.size() > 0) {
            remoteFaceItems.clear();
            remoteFaceItems.addAll(allRemoteFaceItems);
            for (int i = 0; i < remoteFaceItems.size(); i++) {
                if (localFaceIds.contains(remoteFaceItems.get(i).getId())) {
                    // The decrement keeps i on the element that moved into the removed slot, e.g.
                    // removing index 2 moves the old index 3 to index 2, and that one is checked
                    // next.
                    remoteFaceItems.remove(i);
                    i--;
                }
            }
        } else {
            // With nothing cached, the list is requested. The callback keeps every pack in
            // allRemoteFaceItems and only packs not stored locally in remoteFaceItems.
            final ApiClient apiClient = ApiService.getInstance();
            apiClient.init();
            ((ApiService) apiClient).requestEmojis(null, new ChatBubbleCallback<String>() {
                @Override
                public void onNext(String data) {
                    remoteFaceItems.clear();
                    allRemoteFaceItems.clear();
                    Gson gson = new Gson();
                    // Gson needs a TypeToken to keep the element type of the generic collection.
                    Type type = new TypeToken<Collection<FaceEmojiBean>>() {
                    }.getType();
                    List<FaceEmojiBean> faceEmoji = gson.fromJson(data, type);

                    for (int i = 0; i < faceEmoji.size(); i++) {
                        EmotionTabItem emojiTabItem = new EmotionTabItem(1);
                        emojiTabItem.setDownloaded(false);
                        emojiTabItem.setIcon(faceEmoji.get(i).getIcon());
                        emojiTabItem.setId(faceEmoji.get(i).getId());
                        allRemoteFaceItems.add(emojiTabItem);
                        // Both lists share the same item object.
                        if (localFaceIds.contains(faceEmoji.get(i).getId())) {
                            continue;
                        }
                        remoteFaceItems.add(emojiTabItem);

                    }
                }

            }, 1);
        }
    }

    /**
     * 重置选择tab按钮，页面切换到第一页，tab栏滚动回起点
     */
    public void showPanel() {
        // Selects the emoji tab (position 1), which matches pager page 0 set below.
        tabAdapter.selectedPosition = 1;
        // Rebuilding here re-reads the local packs, so packs downloaded while the panel was hidden
        // show up and leave the remote tabs.
        getEmotionTabData();
        viewPager.setCurrentItem(0);
        emojiView.updateContent();
        tabRecycler.scrollToPosition(0);
        applySkin();
        setVisibility(View.VISIBLE);
    }

    public final void showAccessibilityDialog(final String text) {

        // The keyboard frame's window token is passed to the dialog.
        View oldTextView = ime.mKeyboardSwitcher.getKeyboardFrame();
        IBinder windowToken = oldTextView.getWindowToken();

        // Positive opens the accessibility settings without sending. Negative commits the path as
        // text and turns prompting off.
        CustomizeDialogUtil.showConfirmDialog(ime,
                "\u0628\u0649\u0631 \u0643\u06c7\u0646\u06c7\u067e\u0643\u0649\u062f\u0627 \u0626\u0649\u067e\u0627\u062f\u06d5 \u064a\u0648\u0644\u0644\u0627\u0634",
                "\u0631\u06d5\u0633\u0649\u0645 \u0626\u0649\u067e\u0627\u062f\u0649\u0644\u06d5\u0631\u0646\u0649 \u062a\u06d0\u062e\u0649\u0645\u06c7 \u0642\u0648\u0644\u0627\u064a \u064a\u0648\u0644\u0644\u0649\u064a\u0627\u0644\u0627\u064a\u0633\u0649\u0632",
                R.drawable.one_key_send_emotion,
                "\u0626\u0627\u0686\u0627\u064a",
                "\u0628\u0648\u0644\u062f\u0649\u0644\u0627",
                true,
                windowToken,
                new CustomizeDialogUtil.AlertDialogBtnClickListener() {
                    @Override
                    public void clickPositive() {
                        OpenAccessibilitySettingHelper.jumpToSettingPage(ime);
                    }

                    @Override
                    public void clickNegative() {
                        ime.getCurrentInputConnection().commitText(text, 0);
                        accessPromptEnabled = false;
                    }
                });
    }


    public static LatinIME getIme(EmotionView emotionView) {
        return emotionView.ime;
    }

    public final void loadEmojiPics(int position) {
        // Shows the spinner and hides the grid and the use area until picHandler gets the
        // pictures.
        useArea.setVisibility(INVISIBLE);
        progressArea.setVisibility(VISIBLE);
        picRecycler.setVisibility(INVISIBLE);
        selectedTab = tabItems.get(position);
        // Cached pictures also go through picHandler, so both paths end in the same UI update.
        if (selectedTab.getPics()!=null && selectedTab.getPics().size()>0){
            Message message = picHandler.obtainMessage();
            message.what = 1001;
            message.obj = selectedTab.getPics();
            picHandler.sendMessage(message);
        }else {
            // Captures the tab at request time.
            final EmotionTabItem requestedTab = selectedTab;
            final ApiClient apiClient = ApiService.getInstance();
            apiClient.init();
            ((ApiService) apiClient).getEmojiDetails(null, new ChatBubbleCallback<String>() {
                @Override
                public void onNext(String data) {
                    Gson gson = new Gson();
                    EmojiDetailsBean emojiDetailsBean = gson.fromJson(data, EmojiDetailsBean.class);
                    List<String> paths = emojiDetailsBean.getPics();
                    requestedTab.setPics(emojiDetailsBean.getPics());
                    // If the user switched tabs before the response arrived, the pictures are
                    // still cached on that tab but are not shown.
                    if (requestedTab != selectedTab) {
                        return;
                    }

                    Message message = picHandler.obtainMessage();
                    message.what = 1001;
                    message.obj = paths;
                    picHandler.sendMessage(message);

                }

            }, ""+selectedTab.getId(), Constants.user.getUserId());
        }


    }


    /**
     * Creates the lists and adapters before getEmotionTabData uses them. Pages are added in a
     * fixed order so page indices match the tab mapping.
     */
    @SuppressLint("InflateParams")
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.back).setOnClickListener(this);
        tabRecycler = findViewById(R.id.tabLayout);
        localFaceIds = new ArrayList<>();
        tabItems = new ArrayList<>();
        remoteFaceItems = new ArrayList<>();
        localFaceItems = new ArrayList<>();

        tabAdapter = new EmotionTabAdapter(tabItems);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens SkinMainActivity on its tab 1. It returns before the selection update, so the
            // highlighted tab stays the same.
            if (position == 0) {
                PrefsManager.getInstance().getStore(AppConfig.AppConfigKeys.AppInfo).getEditor().putString("isNeedAutoOpenFab", "no").commit();
                Intent intent = new Intent();
                intent.setClass(ime, SkinMainActivity.class);
                intent.putExtra("return", "ime");
                intent.putExtra("tabPosition", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ime.startActivity(intent);
                return;
            } else if (position == 1) {
                // Positions of 4 and above load that pack into page 1, e.g. tapping position 5
                // loads tabItems[5] and shows page 1.
                viewPager.setCurrentItem(0);
            } else if (position <= 3) {
                viewPager.setCurrentItem(position);
            } else {
                loadEmojiPics(position);
                viewPager.setCurrentItem(1);
            }

            // Selection is updated only for tabs that switch pages.
            tabAdapter.selectedPosition = position;
            tabAdapter.notifyDataSetChanged();
        });
        //设置LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
         linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycler.setLayoutManager(linearLayoutManager);

        tabRecycler.setAdapter(tabAdapter);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        emojiView = (EmojiEmotionView) inflater.inflate(R.layout.emoji_emotion_view,null);

        /*创建表情页面*/
        pageViews = new ArrayList<>();
        // emojiView is page 0.
        pageViews.add(emojiView);

        pageAdapter = new EmotionPageAdapter(pageViews);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(1);

        // Runs after pageAdapter exists and before the kaomoji and pictures pages are added, which
        // keeps the pack grid at page 1.
        createEmojiPage();
        textEmotionView = (TextEmotionView) inflater.inflate(R.layout.text_emotion_view, null);
        picEmotionView = (PicEmotionView) inflater.inflate(R.layout.pic_emotion_view, null);
        pageViews.add(textEmotionView);
        pageViews.add(picEmotionView);
        pageAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);

        // Tab data comes last, once all four lists and the tab adapter exist.
        getEmotionTabData();
        applySkin();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Back hides the panel. Use opens the details screen with selectedTab's id as a string.
        switch (v.getId()) {
            case R.id.back:
                ime.mKeyboardSwitcher.hideEmotionView();
                break;
            case R.id.use:
                Intent intent = new Intent();
                intent.setClass(ime, EmojiDetailsActivity.class);
                intent.putExtra("id", "" + selectedTab.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ime.startActivity(intent);
                break;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes from Configs and not from the parent's specs. In portrait, e.g. V_Scale 1.0,
        // keyboard 600, toolbar 100 and cloud 80 give sh 780, a pager of 680 and a layout height
        // of 860.
        final float hScale = Configs.Ori_Land ? Configs.LAND_H_Scale: Configs.H_Scale;
        final float vScale = Configs.Ori_Land ? Configs.LAND_V_Scale: Configs.V_Scale;

        final int sw = (int) (hScale * Configs.IME_WIDTH);
        int sh = (int) (vScale * Configs.IME_HEIGHT);

        // picRecycler must already exist, since its GridLayoutManager is cast here.
        GridLayoutManager glm = (GridLayoutManager)picRecycler.getLayoutManager();
        glm.setSpanCount(
        Configs.Ori_Land ? 7: 4
        );
        if (!Configs.Ori_Land) {
            sh = (int)(vScale * Configs.IME_KEYBOARD_H) + Configs.IME_TOOLBAR_H;
            sh += Configs.IME_CLOUD_H;
        }
       ViewGroup.LayoutParams params;
       params = viewPager.getLayoutParams();
       // The pager gets sh minus IME_TOOLBAR_H, while the view's own layout height adds
       // IME_CLOUD_H again.
       params.height = sh - Configs.IME_TOOLBAR_H;
       getLayoutParams().height = sh + Configs.IME_CLOUD_H;
        setMeasuredDimension(sw, sh);
    }
  public void setHardwareAcceleratedDrawingEnabled(boolean enabled) {
      // Only switches to a hardware layer; false leaves the current layer type as it is.
      if (!enabled) return;
      setLayerType(LAYER_TYPE_HARDWARE, null);
  }


    public void setKeyboardActionListener(LatinIME ime) {
        // Call this after inflation, since it passes ime to the three page views created in
        // onFinishInflate.
        this.ime = ime;
        emojiView.attachIme(ime);
        textEmotionView.setKeyboardActionListener(ime);
        picEmotionView.setKeyboardActionListener(ime);
    }
}
