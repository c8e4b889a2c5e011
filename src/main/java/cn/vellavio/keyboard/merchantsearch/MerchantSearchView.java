/*
 * A keyboard-hosted panel for searching merchants and copying a result's name, address or phone.
 * After inflation, onFinishInflate looks up the child views, then sets the hint, font and adapter,
 * applies theme colours and attaches listeners, in that order, and runs a first search with the
 * empty query. Each search sends the current text and wordType to ApiService and replaces the
 * adapter data with the parsed JSON list. showSearch sends keyboard input into searchText through
 * the keyboard's connection, hide turns that off, and each measure pass moves the panel above the
 * keyboard.
 */
package cn.vellavio.keyboard.merchantsearch;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.bean.MerchantsInfoBean;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.ShowToast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cn.vellavio.ime.LatinIME;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ApiService;
import unnamed.ChatBubbleCallback;
import unnamed.PrefUtils;

public class MerchantSearchView extends FrameLayout {
    public LatinIME keyboard;
    public RelativeLayout searchLayout;
    public EditText searchText;
    public ImageView clearButton;
    public ImageView sendButton;
    public RecyclerView resultList;
    public ImageView closeButton;


    /**
     * The preference language: "zh" selects the Chinese hint and toast text, and any other value
     * selects the escaped strings. It is refreshed in initSearch and updatePosition.
     */
    public String language = "ug";
    public MerchantSearchAdapter adapter;
    /**
     * Sent with every search request; setKeyboardWordType derives it from the keyboard subtype
     * language.
     */
    public String wordType="uygur";

    public MerchantSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 应用主题
     */
    public final void applyTheme() {
        // Colours are indexed by Configs.NightMode; with no skin loaded, nothing is changed and
        // the layout defaults stay.
        if (Configs.skin != null && Configs.skin.global != null) {
            searchText.setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
            searchText.setHintTextColor(Configs.skin.global.textColor[Configs.NightMode]);
            setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
            clearButton.setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        }
    }

    /**
     * 关闭
     */
    public void hide() {
        setVisibility(GONE);
        // The null check lets the panel hide before any keyboard is attached; otherwise
        // redirection of key input into searchText is switched off.
        if (keyboard != null) {
            keyboard.mInputLogic.mConnection.setConnect(false);
        }
    }

    /**
     * Needs bindViews to have found the views first, and creates the adapter that bindListeners
     * later uses.
     */
    public final void initSearch() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext());
        language = PrefUtils.getLanguage(prefs);
        String hint = language.equals("zh") ? "请输入维吾尔文" : "\u0626\u06c7\u064a\u063a\u06c7\u0631\u0686\u06d5 \u062e\u06d5\u062a \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u06ad" ;
        searchText.setHint(hint);
        searchText.setTypeface(FontUtils.getKeyBoardTypeFace());
        resultList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        adapter = new MerchantSearchAdapter(new ArrayList<>());
        resultList.setAdapter(adapter);

        // 获取语言识别
        if (keyboard != null && keyboard.mRichImm != null) {
            setKeyboardWordType(keyboard.mRichImm.getCurrentSubtypeLocale().getLanguage());
        }

    }

    /**
     * 绑定事件
     */
    public final void bindListeners() {
        // 关闭
        closeButton.setOnClickListener(v -> {
            hide();
        });
        // 清除搜索框内容
        clearButton.setOnClickListener(v -> {
            searchText.setText("");
        });
        // 搜索
        sendButton.setOnClickListener(v -> {
            // The keyboard must be attached by then; after the search starts, composing text in
            // the editor the keyboard is attached to is finished.
            doSearch(false);
            keyboard.getCurrentInputConnection().finishComposingText();
        });
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search action takes the same path as tapping the send button.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                sendButton.performClick();
                return true;
            }
            return false;
        });
        // 复制名称、地址、号码
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The tag is the name, address or phone that the adapter stored for the tapped row; a
            // missing or empty value copies nothing and shows no toast.
            String tag = (String) view.getTag();
            if (tag != null && !tag.isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", tag);
                clipboard.setPrimaryClip(clip);
                ShowToast.normal(language.equals("zh")? "复制成功！" : "\u0643\u06c6\u067e\u06d5\u064a\u062a\u0649\u0644\u062f\u0649!");
            }
        });
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        // The view lookups must come first, because initSearch and applyTheme use these fields and
        // bindListeners needs the adapter that initSearch creates.
        resultList = findViewById(R.id.tv_search_result);
        closeButton = findViewById(R.id.iv_close);
        searchLayout = findViewById(R.id.rl_search);
        searchText = findViewById(R.id.search_text);
        clearButton = findViewById(R.id.image_clear);
        sendButton = findViewById(R.id.iv_send);
        initSearch();
        applyTheme();
        bindListeners();
        // 初始化加载
        doSearch(true);
    }

    public final void doSearch(boolean firstLoad) {
        String text = searchText.getText().toString();
        // firstLoad allows the empty-query request at startup; later, pressing send with an empty
        // box sends no request.
        if (!firstLoad && text.isEmpty()) return;
        ApiService.getInstance().searchMerchants(new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String response) {
                // The JSON response is parsed as a collection of MerchantsInfoBean, and the result
                // replaces the adapter's whole list.
                Type listType = new TypeToken<Collection<MerchantsInfoBean>>() {}.getType();
                List<MerchantsInfoBean> merchants = new Gson().fromJson(response, listType);
                if (adapter != null) {
                    adapter.setNewData(merchants);
                }
            }
        },text, wordType,12,13);
    }

    /**
     * 展示搜索栏
     */
    public void showSearch() {
        setVisibility(VISIBLE);

        // An EditorInfo for searchText's own field lets searchText create the InputConnection that
        // keyboard input will be sent to.
        EditorInfo outAttrs = new EditorInfo();
        outAttrs.packageName = getContext().getPackageName();
        outAttrs.fieldId = searchText.getId();
        InputConnection ic = searchText.onCreateInputConnection(outAttrs);
        // The input logic is handed searchText's own connection. setConnect below turns
        // redirection on only if this panel and all its ancestors are actually visible.
        keyboard.mInputLogic.mConnection.mTransIC = ic;

        // Each opening starts with an empty query.
        searchText.setText("");
        keyboard.mInputLogic.mConnection.setConnect(isShown());
    }

    /**
     * Example, portrait with IME_Y 0, screenHeight 2000, height 150 and imeViewHeight 700: y =
     * 2000 - 150 - 700 = 1150. With IME_Y 1300 instead, y = 1300 - 150 = 1150.
     */
    public void updatePosition() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        language = PrefUtils.getLanguage(prefs);
        // 是否横屏
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // 正常键盘的总高度
        int imeViewHeight = (int) (Configs.V_Scale * Configs.IME_KEYBOARD_H) + Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H;
        // 横屏键盘总高度
        int imeFloatViewHeight = (int) (Configs.LAND_V_Scale * Configs.IME_HEIGHT);

        // Runs from onMeasure, so the keyboard must be attached before the first measure pass.
        int screenHeight = keyboard.getScreenHeight();
        int height = getResources().getDimensionPixelSize(R.dimen.config_merchant_search_view_height);
        int y;
        if (isLandscape) {
            //y轴位置
            y = screenHeight - height - imeFloatViewHeight;
        } else {
            y = Configs.IME_Y > 0
                    ? Configs.IME_Y - height
                    : screenHeight - height - imeViewHeight;
        }
        setY(y);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputing on every measure keeps the panel above the keyboard after rotation or a
        // keyboard resize.
        updatePosition();
    }

    public void setKeyboardActionListener(LatinIME keyboard) {
        this.keyboard = keyboard;
    }

    public void setKeyboardWordType(String languageName) {
        // "ug" maps to "uygur", "zh" maps to "chinese", and every other language, including null,
        // maps to "english".
        if ("ug".equals(languageName)) {
            wordType = "uygur";
        } else if ("zh".equals(languageName)){
            wordType = "chinese";
        } else {
            wordType = "english";
        }
    }
}
