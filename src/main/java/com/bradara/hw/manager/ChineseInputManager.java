/*
 * Wraps the static IMDecoderService decoder for Chinese input and copies its state into fields.
 * These are chineseWord for candidates, pinyinList for nine-key syllables or a punctuation
 * fallback, and displaySymbol for the composing string. putCharKeyboard26 and putCharKeyboard9
 * feed keys to the decoder and then rebuild the lists, and selectCand puts the committed text into
 * selectedTextForCommit. loadSettingsData loads a user dictionary from preferences.
 * getChineseWords puts a user entry first when the composing code matches, and sets isUserDict,
 * which makes selectCand shift indices. So getChineseWords must be called before selectCand for
 * the positions shown to the user to match.
 */
package com.bradara.hw.manager;

import android.content.Context;

import com.bradara.hw.DWIMECore;
import com.bradara.hw.IMDecoderService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PrefUtils;

public class ChineseInputManager {
    /**
     * Of these states, only INPUT_STATE and IDLE_STATE are ever assigned in this class.
     */
    public static final int IDLE_STATE = 302;
    public static final int PREDICT_STATE = 301;
    public static final int INPUT_STATE = 300;
    public static final int SELECT_FINISH_CAN_DISPLAY = 204;
    public static final int CONTINUE_PREDICT = 206;
    public final String mLogTag = "BallerSDK";
    public String displaySymbol = "";
    public UserCode userCode;
    public int chineseInputState;

    /**
     * The final lists are cleared and refilled in place, so a caller holding a returned reference
     * sees later updates.
     */
    public final List<String> chineseWord = new ArrayList<String>();
    public final List<String> pinyinList = new ArrayList<String>();

    public boolean debug = true;
    public String tag = "chineseInputManager";
    public Context context;
    public String selectedTextForCommit = "";

    /**
     * getChineseWords sets this flag and selectCand reads it to decide whether index 0 is the user
     * entry.
     */
    public boolean isUserDict = false;


    public ChineseInputManager(Context context) {
        this.context = context;
        chineseInputState = IDLE_STATE;
        userCode = new UserCode();

    }

    /**
     * With reset true, displaySymbol is left alone because the callers have just set it
     * themselves.
     */
    private void updateCand(boolean reset) {
        StringBuilder candInfo = new StringBuilder();
        candInfo.append("数量：").append(IMDecoderService.getCandCount());
        chineseWord.clear();
        if (!reset) {
            if (IMDecoderService.hasKeyInput()) {
                displaySymbol = IMDecoderService.getComposingString(0);
                candInfo.append("显示输入法串:").append(IMDecoderService.getComposingString(0));
            } else {
                displaySymbol = "";
            }
        }

        int candCount = IMDecoderService.getCandCount();
        // A count of zero leaves chineseWord empty after the clear above.
        if (candCount > 0) {
            candCount = IMDecoderService.getCandCount();

            for (int i = 0; i < candCount; i++) {
                chineseWord.add(IMDecoderService.getCandString(i));
            }
        }

    }

    /**
     * After refreshing candidates, pinyinList is refilled with the decoder's syllables. When there
     * are none, it gets the Chinese punctuation list instead.
     */
    private void updateNineKeyboardCand(boolean reset) {
        updateCand(reset);
        cleanLeftPinyin();

        if (IMDecoderService.getSyllableNum() > 0) {
            int nums = IMDecoderService.getSyllableNum();
            for (int i = 0; i < nums; i++) {
                pinyinList.add(IMDecoderService.getSyllableString(i));

            }
        } else {
            cleanLeftPinyin();
            pinyinList.addAll(getCnSymbols());

        }
    }

    public void cleanLeftPinyin() {
        pinyinList.clear();
    }

    /**
     * 获取联想字、词
     *
     * @return 联想候选字、词
     */
    public List<String> getChineseWords() {
        isUserDict = false;

        String realCode = getDisplaySymbol();
        if (realCode != null) {
            // Apostrophes are syllable separators in the composing string, so they are removed
            // before the lookup. For example, "n'h" is looked up as "nh".
            realCode = realCode.replace("'", "");
        }

        if (realCode != null && this.userCode.inUserDict(realCode)) {
            // The entry goes into a copy, so chineseWord keeps only decoder candidates.
            List<String> words = new ArrayList<>(this.chineseWord);
            words.add(0, this.userCode.getItemValue(realCode));
            isUserDict = true;
            return words;
        } else {
            // This returns the live list, not a copy.
            return this.chineseWord;
        }
    }

    public List<String> getCnSymbols() {
        List<String> cnSymbolList = new ArrayList<>();
        // Each character becomes one list entry.
        String cnSymbol = "，。？！·~.…：；、@⊕";

        for (char c : cnSymbol.toCharArray()) {
            cnSymbolList.add(String.valueOf(c));
        }

        return cnSymbolList;
    }

    /**
     * 获取联想显示码
     *
     * @return 显示码
     */
    public String getDisplaySymbol() {
        if (debug) {
            String aa = "getDisplaySymbol:" + displaySymbol;
        }
        return displaySymbol;
    }

    public List<String> getNineKeyLeftPinyinList() {
        return pinyinList;
    }

    /**
     * The candidates are cleared, then the candidate is selected with the 26-key refresh, which
     * rebuilds them. This always returns CONTINUE_PREDICT.
     */
    public int handWriteSelectOneWord(int selectNum) {
        this.chineseWord.clear();
        this.selectCand(selectNum, false);
        return CONTINUE_PREDICT;
    }

    /**
     * This overload only clears the candidates and always returns CONTINUE_PREDICT.
     */
    public int handWriteSelectOneWord(String word) {
        this.chineseWord.clear();
        return CONTINUE_PREDICT;
    }

    public void loadSettingsData() {
        try {
            // addItem keeps existing keys, so reloading never overwrites entries. Any exception
            // ends the loop and keeps the entries added so far.
            HashMap<String, ?> commCodeTemplateMap = PrefUtils.getUserCodeMap(context);
            for (String key : commCodeTemplateMap.keySet()) {

                userCode.addItem(key, commCodeTemplateMap.get(key).toString());
            }

        } catch (Exception ex) {
            String msg = ex.getMessage();
        }
    }

    public void putCharKeyboard26(int keyCode) {
        chineseInputState = INPUT_STATE;
        sendKey(keyCode);

    }

    public void putCharKeyboard9(int keyCode) {
        chineseInputState = INPUT_STATE;
        // 135 resets the input, 133 selects the first candidate, and 49 inserts a syllable
        // separator.
        final int KEYCODE_CN_923 = 135;
        final int KEYCODE_CN_921 = 133;
        final int KEYCODE_SHIFT_KEY = 49;


        if (keyCode == KEYCODE_CN_923) {
            IMDecoderService.reset();

            // Unlike sendKey, the 135 key here does not save the input string into displaySymbol
            // before resetting.
            updateNineKeyboardCand(true);
        } else if (keyCode == KEYCODE_CN_921) {
            if (IMDecoderService.getCandCount() > 0) {
                IMDecoderService.selectCand(0);
                if (IMDecoderService.allowCommit()) {
                    displaySymbol = IMDecoderService.getCommitString();
                }
                updateNineKeyboardCand(true);
            }
        } else {
            if (keyCode == KEYCODE_SHIFT_KEY) {
                // A separator is ignored while there is no input, so a composition never starts
                // with an apostrophe.
                if (!IMDecoderService.hasKeyInput()) {
                    return;
                }
                // Syllable separator
                IMDecoderService.keyInput('\'');
            } else {
                IMDecoderService.keyInput(keyCode);
            }

            if (IMDecoderService.allowCommit()) {
                String commintString = IMDecoderService.getCommitString();
                String aa = "输出9：" + commintString;
            }
            updateNineKeyboardCand(false);
        }
    }

    public void resetInput() {
        displaySymbol = "";
        chineseInputState = IDLE_STATE;
        pinyinList.clear();
        chineseWord.clear();
        DWIMECore.reset();

    }

    public void selectCand(int num, boolean if9Keyboard) {
        if (this.isUserDict) {
            // Index 0 in user-dictionary mode commits the user entry and resets all input state
            // without touching the decoder's selection.
            if (num == 0) {
                this.selectedTextForCommit = this.getChineseWords().get(num);
                this.displaySymbol = "";
                this.resetInput();
                return;
            } else {
                // The decoder index moves down by one. For example, a shown list [U, A, B] with B
                // tapped at 2 selects decoder candidate 1.
                num = num - 1;
            }
        }

        // These are cleared first, so selectedTextForCommit stays empty when the decoder does not
        // yet allow a commit after a partial selection.
        this.selectedTextForCommit = "";
        this.displaySymbol = "";
        IMDecoderService.selectCand(num);
        if (IMDecoderService.allowCommit() == true) {
            selectedTextForCommit = IMDecoderService.getCommitString();

        }
        if (if9Keyboard) {
            updateNineKeyboardCand(false);
        } else {
            updateCand(false);
        }

    }

    public void selectSyllable(int num) {
        IMDecoderService.selectSyllable(num);

        updateNineKeyboardCand(false);
    }

    public void sendKey(int keyCode) {
        final int KEYCODE_CN_923 = 135;
        final int KEYCODE_CN_921 = 133;

        if (keyCode == KEYCODE_CN_923) {
            // The raw input string is kept as displaySymbol before the reset, and updateCand(true)
            // does not overwrite it.
            displaySymbol = IMDecoderService.getInputString();
            IMDecoderService.reset();
            updateCand(true);
        } else if (keyCode == KEYCODE_CN_921) {
            if (IMDecoderService.getCandCount() > 0) {
                IMDecoderService.selectCand(0);
                if (IMDecoderService.allowCommit()) {
                    displaySymbol = IMDecoderService.getCommitString();
                }
                updateCand(true);
            }
        } else {
            IMDecoderService.keyInput(keyCode);
            if (IMDecoderService.allowCommit()) {
                String commintString = IMDecoderService.getCommitString();
                String aa = "输出：" + commintString;
            }
            updateCand(false);
        }
    }

    /**
     * 用户码类
     */
    public class UserCode {

        public HashMap<String, String> userCodeDict;

        public UserCode() {
            userCodeDict = new HashMap<String, String>();
        }

        /**
         * The first value stored for a key wins, and a duplicate key returns false without
         * replacing it.
         */
        public boolean addItem(String key, String value) {
            if (userCodeDict.containsKey(key)) {
                return false;
            } else {
                userCodeDict.put(key, value);
                return true;
            }
        }

        public void clean() {
            userCodeDict.clear();
        }

        public String getItemValue(String key) {
            return userCodeDict.get(key);
        }

        public boolean inUserDict(String key) {
            return userCodeDict.containsKey(key);
        }
    }
}
