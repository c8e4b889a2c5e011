package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.Map;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.skin.SkinKeyboard;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.receiver.SkinChangeReceiver;
import cn.vellavio.ime.settings.SettingsValues;
import cn.vellavio.keyboard.MainKeyboardView;
import cn.vellavio.keyboard.VellavioKeyboardList;
import cn.vellavio.keyboard.caret.CaretControlView;
import cn.vellavio.keyboard.voice.VoiceInputView;
import cn.vellavio.keyboard.chatbubble.ChatBubbleListView;
import cn.vellavio.keyboard.chatbubble.ChatBubbleView;
import cn.vellavio.keyboard.choosekeyboard.ChooseKeyboardView;
import cn.vellavio.keyboard.clipboard.ClipBoardView;
import cn.vellavio.keyboard.commonsentence.CommonSentence;
import cn.vellavio.keyboard.doutu.DoutuView;
import cn.vellavio.keyboard.emoji.EmotionView;
import cn.vellavio.keyboard.extendsinput.ExtendsInputView;
import cn.vellavio.keyboard.handwrite.ChineseHandeWriteView;
import cn.vellavio.keyboard.handwritepad.HandWriteEditableView;
import cn.vellavio.keyboard.handwritepad.HandWritePadView;
import cn.vellavio.keyboard.menutab.MenuTabView;
import cn.vellavio.keyboard.doutu.closeconfirm.DoutuCloseConfirmView;
import cn.vellavio.keyboard.merchantsearch.MerchantSearchView;
import cn.vellavio.keyboard.volumecontrol.VolumeControlView;
import cn.vellavio.pinyin.MoreCandidatesView;

/**
 * The keyboard switcher: inflates the input view, picks the skin keyboard for the language and
 * layout, keeps its shift state, and shows the panels that take the keyboard's place.
 */
public final class KeyboardSwitcher {
    public static final int KEYBOARD_EN = 80, KEYBOARD_UG_26 = 60, KEYBOARD_UG_32 = 70, KEYBOARD_ZH_26 = 81,
            KEYBOARD_ZH_9 = 38, KEYBOARD_HANDWRITE = 39, KEYBOARD_SYMBOLS = 9;
    private static final int STATE_SHOWN = 0, STATE_HIDDEN = 1;
    private static final KeyboardSwitcher sInstance = new KeyboardSwitcher();

    private LatinIME mLatinIME;
    private View mInputView;
    private View mKeyboardFrame;
    private MainKeyboardView mKeyboardView;
    private final Map<Integer, Keyboard> mKeyboards = new HashMap<>();
    private int mSavedKeyboardId = -1;
    /** The more-candidates panel, over the keyboard. */
    public MoreCandidatesView candidateView;
    /** The choose-keyboard panel. */
    public ChooseKeyboardView chooseKeyboardView;
    /** The list left of the Chinese 9-key keyboard: symbols, or the pinyin of the digits typed. */
    public VellavioKeyboardList keyboardList;
    /** The panels that take the keyboard's place. */
    public View fullPanels;
    /** The doutu strip over the keyboard. */
    public DoutuView doutuView;
    public DoutuCloseConfirmView doutuCloseConfirmView;
    public MerchantSearchView merchantSearchView;
    /** The chat bubble compose bar over the keyboard, and the list to pick a bubble from. */
    public ChatBubbleView chatBubbleView;
    public ChatBubbleListView chatBubbleListView;
    /** The clipboard history and the common sentences panels. */
    public ClipBoardView clipBoardView;
    public VoiceInputView voiceInputView;
    public CommonSentence commonSentence;
    /** The menu grid, and the extends-input bar over the keyboard. */
    public MenuTabView menuTabView;
    public ExtendsInputView extendsInputView;
    /** The caret pad. */
    public CaretControlView caretControlView;
    /** The key feedback panel (sound and vibration). */
    public VolumeControlView volumeControlView;
    /** The emoji panel. */
    public EmotionView emotionView;
    /** The handwriting pad, its note editor over the keyboard, and the Chinese handwriting pad. */
    public HandWritePadView handWritePad;
    public HandWriteEditableView handWriteEditableView;
    public ChineseHandeWriteView chineseHandWriteView;

    public static KeyboardSwitcher getInstance() {
        return sInstance;
    }

    public static void init(LatinIME latinIME) {
        sInstance.mLatinIME = latinIME;
        // Called before the input method's own onCreate, the only time its theme may be set: the
        // panels' AppCompat and Material views need the app's theme.
        latinIME.setTheme(R.style.AppTheme);
    }

    /** Creates the input view. */
    public View onCreateInputView(boolean isHardwareAcceleratedDrawingEnabled) {
        if (Configs.skin == null) {
            SkinChangeReceiver.loadSkinSettings(mLatinIME);
        }
        LayoutConfigManager.getInstance().loadLayout(mLatinIME);
        mInputView = LayoutInflater.from(mLatinIME).inflate(R.layout.input_view, null);
        mKeyboardFrame = mInputView.findViewById(R.id.main_input_view);
        mKeyboardView = mInputView.findViewById(R.id.keyboard_view);
        mKeyboardView.setKeyboardActionListener(mLatinIME);
        candidateView = mInputView.findViewById(R.id.more_candidates_view);
        candidateView.setKeyboardActionListener(mLatinIME);
        chooseKeyboardView = mInputView.findViewById(R.id.choose_keyboard_view);
        chooseKeyboardView.setKeyboardActionListener(mLatinIME);
        keyboardList = mInputView.findViewById(R.id.keyboard_list);
        keyboardList.setKeyboardActionListener(mLatinIME);
        fullPanels = mInputView.findViewById(R.id.full_panels);
        doutuView = mInputView.findViewById(R.id.doutu_view);
        doutuView.setLatinIme(mLatinIME);
        merchantSearchView = mInputView.findViewById(R.id.merchant_search_view);
        merchantSearchView.setKeyboardActionListener(mLatinIME);
        doutuCloseConfirmView = mInputView.findViewById(R.id.doutu_close_confirm_view);
        doutuCloseConfirmView.setKeyboardActionListener(mLatinIME);
        doutuCloseConfirmView.setConfirmListener(new CloseConfirmListener() {
            @Override
            public void onClose() {
                doutuCloseConfirmView.setVisibility(View.GONE);
            }

            @Override
            public void onConfirm() {
                doutuCloseConfirmView.setVisibility(View.GONE);
                doutuView.setVisibility(View.GONE);
                menuTabView.setEmojiSuggest(false);
            }
        });
        chatBubbleView = mInputView.findViewById(R.id.chat_bubble_view);
        chatBubbleView.setKeyboardActionListener(mLatinIME);
        chatBubbleListView = mInputView.findViewById(R.id.chat_bubble_list_view);
        chatBubbleListView.setKeyboardActionListener(mLatinIME);
        voiceInputView = mInputView.findViewById(R.id.myvoice);
        voiceInputView.setKeyboardActionListener(mLatinIME);
        clipBoardView = mInputView.findViewById(R.id.clipboard);
        clipBoardView.setKeyboardActionListener(mLatinIME);
        commonSentence = mInputView.findViewById(R.id.common_sentence);
        commonSentence.setKeyboardActionListener(mLatinIME);
        menuTabView = mInputView.findViewById(R.id.menu_tab_view);
        menuTabView.setKeyboardActionListener(mLatinIME);
        extendsInputView = mInputView.findViewById(R.id.extends_input_view);
        extendsInputView.setLatinIme(mLatinIME);
        caretControlView = mInputView.findViewById(R.id.caret_control);
        caretControlView.setKeyboardActionListener(mLatinIME);
        volumeControlView = mInputView.findViewById(R.id.volume_control_view);
        volumeControlView.setKeyboardActionListener(mLatinIME);
        emotionView = mInputView.findViewById(R.id.emotion_view);
        emotionView.setKeyboardActionListener(mLatinIME);
        handWritePad = mInputView.findViewById(R.id.hand_write_pad_view);
        handWritePad.setKeyboardActionListener(mLatinIME);
        handWriteEditableView = mInputView.findViewById(R.id.hand_write_editable_view);
        handWriteEditableView.setKeyboardActionListener(mLatinIME);
        chineseHandWriteView = mInputView.findViewById(R.id.chinese_handwrite_view);
        chineseHandWriteView.setKeyboardActionListener(mLatinIME);
        mKeyboards.clear();
        return mInputView;
    }

    public MainKeyboardView getKeyboardView() {
        return mKeyboardView;
    }

    /** The view the keyboard and the panels share. */
    public View getKeyboardFrame() {
        return mKeyboardFrame;
    }

    public Keyboard getKeyboard() {
        return mKeyboardView == null ? null : mKeyboardView.getKeyboard();
    }

    /** The shift state of the keyboard shown. */
    public int getKeyboardShiftMode() {
        Keyboard keyboard = getKeyboard();
        return keyboard == null ? SkinKeyboard.SHIFT_OFF : keyboard.keyboard.shiftStatus;
    }

    /** The script (language number) of the keyboard shown. */
    public int getCurrentKeyboardScript() {
        Keyboard keyboard = getKeyboard();
        return keyboard == null ? 0 : keyboard.keyboard.language;
    }

    public int getKeyboardSwitchState() {
        return mKeyboardView != null && mKeyboardView.isShown() ? STATE_SHOWN : STATE_HIDDEN;
    }

    /** A hardware keyboard suppresses the on-screen one while it is hidden. */
    public boolean isImeSuppressedByHardwareKeyboard(SettingsValues settingsValues, int state) {
        return settingsValues.mHasHardwareKeyboard && state == STATE_HIDDEN;
    }

    /** Loads the keyboard of the current language and layout for the editor. */
    public void loadKeyboard(EditorInfo editorInfo, SettingsValues settingsValues, int autoCapsFlags, int recapitalizeMode) {
        int id = mSavedKeyboardId != -1 ? mSavedKeyboardId : keyboardIdFor(settingsValues);
        mSavedKeyboardId = -1;
        setKeyboard(id);
        requestUpdatingShiftState(autoCapsFlags, recapitalizeMode);
        // The keyboard's height and lift, as the resize panel saved them.
        ((View) mKeyboardFrame.getParent()).setPadding(0, 0, 0, (int) LayoutConfigManager.getInstance().bottomOffset);
        mKeyboardView.requestLayout();
    }

    private int keyboardIdFor(SettingsValues settingsValues) {
        String language = mLatinIME.mRichImm.getCurrentSubtypeLocale().getLanguage();
        if ("ug".equals(language)) {
            return settingsValues.mUgKeyboardLayoutName == 2 ? KEYBOARD_UG_32 : KEYBOARD_UG_26;
        }
        if ("zh".equals(language)) {
            switch (settingsValues.mCnKeyboardLayoutName) {
                case 2:
                    return KEYBOARD_HANDWRITE;
                case 3:
                    return KEYBOARD_ZH_9;
                default:
                    return KEYBOARD_ZH_26;
            }
        }
        return KEYBOARD_EN;
    }

    private void setKeyboard(int id) {
        Keyboard keyboard = mKeyboards.get(id);
        if (keyboard == null) {
            for (SkinKeyboard skinKeyboard : Configs.skin.keyboards) {
                if (skinKeyboard.id == id) {
                    keyboard = new Keyboard(skinKeyboard);
                    mKeyboards.put(id, keyboard);
                }
            }
        }
        keyboard.keyboard.shiftStatus = SkinKeyboard.SHIFT_OFF;
        mKeyboardView.setKeyboard(keyboard);
        keyboardList.setVisibility(id == KEYBOARD_ZH_9 ? View.VISIBLE : View.GONE);
        mInputView.findViewById(R.id.chinese_handwrite_area).setVisibility(id == KEYBOARD_HANDWRITE ? View.VISIBLE : View.GONE);
        doutuView.syncWordType();
        chatBubbleView.setKeyboardWordType(mLatinIME.mRichImm.getCurrentSubtypeLocale().getLanguage());
    }

    /** Auto-capitalization shifts the letters while the editor asks for a capital. */
    public void requestUpdatingShiftState(int autoCapsFlags, int recapitalizeMode) {
        Keyboard keyboard = getKeyboard();
        if (keyboard == null || !keyboard.mId.isAlphabetKeyboard()) {
            return;
        }
        SkinKeyboard skinKeyboard = keyboard.keyboard;
        if (autoCapsFlags != 0 && skinKeyboard.shiftStatus == SkinKeyboard.SHIFT_OFF) {
            skinKeyboard.shiftStatus = SkinKeyboard.SHIFT_AUTO;
        } else if (autoCapsFlags == 0 && skinKeyboard.shiftStatus == SkinKeyboard.SHIFT_AUTO) {
            skinKeyboard.shiftStatus = SkinKeyboard.SHIFT_OFF;
        }
        mKeyboardView.invalidate();
    }

    /** Back to the letters of the language, unshifted. */
    public void resetKeyboardStateToAlphabet(int autoCapsFlags, int recapitalizeMode) {
        setKeyboard(keyboardIdFor(mLatinIME.mSettings.getCurrent()));
        requestUpdatingShiftState(autoCapsFlags, recapitalizeMode);
    }

    /** Keeps the keyboard shown, for the next load (after a rotation). */
    public void saveKeyboardState() {
        Keyboard keyboard = getKeyboard();
        mSavedKeyboardId = keyboard == null ? -1 : keyboard.mId.keyboardId;
    }

    /** A key went down; the keyboard changes on the typed event (onEvent). */
    public void onPressKey(int code, boolean isSinglePointer, int autoCapsFlags, int recapitalizeMode) {
    }

    /** A key came up; the keyboard changes on the typed event (onEvent). */
    public void onReleaseKey(int code, boolean withSliding, int autoCapsFlags, int recapitalizeMode) {
    }

    /** After an event: shift, the symbols key and the language key change the keyboard; the keyboard key opens the choose-keyboard panel. */
    public void onEvent(Event event, int autoCapsFlags, int recapitalizeMode) {
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return;
        }
        SkinKeyboard skinKeyboard = keyboard.keyboard;
        switch (event.keyCode) {
            case Constants.CODE_SHIFT:
                skinKeyboard.shiftStatus = skinKeyboard.shiftStatus == SkinKeyboard.SHIFT_OFF
                        ? SkinKeyboard.SHIFT_SHIFT : SkinKeyboard.SHIFT_OFF;
                mKeyboardView.invalidate();
                return;
            case Constants.CODE_CAPSLOCK:
                skinKeyboard.shiftStatus = skinKeyboard.shiftStatus == SkinKeyboard.SHIFT_LOCK
                        ? SkinKeyboard.SHIFT_OFF : SkinKeyboard.SHIFT_LOCK;
                mKeyboardView.invalidate();
                return;
            case Constants.CODE_TO_CHINESE_PINYIN:
                resetKeyboardStateToAlphabet(autoCapsFlags, recapitalizeMode);
                return;
            case Constants.CODE_SWITCH_ALPHA_SYMBOL:
                if (keyboard.mId.keyboardId == KEYBOARD_SYMBOLS) {
                    resetKeyboardStateToAlphabet(autoCapsFlags, recapitalizeMode);
                } else {
                    setKeyboard(KEYBOARD_SYMBOLS);
                }
                return;
            case Constants.CODE_LANGUAGE_SWITCH:
                mLatinIME.swipeLeft();
                return;
            case Constants.CODE_KEYBOARD:
                mLatinIME.onActionBarClick(Constants.CODE_KEYBOARD);
                return;
            default:
                break;
        }
        if (event.codePoint > 0 && skinKeyboard.shiftStatus == SkinKeyboard.SHIFT_SHIFT) {
            skinKeyboard.shiftStatus = SkinKeyboard.SHIFT_OFF;
        }
        requestUpdatingShiftState(autoCapsFlags, recapitalizeMode);
    }

    public void onFinishSlidingInput(int autoCapsFlags, int recapitalizeMode) {
        requestUpdatingShiftState(autoCapsFlags, recapitalizeMode);
    }

    /** The window hides: the panels and the extends-input bar close. */
    public void onHideWindow() {
        if (mInputView != null) {
            restoreKeyboard();
            extendsInputView.setVisibility(View.GONE);
        }
    }

    /** Frees the keyboards; they are made again when shown. */
    public void deallocateMemory() {
        mKeyboards.clear();
    }

    /** The input view starts: the skin is there and the keyboard shows. */
    public void onStartInputView() {
        if (Configs.skin == null) {
            SkinChangeReceiver.loadSkinSettings(mLatinIME);
        }
        if (mInputView != null) {
            restoreKeyboard();
        }
    }

    /** The more-candidates panel takes the keyboard's place. */
    public void showMoreCandidates() {
        mKeyboardView.setVisibility(View.INVISIBLE);
        candidateView.setVisibility(View.VISIBLE);
    }

    /** Closes the panels and shows the keyboard of the current language and layout. */
    public void restoreKeyboard() {
        candidateView.setVisibility(View.INVISIBLE);
        fullPanels.setVisibility(View.GONE);
        for (int i = 0; i < ((android.view.ViewGroup) fullPanels).getChildCount(); i++) {
            ((android.view.ViewGroup) fullPanels).getChildAt(i).setVisibility(View.GONE);
        }
        mKeyboardView.setVisibility(View.VISIBLE);
        resetKeyboardStateToAlphabet(mLatinIME.getCurrentAutoCapsState(), mLatinIME.getCurrentRecapitalizeState());
    }

    /** Chinese input ends: its candidate and pinyin lists close. */
    public void exitChineseInput() {
        restoreKeyboard();
    }

    private void showPanel(int panelId) {
        restoreKeyboard();
        mKeyboardView.setVisibility(View.INVISIBLE);
        fullPanels.setVisibility(View.VISIBLE);
        mInputView.findViewById(panelId).setVisibility(View.VISIBLE);
    }

    /** The voice input panel. */
    public void showVoiceInput() {
        showPanel(R.id.myvoice);
        voiceInputView.startListening();
    }

    /** The clipboard panel. */
    public void showClipboard() {
        showPanel(R.id.clipboard);
        clipBoardView.show();
    }

    /** The common sentences panel. */
    public void showCommonSentence() {
        showPanel(R.id.common_sentence);
        commonSentence.show();
    }

    /** A panel committed text: the shift follows the editor's text. */
    public void onTextCommitted() {
        requestUpdatingShiftState(mLatinIME.getCurrentAutoCapsState(), mLatinIME.getCurrentRecapitalizeState());
    }

    /** The caret control panel. */
    public void showCaretControl() {
        showPanel(R.id.caret_control);
        caretControlView.show();
    }

    public void showChatBubbleList() {
        showPanel(R.id.chat_bubble_list_view);
        chatBubbleListView.refreshIfVisible();
    }

    public void hideChatBubbleList() {
        restoreKeyboard();
    }

    public void showChatBubbleView() {
        chatBubbleView.toggleVisibility();
    }

    public void hideChatBubbleView() {
        chatBubbleView.setVisibility(View.GONE);
    }

    /** The height of the whole input view. */
    public int getContainerHeight() {
        return mInputView.getHeight();
    }

    /** The menu grid (the keyboard's settings). */
    public void showSettingPanel() {
        showPanel(R.id.menu_tab_view);
        menuTabView.refreshItems();
    }

    /** The key feedback panel, showing the stored settings. */
    public void showKeyFeedbackPanel() {
        showPanel(R.id.volume_control_view);
        volumeControlView.loadSettings();
        volumeControlView.updateTexts();
    }

    /** The extends-input bar over the keyboard, in the menu's place; it takes the keys while it is open. */
    public void showExtendsInput() {
        restoreKeyboard();
        extendsInputView.show();
        mLatinIME.mInputLogic.mConnection.mTransIC = extendsInputView.textInput.onCreateInputConnection(new EditorInfo());
    }

    public boolean isSettingShown() {
        View menu = mInputView.findViewById(R.id.menu_tab_view);
        return menu != null && menu.isShown();
    }

    /** The emoji panel. */
    public void showEmojiPanel() {
        showPanel(R.id.emotion_view);
        emotionView.showPanel();
    }

    public void hideEmotionView() {
        restoreKeyboard();
    }

    /** A picture of the emoji panel (a file or an address), sent to the app being typed in. */
    public void commitPicture(String url) {
        Glide.with(mLatinIME).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                PictureSender.send(mLatinIME, resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** The handwriting pad (menu); it shows only where pictures can be sent. */
    public void showHandWritePad() {
        showPanel(R.id.hand_write_pad_view);
        handWritePad.updateVisibility();
        if (handWritePad.getVisibility() != View.VISIBLE) {
            restoreKeyboard();
        }
    }

    public void closeHandWritePad() {
        restoreKeyboard();
    }

    /** The pad's note editor, over the keyboard. */
    public void prepareHandWriteEdit() {
        handWriteEditableView.show();
    }

    /** The choose-keyboard panel, for the current language. */
    public void showChooseKeyboard() {
        showPanel(R.id.choose_keyboard_view);
        chooseKeyboardView.selectLanguage(mLatinIME.mRichImm.getCurrentSubtypeLocale().getLanguage());
    }
}
