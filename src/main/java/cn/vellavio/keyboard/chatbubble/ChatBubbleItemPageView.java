/*
 * A single page of the bubble picker that shows one category's chat bubbles in a two-column grid.
 * Inflation runs initViews and then bindItemClick, so the adapter exists before its click listener
 * is attached. The list is filled either from saved preferences through reloadList or by a caller
 * through setChatBubbleList. Tapping an item builds a ChatBubbleSender for that item. Its send
 * callback hides the list, shows the bubble bar and stores the item as the selected bubble.
 * setLatinIme must have been called before a tap, because the click handler dereferences latinIme.
 */
package cn.vellavio.keyboard.chatbubble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.bean.ChatBubbleCategory;
import cn.vellavio.ime.bean.ChatBubbleDataBean;
import cn.vellavio.ime.utils.FontUtils;

import cn.vellavio.ime.LatinIME;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatBubbleSender;
import unnamed.PrefUtils;

public class ChatBubbleItemPageView extends LinearLayout {

    public LatinIME latinIme;
    public RecyclerView recyclerView;
    public ChatBubbleListAdapter adapter;
    public View loadingView;
    public ChatBubbleCategory category;
    public Context context;

    public ChatBubbleItemPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final void initViews() {
        loadingView = findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) findViewById(R.id.chat_item_page_list);
        // Two columns per row, so items fill left to right and then wrap.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter starts with an empty list, and later loads replace its data rather than
        // creating a new adapter.
        adapter = new ChatBubbleListAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        FontUtils.setSettingFont((ViewGroup) findViewById(R.id.chat_item_page_list), Typeface.NORMAL);
        onViewsReady();
    }

    public final void onViewsReady() {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        onViewsReady();
    }

    public void reloadList() {
        loadBubbleList();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews has to run first because bindItemClick uses the adapter that initViews
        // creates; reversing the two would dereference a null adapter.
        initViews();
        bindItemClick();
    }

    public final void bindItemClick() {
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // The position indexes whatever list was last given to the adapter, so the bean always
            // comes from the current data.
            ChatBubbleDataBean chatBubbleDataBean = adapter.getData().get(position);
            new ChatBubbleSender.Builder(latinIme)
                    .onSend(()->{
                        // This runs inside the callback passed to onSend, so the view switch and
                        // the saved selection happen only when the sender invokes it.
                        latinIme.mKeyboardSwitcher.hideChatBubbleList();
                        latinIme.mKeyboardSwitcher.showChatBubbleView();
                        Context context = IMEApplication.getContext();
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        // The selection is stored in the application's default shared preferences,
                        // the same store loadBubbleList reads from.
                        PrefUtils.setSelectedBubble(sharedPreferences, chatBubbleDataBean);
                    })
                    .setBean(chatBubbleDataBean)
                    .build()
                    .send();
        });
    }

    public void setCategory(ChatBubbleCategory mCategory) {
        this.category = mCategory;
    }

    public void setChatBubbleList(List<ChatBubbleDataBean> chatBubbleDataBeans) {
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            adapter.setNewData(chatBubbleDataBeans);
        }
    }

    public final void loadBubbleList() {
        Context context = IMEApplication.getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // This list comes from preferences rather than the network; the pager adapter uses this
        // path for the recent category.
        List<ChatBubbleDataBean> chatBubbleDataBeans = PrefUtils.getBubbleList(sharedPreferences);
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            adapter.setNewData(chatBubbleDataBeans);
        }
    }

    public void setLatinIme(LatinIME latinIme) {
        this.latinIme = latinIme;
        // Later uses of the context field see the IME service, but the adapter built during
        // inflation keeps the context it was given then.
        context = latinIme;
    }
}
