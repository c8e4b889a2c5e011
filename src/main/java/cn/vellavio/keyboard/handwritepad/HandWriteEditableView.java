/*
 * Shows a panel above the keyboard that holds a rich edit field receiving handwritten text and a
 * horizontal strip of chat-bubble backgrounds. Showing it checks the bubble feature switch, points
 * the IME's transfer input connection at its EditText, and fetches the categories once. As the
 * strip is scrolled to its end, further pages of bubbles are loaded category by category. Tapping
 * a bubble stores that bubble's drawable and passes it to the handwrite pad; when the panel
 * becomes visible again, that background is reapplied and the last edited field is refocused. hide
 * clears the categories and bubbles, stops the editor and reselects the pad toolbar, and the
 * position is recomputed on every measure.
 */
package cn.vellavio.keyboard.handwritepad;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.handwritepen.editable.HandRichEditTextLayout;
import cn.vellavio.handwritepen.editable.HandRichTextEditor;
import cn.vellavio.handwritepen.handwrite.DrawPenView;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.ChatBubbleCategory;
import cn.vellavio.ime.bean.ChatBubbleDataBean;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.keyboard.handwritepad.chatbg.BgChatAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cn.vellavio.ime.LatinIME;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.BubbleEnableChecker;
import unnamed.ChatBubbleCallback;
import unnamed.DimenUtils;
import unnamed.ImageLoadOptions;
import com.bumptech.glide.Glide;
import unnamed.ImeLifecycle;

/**
 * 手写编辑区域
 */

public class HandWriteEditableView extends LinearLayout implements ImeLifecycle {

    /**
     * Set through setKeyboardActionListener; most listeners and bindInputConnection dereference
     * it.
     */
    public LatinIME imeService;

    public RecyclerView bubbleRecycler;
    public BgChatAdapter bubbleAdapter;
    public HandRichEditTextLayout richEditLayout;
    /**
     * Last chosen bubble drawable, reapplied whenever the panel becomes visible.
     */
    public Drawable editTextBackground;
    public LinearLayoutManager bubbleLayoutManager;

    /**
     * Replaced by the fetched list. Being non-empty means the categories are already loaded for
     * this show.
     */
    public List<ChatBubbleCategory> categories = new ArrayList<>();
    /**
     * Index of the last category whose bubbles were requested.
     */
    public int categoryIndex = 0;
    /**
     * Blocks further page requests until the current page arrives; it is cleared only when the
     * adapter exists.
     */
    public boolean loadingMore = false;

    public HandWriteEditableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private LatinIME getImeService() {
        return imeService;
    }

    public void refreshEditText(){
        if (richEditLayout != null) {
            richEditLayout.refresh();
        }
    }

    public final void applyFont(int component) {
        if (richEditLayout == null) {
            return;
        }

        // Applies the settings UI typeface to the whole rich edit layout.
        FontUtils fontUtils = new FontUtils(getContext());
        fontUtils.setFont(richEditLayout, FontUtils.getSettingUITypeFace(), 0);
    }

    public void updatePosition() {
        // Worked portrait case with IME_Y at 0: screen 2000, edit 300, handwriting height 700
        // gives y = 1000, just above the keyboard. A positive IME_Y instead places the panel
        // edit-height above it. Landscape subtracts LAND_V_Scale × IME_HEIGHT.
        int landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
        int handwriteH = Configs.IME_TOOLBAR_H
                + Configs.IME_CLOUD_H
                + (int) (Configs.V_Scale * Configs.IME_KEYBOARD_H);
        int handwriteLandH = (int) (Configs.LAND_V_Scale * Configs.IME_HEIGHT);
        int ScreenHeight = getImeService().getScreenHeight();

        int editTextHeight = getResources().getDimensionPixelSize(R.dimen.config_hand_rich_edit_text_height);
        int y;

        if (landscape>0) {
            y = ScreenHeight - editTextHeight - handwriteLandH;
        } else {
            y = Configs.IME_Y > 0 ?Configs.IME_Y - editTextHeight : ScreenHeight - editTextHeight -handwriteH;
        }
        setY(y);
    }

    public EditText getEditText() {
        EditText editText = null;
        if (richEditLayout != null) {
            editText = richEditLayout.getEditText();
        }
        return editText;
    }

    public HandRichTextEditor getHandRichEditor() {
        HandRichTextEditor handRichTextEditor = null;
        if (richEditLayout != null) {
            handRichTextEditor = richEditLayout.getHandRichEditor();
        }
        return handRichTextEditor;
    }

    public final void applyTheme() {
        setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
        // Draws a rectangle with 8 dp corners and a 1 dp outline in the skin's text color.
        // getEditText needs richEditLayout, which initViews finds before calling this.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DimenUtils.dpToPx(getContext(), 8.0F));
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(DimenUtils.dpToPx(getContext(), 1.0F), Configs.skin.global.textColor[Configs.NightMode]);

        findViewById(R.id.fl_hand_rich_edit_text).setBackground(drawable);
        getEditText().setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        getEditText().setPadding(60,60, 60, 60);
    }

    public void resetEditor() {
        if (richEditLayout != null) {
            richEditLayout.reset();
        }
    }

    public void hide() {
        setVisibility(View.GONE);
        // Clearing the categories makes the next show fetch them again, because loadCategories
        // skips the request while the list is non-empty; the bubbles go with them, so the first
        // category is not appended twice.
        categories.clear();
        // Passing null empties the strip.
        bubbleAdapter.setNewData(null);
        stopEditor();

        if (imeService != null) {
            imeService.mKeyboardSwitcher.handWritePad.setToolbarSelected(true);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        setupListeners();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updatePosition();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == VISIBLE) {
            // With the bubble feature switched off, the panel hides again as soon as it appears.
            if (imeService != null && !BubbleEnableChecker.isEnabled(imeService)) {
                hide();
            } else {
                if (isShown() && richEditLayout != null && richEditLayout.getEditText() != null ) {
                    HandRichTextEditor handRichTextEditor = getHandRichEditor();
                    if (handRichTextEditor == null) {
                        return;
                    }
                    // Refocuses the last edited field so writing continues where it stopped.
                    handRichTextEditor.getLastFocusEdit().requestFocus();
                    if (editTextBackground != null) {
                        setEditTextBackground(editTextBackground);
                    }
                }
            }
        }
    }

    public void setDirection(int direction) {
        if (richEditLayout != null) {
            richEditLayout.setDirection(direction);
        }
        applyFont(direction);
    }

    public void setDrawPenView(DrawPenView drawPenView) {
        if (richEditLayout != null) {
            richEditLayout.setDrawPenView(drawPenView);
        }
    }

    public void setEditTextBackground(Drawable background) {
        editTextBackground = background;
        // A bitmap is loaded into iv_background through Glide. Other drawables clear the image and
        // become the view's background, so the two modes do not stack.
        if (editTextBackground instanceof BitmapDrawable) {
            Glide.with(getContext())
                    .load(editTextBackground)
                    .apply(ImageLoadOptions.DEFAULT_OPTIONS)
                    .into((ImageView) findViewById(R.id.iv_background));
        } else {
            ((ImageView) findViewById(R.id.iv_background)).setImageBitmap(null);
            findViewById(R.id.iv_background).setBackground(background);
        }

    }

    public final void loadCategories() {

        // Fetches only once per show cycle; hide empties the list so that the next show fetches
        // again.
        if (categories.size() > 0) {
            return;
        }

        ApiClient client = ApiService.getInstance();
        // The client is initialized before each request.
        client.init();
        ((ApiService) client).getChatCategories(new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String s) {
                Type type = new TypeToken<Collection<ChatBubbleCategory>>(){}.getType();
                // Parses a JSON array of categories and resets categoryIndex so paging restarts at
                // the first one.
                List<ChatBubbleCategory> msgs = new Gson().fromJson(s, type);
                categories = msgs;
                categoryIndex = 0;

                // No bubbles are requested for an empty list, so the next show fetches again.
                if (categories.isEmpty()) {
                    return;
                }
                loadBubbleData(categories.get(categoryIndex).getId());
            }
        });
    }

    public final void loadBubbleData(int categoryId) {

        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).getBubbleList(new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String s) {
                Type type = new TypeToken<Collection<ChatBubbleDataBean>>(){}.getType();
                List<ChatBubbleDataBean> msgs = new Gson().fromJson(s, type);

                if (bubbleAdapter != null) {
                    // addData appends, so pages from successive categories build up in one strip.
                    bubbleAdapter.addData(msgs);
                    loadingMore = false;
                }
            }
        }, categoryId);
    }

    public final void setupListeners() {
        richEditLayout.setOnHandRichEditTextHasFocus(new HandRichTextEditor.OnEditTextFocusListener() {
            @Override
            public void onFocus(View view) {
                // Focusing the field deselects the pad toolbar and rebinds the connection, so text
                // goes to this field.
                getImeService().mKeyboardSwitcher.handWritePad.setToolbarSelected(false);
                bindInputConnection();
            }

            @Override
            public void onFocusAgain(View view) {
                getImeService().mKeyboardSwitcher.handWritePad.setToolbarSelected(false);
                bindInputConnection();
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            hide();
            // Closing also empties the field's text.
            getEditText().setText("");
        });

        bubbleAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImageView iv = null;
            // A bubble item must be a LinearLayout whose first child is an ImageView; any other
            // click is ignored.
            if (view instanceof LinearLayout) {
                View child = ((LinearLayout) view).getChildAt(0);
                if (child instanceof ImageView) {
                    iv = (ImageView) child;
                }
            }

            if (iv == null) {
                return;
            }
            Drawable drawable = iv.getDrawable();

            editTextBackground = drawable;
            getImeService().mKeyboardSwitcher.handWritePad.setEditTextBackGround(drawable);
        });

        bubbleRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging example with three categories: once index 0 is loaded and the final item
                // is visible, index 1 is requested. Paging stops after index 2, which is size − 1.
                int position = bubbleLayoutManager.findLastVisibleItemPosition();
                if(!loadingMore){
                    if(categoryIndex < categories.size() - 1){
                        if(position==bubbleLayoutManager.getItemCount()-1){
                            categoryIndex++;
                            loadingMore = true;
                            loadBubbleData(categories.get(categoryIndex).getId());
                        }
                    }
                }
            }
        });
    }

    public final void initViews() {
        richEditLayout = findViewById(R.id.hand_rich_edit_text);
        bubbleRecycler = findViewById(R.id.rv_bubble);

        // A horizontal, non-reversed strip.
        bubbleLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        bubbleRecycler.setLayoutManager(bubbleLayoutManager);

        bubbleAdapter = new BgChatAdapter(getContext(), new ArrayList<>());
        bubbleRecycler.setAdapter(bubbleAdapter);

        applyFont(1);
        applyTheme();
    }

    public void setKeyboardActionListener(LatinIME listener) {
        imeService = listener;
    }


    public final void bindInputConnection() {
        EditText editText = getEditText();
        if (editText == null) {
            return;
        }
        // The EditorInfo carries the package name and the field id. The connection created from
        // the EditText is stored as mTransIC, where handwriting previews are sent while the panel
        // is shown.
        EditorInfo outAttrs = new EditorInfo();
        outAttrs.packageName = getContext().getPackageName();
        outAttrs.fieldId = editText.getId();
        imeService.getCurrentInputConnection();
        imeService.mInputLogic.mConnection.mTransIC = editText.onCreateInputConnection(outAttrs);
        imeService.mInputLogic.mConnection.setConnect(true);
    }

    public void releaseEditor() {
        if (richEditLayout != null) {
            richEditLayout.release();
        }
    }

    @Override
    public void refreshTheme() {
        applyTheme();
    }

    @Override
    public void stopEditor() {
        if (richEditLayout != null) {
            richEditLayout.stop();
        }
    }

    @Override
    public void show() {
        // The feature check comes first, so a disabled panel is hidden before anything is bound or
        // fetched.
        if (!BubbleEnableChecker.isEnabled(imeService)) {
            hide();
            return;
        }
        // The connection is bound and the categories are requested before the panel is made
        // visible.
        bindInputConnection();
        loadCategories();
        setVisibility(View.VISIBLE);
    }
}
