/*
 * Shows a horizontal strip of emoji suggestions above the keyboard, driven by the text before the
 * cursor. The input method calls setCodeInputEvent or setSuggestedWords, which queue delayed
 * handler messages. These first copy the text into the adapter as its keyword, then send a search
 * request to one of two endpoints chosen by wordTypeKey. Each response goes through showView,
 * which decides whether the strip stays visible, before the list is filled. Tapping an item opens
 * a reusable popup dialog. hide and setVisibility(GONE) cancel all pending messages, and onMeasure
 * places the strip vertically each time it is measured.
 */
package cn.vellavio.keyboard.doutu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.http.data.NoTransBaseResponse;
import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.bean.DoutuEmojiDataBean;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.ShowToast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cn.vellavio.ime.LatinIME;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import unnamed.AccessChecker;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.Analytics;
import unnamed.BubbleEnableChecker;
import unnamed.ChatBubbleCallback;
import unnamed.DoutuPopupWindow;
import unnamed.KeyCodeEvent;
import unnamed.PopupCallback;
import unnamed.PrefUtils;

public class DoutuView extends LinearLayout {
    /**
     * Re-read from preferences in initViews and updateLayout; only "zh" selects the Chinese tip
     * and error texts.
     */
    public String language = "ug";
    public RecyclerView doutuList;
    public ImageView closeButton;
    public CheckBox doutuCheckBox;
    public TextView tipText;

    public LatinIME latinIme;
    public DoutuPopupWindow popup;
    public DoutuListAdapter adapter;
    public Dialog dialog;

    /**
     * One of key_ug, key_zh or key_en. It is sent with each search and picks which endpoint is
     * used.
     */
    public String wordTypeKey = "key_ug";
    /**
     * Last trimmed keyword sent to the server, so the same keyword is not requested twice in a
     * row.
     */
    public String lastQuery = "";


    /**
     * Colors are indexed by Configs.NightMode. The tip text's parent is cast to RelativeLayout, so
     * the layout must keep that parent type.
     */
    public final void applySkin() {
        tipText.setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        doutuList.setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
        ((RelativeLayout) tipText.getParent()).setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
    }

    public void hide() {
        setVisibility(GONE);
        if (dialog != null) {
            dialog.dismiss();
        }
        cancelMessages();
    }

    public DoutuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 根据当前keyBoard，动态变更联想传到后台的类型
     */
    public final void syncWordType() {
        // Nothing is changed until a keyboard exists; the subtype language then goes through
        // setKeyboardWordType.
        if (latinIme == null
                || latinIme.mKeyboardSwitcher.getKeyboard() == null) {
            return;
        }
        setKeyboardWordType(latinIme.mRichImm.getCurrentSubtypeLocale().getLanguage());
    }

    /**
     * 创建对应的popup对象
     */
    public final void createPopup() {
        // The callback sends close to hide and error to a toast, and reads the keyword from the
        // adapter at call time, not at build time.
        DoutuPopupWindow.Builder builder = new DoutuPopupWindow.Builder(latinIme);
        builder.setCallback(new PopupCallback() {
            @Override
            public void onClose() {
                hide();
            }

            @Override
            public void onError() {
                reportError(DoutuView.this);
            }

            @Override
            public String getKeyword() {
                return getAdapter(DoutuView.this).getKeyword();
            }
        });

        popup = builder.build();
    }


    /**
     * 初始化视图、列表与事件
     */
    public final void initViews() {
        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()));

        doutuList = findViewById(R.id.rv_doutu_images);
        closeButton = findViewById(R.id.iv_close);
        doutuCheckBox = findViewById(R.id.cb_set_doutu);
        tipText = findViewById(R.id.tv_set_doutu_tip);

        // The checkbox mirrors the stored preference before its listener is attached in
        // bindListeners, so this initial set writes nothing back.
        syncCheckBox();

        tipText.setTypeface(FontUtils.getKeyBoardTypeFace());
        tipText.setText(language.equals("zh")
                ? "点击此处可关闭表情联想哦"
                : "\u0628\u06c7 \u064a\u06d5\u0631\u0646\u0649 \u0628\u06d0\u0633\u0649\u067e \u062a\u06d5\u06cb\u0633\u0649\u064a\u06d5 \u0626\u0649\u067e\u0627\u062f\u0649\u0646\u0649 \u062a\u0627\u0642\u0649\u063a\u0649\u0644\u0649 \u0628\u0648\u0644\u0649\u062f\u06c7");

        doutuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter must exist before bindListeners, which sets its item click listener.
        adapter = new DoutuListAdapter(getContext());
        doutuList.setAdapter(adapter);
        RecyclerView.ItemAnimator animator = doutuList.getItemAnimator();
        // Zero change duration makes replaced items update without the default change animation.
        animator.setChangeDuration(0);

        applySkin();
        syncWordType();

        bindListeners();
    }

    /**
     * 关闭按钮 & 表情复选框 & 点击表情：绑定事件
     */
    public final void bindListeners() {
        closeButton.setOnClickListener(v -> hide());

        doutuCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (latinIme == null || latinIme.mKeyboardSwitcher.getKeyboardView() == null) {
                return;
            }
            // Only unchecking is persisted; checking the box again does not turn the setting back
            // on.
            if (!isChecked) {
                PrefUtils.setDoutuSuggestEnabled(PreferenceManager.getDefaultSharedPreferences(latinIme), false);
            }
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // 结束当前的组合输入
            latinIme.getCurrentInputConnection().finishComposingText();
            DoutuEmojiDataBean dd = adapter.getEmoji(position);
            // The popup is built once on the first tap and then reused with new data.
            if (popup == null) {
                createPopup();
            }
            popup.setData(dd);
            // The dialog is kept so hide can dismiss it.
            dialog = popup.show();
            Analytics.getInstance().logEvent(1, "doutu");
        });
    }

    /**
     * 适配器未初始化或关键词过长时不检索表情
     *
     * @return 是否不检索
     */
    public final boolean isQueryTooShort() {
        if (adapter == null) {
            return true;
        }

        String keyword = adapter.getKeyword();
        // Limit is 18 on the Chinese keyboard and 42 otherwise. For example, a 20-character
        // trimmed keyword on key_zh gives 20 > 18, so this returns true and searchEmoji hides the
        // strip; a null keyword returns false.
        int DEFAULT_SMALL = isZhKeyboard() ? 6 * 3 : 7 * 6;

        return keyword != null && keyword.trim().length() > DEFAULT_SMALL;
    }

    /**
     * 检测当前键盘是否是中文键盘
     */
    public final boolean isZhKeyboard() {
        return "key_zh".equals(wordTypeKey);
    }


    public final boolean isInputEmpty() {
        // Returns false when no input method is attached, so a missing latinIme never counts as
        // empty input.
        return latinIme != null && StringUtils.isEmpty(latinIme.getContextWords());
    }


    public final boolean isDoutuEnabled() {
        boolean isEnabled = PrefUtils.isDoutuSuggestEnabled(PreferenceManager.getDefaultSharedPreferences(getContext()));
        if (!isEnabled) {
            return false;
        }
        // Both the stored suggestion setting and the bubble checker must allow it.
        return BubbleEnableChecker.isEnabled(latinIme);
    }

    public final boolean isCandidateShown() {
        // True when the candidate view or the floating container is visible; the strip gives way
        // to them.
        return latinIme != null && latinIme.mKeyboardSwitcher.getKeyboardView() != null
                && ((latinIme.mVellavioCandidateView != null && latinIme.mVellavioCandidateView.isShown())
                || (latinIme.mFloatingContainer != null && latinIme.mFloatingContainer.isShown()));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    // 1001：读取光标前文本；1002：检索表情
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                onInputChanged(DoutuView.this);
            }

            if (msg.what == 1002) {
                triggerSearch(DoutuView.this);
            }
        }
    };

    public void setCodeInputEvent(KeyCodeEvent event) {
        if (!AccessChecker.check(latinIme)) {
            return;
        }
        if (!isDoutuEnabled()) {
            return;
        }

        // Each call queues another read of the text before the cursor, one second from now.
        handler.sendEmptyMessageDelayed(1001, 1000);

        // 空格键
        if (event.code == 32) {
            // Decided once the space is typed: the word it ends is committed and the word strip has
            // given way.
            handler.post(() -> {
                if (isInputEmpty() || isCandidateShown()) {
                    hide();
                } else {
                    // This 1002 is queued a second after the runnable runs, so it lands after the
                    // 1001 queued above.
                    handler.sendEmptyMessageDelayed(1002, 1000);
                }
            });
        }
    }

    public static void onInputChanged(DoutuView view) {
        view.loadFromInputText();
    }

    public static void triggerSearch(DoutuView view) {
        view.searchEmoji();
    }

    public static DoutuListAdapter getAdapter(DoutuView view) {
        return view.adapter;
    }

    public static void reportError(DoutuView view) {
        view.showErrorToast();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateLayout();
    }

    public void setEmojiData(List<DoutuEmojiDataBean> dataBeans) {
        if (adapter != null) {
            adapter.setData(dataBeans);
        }
    }

    /**
     * 根据词库类型设置联想请求使用的键盘类型
     *
     * @param wordType 词库类型
     */
    public void setKeyboardWordType(String wordType) {
        // Any language other than ug or zh, for example "en" or "fr", maps to key_en.
        if ("ug".equals(wordType)) {
            wordTypeKey = "key_ug";
        } else if ("zh".equals(wordType)) {
            wordTypeKey = "key_zh";
        } else {
            wordTypeKey = "key_en";
        }
    }

    public void setLatinIme(LatinIME latinIme) {
        this.latinIme = latinIme;
        // Syncing right away lets the first search after attaching use the current keyboard's
        // language.
        syncWordType();
    }

    public void setSuggestedWords(String all) {
        if (!AccessChecker.check(latinIme)) {
            return;
        }
        if (!isDoutuEnabled()) {
            return;
        }
        if (isCandidateShown()) {
            return;
        }

        // Both messages use the same delay and 1001 is queued first. Messages due at the same time
        // keep their order, so the keyword is loaded before the search reads it.
        handler.sendEmptyMessageDelayed(1001, 1000);

        handler.sendEmptyMessageDelayed(1002, 1000);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // The chat bubble is repositioned on every visibility change, since its position is
        // updated here.
        if (latinIme != null && latinIme.mKeyboardSwitcher.getKeyboardView() != null && latinIme.mKeyboardSwitcher.chatBubbleView != null) {
            latinIme.mKeyboardSwitcher.chatBubbleView.updatePosition();
        }

        if (visibility == GONE) {
            cancelMessages();
        }

        // hide calls back into this method with GONE, which only cancels messages, so the
        // recursion ends after one level.
        if (visibility == VISIBLE && !isDoutuEnabled()) {
            hide();
        }
    }

    public final void searchEmoji() {
        if (isQueryTooShort()) {
            hide();
            return;
        }

        String keyword = adapter.getKeyword();
        if (StringUtils.isEmpty(keyword) || keyword.trim().equals(lastQuery)) {
            return;
        }

        String s = "start s=  old:" + lastQuery + "  current:" + keyword.trim();
        // lastQuery is set before any response arrives, so a failed request for the same keyword
        // is not sent again.
        lastQuery = keyword.trim();

        if (wordTypeKey.equals("key_ug")) {
            ApiClient client = ApiService.getInstance();
            client.init();
            ((ApiService) client).loadUgEmoji(new ChatBubbleCallback<String>() {
                @Override
                public void onNext(String s) {
                    // The ug endpoint returns a raw JSON string, parsed here as a list; the other
                    // endpoint returns a wrapped response whose getData holds the list.
                    Type t = new TypeToken<Collection<DoutuEmojiDataBean>>() {
                    }.getType();
                    List<DoutuEmojiDataBean> data = new Gson().fromJson(s, t);
                    // showView runs before the data is set and may hide the strip; the adapter is
                    // filled either way.
                    showView();
                    setEmojiData(data);
                }
            }, keyword.trim(), wordTypeKey);
        } else {
            ApiClient client = ApiService.getInstance();
            client.init();
            ((ApiService) client).loadEmoji(new ChatBubbleCallback<NoTransBaseResponse<DoutuEmojiDataBean>>() {
                @Override
                public void onNext(NoTransBaseResponse<DoutuEmojiDataBean> doutuEmojiDataBeanNoTransBaseResponse) {
                    showView();
                    setEmojiData(doutuEmojiDataBeanNoTransBaseResponse.getData());
                }
            }, keyword.trim(), wordTypeKey);
        }
    }

    // 检索结果返回后决定显示还是隐藏
    public void showView() {
        // Input, candidate view and keyword are checked again after the response, since they may
        // have changed while the request was in flight.
        if (isInputEmpty() || isCandidateShown() || isQueryTooShort()) {
            hide();
        } else {
            setVisibility(VISIBLE);
        }
    }

    public final void showErrorToast() {
        ShowToast.error("zh".equals(language)
                ? "发生错误"
                : "\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649");
    }

    public void syncCheckBox() {
        if (doutuCheckBox != null) {
            doutuCheckBox.setChecked(PrefUtils.isDoutuSuggestEnabled(PreferenceManager.getDefaultSharedPreferences(getContext())));
        }
    }


    public final void loadFromInputText() {
        if (adapter == null || latinIme == null) {
            return;
        }
        InputConnection connection = latinIme.getCurrentInputConnection();
        if (connection == null) {
            return;
        }
        // Up to 99 characters before the cursor, with no styling. A null result leaves the
        // previous keyword in place.
        CharSequence textBefore = connection.getTextBeforeCursor(99, 0);
        if (textBefore != null) {
            adapter.setKeyword(textBefore.toString());
            if (isShown()) {
                // A visible strip releases its current content once the keyword changes.
                adapter.release();
            }
            if (textBefore.toString().isEmpty()) {
                hide();
            }
        }
    }

    public void updateLayout() {
        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(getContext()));
        syncCheckBox();
        int isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
        // In portrait, the keyboard height is the scaled keyboard height plus toolbar and cloud
        // heights. In landscape only the scaled IME height is used.
        int heightPortrait = (int) (Configs.V_Scale * Configs.IME_KEYBOARD_H);
        int heightPart = Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H + heightPortrait;
        int heightLandscape = (int) (Configs.LAND_V_Scale * Configs.IME_HEIGHT);
        // latinIme is dereferenced here without a check, so setLatinIme must come before the first
        // measure.
        int h = latinIme.getScreenHeight();
        int v;
        int docHeight = getResources().getDimensionPixelSize(R.dimen.config_doutu_view_height);
        // 赋值标准位置高度
        if (isLandscape != 0) {
            v = h - docHeight - heightLandscape;
        } else {
            if (Configs.IME_Y > 0) {
                // For example, with IME_Y = 900 and docHeight = 100, v = 800. With IME_Y = 0, h =
                // 2000 and heightPart = 800, the strip goes at 2000 - 100 - 800 = 1100.
                v = Configs.IME_Y - docHeight;
            } else {
                v = h - docHeight - heightPart;
            }
        }

        // 聊天气泡显示时往上移
        if (latinIme.mKeyboardSwitcher.chatBubbleView != null && latinIme.mKeyboardSwitcher.chatBubbleView.isShown()) {
            // A visible chat bubble lifts the strip by the bubble's height so the two do not
            // overlap.
            v -= getResources().getDimensionPixelSize(R.dimen.config_chat_bubble_view_height);
        }
        setY(v);
    }

    /**
     * 可见时若没有输入内容则隐藏
     *
     * @param changedView 视图view
     * @param visibility  视图可见性
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Unlike isInputEmpty, this calls isEmpty directly on the context words.
        if (visibility == VISIBLE && latinIme != null && latinIme.getContextWords().isEmpty()) {
            hide();
        }
    }

    public final void cancelMessages() {
        if (handler != null) {
            // A null token removes every pending 1001 and 1002 message and any posted space-key
            // runnable.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
