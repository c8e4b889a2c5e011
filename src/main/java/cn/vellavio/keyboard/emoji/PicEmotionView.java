/*
 * A keyboard panel that shows picture emotions in a 4-column grid with one tab per pack.
 * loadEmotions flattens everything into sections: a header entry, then that pack's pictures, first
 * for the built-in pack copied out of assets and then for each pack recorded in Realm. Selecting a
 * tab scrolls the grid to that pack's header, and scrolling the grid moves the tab indicator; the
 * scrolling flag keeps the two from driving each other. Tapping a picture passes its path to a
 * share route chosen by the package name of the app being typed into. imeService must be set
 * through setKeyboardActionListener before taps or the add-more button are used.
 */
package cn.vellavio.keyboard.emoji;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.skinmanage.SkinMainActivity;
import cn.vellavio.ime.common.FileUtils;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.RealmUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EmotionEntry;
import unnamed.EmotionFace;
import unnamed.EntryBase;
import unnamed.RealmObjectBase;
import unnamed.ShareUtils;

public class PicEmotionView extends FrameLayout {

    public TabLayout tabLayout;
    public EmotionRecyclerView emotionRecyclerView;
    public PicEmotionAdapter adapter;
    public LatinIME imeService;

    /**
     * Set while a tab selection is moving the grid, so that onScrolled does not move the tabs back
     * in response. It is cleared when the jump finishes or the grid goes idle.
     */
    public boolean scrolling = false;

    /**
     * A flat list of headers and pictures in display order. Each tab's tag is the index of its
     * header here.
     */
    public List<EmotionEntry> sections;

    public String getPackageNameForUid(int uid) {
        PackageManager pm = imeService.getBaseContext().getPackageManager();
        return pm.getNameForUid(uid);
    }

    public void loadEmotions() {
        List<? extends RealmObjectBase> mData;
        // Cleared first, so calling this again rebuilds the list rather than appending to it.
        sections.clear();
        // The first header has tab index 0 and an icon resource rather than a path. The tab loop
        // below relies on it sitting at index 0.
        sections.add(new EmotionEntry(true, "ئىزدەش", 0, R.mipmap.icon));
        // The built-in pack is vellavio_emotion_1.gif to vellavio_emotion_22.gif. Each is copied out of
        // assets, and the returned path serves as both key and path.
        for (int i = 1; i < 23; i++) {
            String emotionFile = "vellavio_emotion_" + i + ".gif";
            String key = FileUtils.copyAssetAndWrite(getContext(), emotionFile);
            EmotionFace emotionFace = new EmotionFace(key, key);
            sections.add(new EmotionEntry(2, emotionFace, 1));
        }

        RealmUtils realmUtils = new RealmUtils();
        // Packs recorded in Realm. Each contributes a header and its pictures only if its info.ini
        // has content.
        mData = realmUtils.findAllinList(FaceModel.class);
        int tabIndex = 1;
        for (int i = 0; i < mData.size(); i++) {
            FaceModel faceModel = (FaceModel) mData.get(i);
            // The save directory is joined to file names with no separator added, so it must
            // already end with one.
            String info = faceModel.getSaveDir() + "info.ini";
            String infoStr = FileUtils.getFileContent(info);
            // A pack with a missing or empty info.ini is removed from Realm and skipped without
            // using up a tab index. This keeps tab indexes equal to the tab positions built below.
            if (infoStr == null || infoStr.isEmpty()) {
                realmUtils.deleteByName(FaceModel.class, "faceId", faceModel.getFaceId());
                continue;
            }

            // The header is added before the JSON is parsed, so a pack whose info.ini fails to
            // parse still gets a tab.
            sections.add(new EmotionEntry(true, faceModel.getFaceName(), tabIndex++, faceModel.getSaveDir() + faceModel.getFaceIcon()));
            try {
                JSONObject jsonInfo = new JSONObject(infoStr);
                JSONArray jsonArray = jsonInfo.getJSONArray("pics");
                for (int j = 0; j < jsonArray.length(); j++) {
                    // Each name in pics is joined to the save directory: with directory "/d/" and
                    // pics ["a.gif","b.gif"], the entries get keys "/d/a.gif" and "/d/b.gif". A
                    // JSONException stops the rest of this pack's pictures but not the later
                    // packs.
                    sections.add(new EmotionEntry(2,
                            new EmotionFace(
                                    faceModel.getSaveDir() + jsonArray.getString(j),
                                    faceModel.getSaveDir() + jsonArray.getString(j)), 1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Tabs are rebuilt from scratch, one per header, in list order.
        tabLayout.removeAllTabs();

        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).isHeader) {
                TabLayout.Tab tab = tabLayout.newTab();

                // The tag is the header's position in sections, which onTabSelected scrolls to.
                tab.setTag(i);
                if (i == 0) {
                    tab.setCustomView(createResourceTab(sections.get(i).getIconRes()));
                } else {
                    // Every header after index 0 loads its icon from a file path.
                    tab.setCustomView(createImageTab(i));
                }
                tabLayout.addTab(tab);
            }
        }
    }

    public void setKeyboardActionListener(LatinIME imeService) {
        this.imeService = imeService;
    }

    public View createImageTab(int index) {
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.pic_emotion_tab_item, null);
        // createFromPath returns null when the file cannot be decoded, which leaves the icon
        // empty.
        Drawable d = BitmapDrawable.createFromPath(sections.get(index).getIconPath());
        ((ImageView) customView.findViewById(R.id.icon)).setImageDrawable(d);
        return customView;
    }

    /**
     * The argument is used as a drawable resource id.
     */
    public View createResourceTab(int index) {
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.pic_emotion_tab_item, null);
        ((ImageView) customView.findViewById(R.id.icon)).setImageResource(index);
        return customView;
    }

    public String getPName() {
        // Finds the package of the app currently bound to the input method from its uid.
        int uid = imeService.getCurrentInputBinding().getUid();
        return getPackageNameForUid(uid);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        String message = "PicEmotionView onFinishInflate------" + System.currentTimeMillis();
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        emotionRecyclerView = (EmotionRecyclerView) findViewById(R.id.recyclerView);

        // Must exist before loadEmotions, which clears and fills it, and before the adapter is
        // built on it.
        sections = new ArrayList<>();
        loadEmotions();
        adapter = new PicEmotionAdapter(R.layout.emotion_section_head, sections);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        emotionRecyclerView.setLayoutManager(gridLayoutManager);
        // Each entry supplies its own span out of the grid's 4 columns.
        adapter.setSpanSizeLookup((gridLayoutManager1, position) -> sections.get(position).getSpanSize());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            EntryBase item = sections.get(position);
            // Taps on headers are ignored.
            if (!item.isHeader) {
                final String tPath = ((EmotionFace) item.t).getKey();
                final String pName = getPName();
                // Two package names each get a dedicated ShareUtils call with the picture path.
                // Any other app gets the share view, made visible and given the path to send.
                if (pName.equals("com.tencent.mm")) {
                    ShareUtils.shareToWeixin(tPath);
                } else if (pName.equals("com.tencent.mobileqq")) {
                    ShareUtils.shareToQq(tPath, imeService);
                } else {
                    imeService.mEmotionShareView.updateShareVisibility();
                    imeService.mEmotionShareView.setVisibility(View.VISIBLE);
                    imeService.mEmotionShareView.setSendPath(tPath);
                }
            }
        });
        emotionRecyclerView.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // 列表滚动回调
        emotionRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Reaching idle ends a smooth scroll started by a tab, so tab tracking resumes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // During user scrolling, the tab only changes when the first visible cell is a
                // header; scrolling within a pack keeps the current tab.
                if (!scrolling) {
                    int index = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    EmotionEntry entry = sections.get(index);
                    if (entry.isHeader) {
                        int tabIndex = entry.getTabIndex();
                        // Moves the indicator to the header's tab index without selecting that
                        // tab, so onTabSelected does not run.
                        tabLayout.setScrollPosition(tabIndex, 0f, true);
                    }
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Raised first, so the scroll this method starts does not move the tabs through
                // onScrolled.
                scrolling = true;
                int position = 0;

                // A tab without a tag falls back to position 0.
                if (tab.getTag() != null) {
                    position = (int) tab.getTag();
                }

                GridLayoutManager linearLayoutManager = ((GridLayoutManager) emotionRecyclerView.getLayoutManager());

                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                // The header is below the visible range, so the grid smooth-scrolls there. The
                // scrolling flag stays true until the idle state clears it.
                if (position > lastItem) {
                    RecyclerView.SmoothScroller linearSmoothScroller = new TopLinearSmoothScroller(getContext());
                    linearSmoothScroller.setTargetPosition(position);
                    linearLayoutManager.startSmoothScroll(linearSmoothScroller);
                } else if (position < firstItem) {
                    emotionRecyclerView.scrollToPosition(position);
                    scrolling = false;
                } else {
                    // The header is on screen, so its child view is position minus firstItem. For
                    // example, first visible 10 and header 14 give child 4, and scrolling by that
                    // child's top (say 300 px) brings it to the top.
                    int top = emotionRecyclerView.getChildAt(position - firstItem).getTop();
                    emotionRecyclerView.scrollBy(0, top);
                    scrolling = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        findViewById(R.id.add_more).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(imeService, SkinMainActivity.class);
            // NEW_TASK is needed because the activity is started from the input service, not from
            // an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            imeService.startActivity(intent);
        });

        FontUtils.setSettingFont((ViewGroup) findViewById(R.id.pic_emotion), 0);
    }

    public PicEmotionView(@NonNull Context context) {
        this(context, null);
    }

    public PicEmotionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructors do no setup; children are looked up and wired in onFinishInflate, so the view
     * must be inflated from a layout holding those ids.
     */
    public PicEmotionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
