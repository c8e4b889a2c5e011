/*
 * Wraps a native Chinese keyboard engine for pinyin typing on a full letter layout and on a
 * nine-key layout, and keeps the composition state that the engine needs between keystrokes. The
 * expected order is login, then beginSession, then key, select and delete calls, commit for
 * finished text, and endSession; kbInstance stays null until beginSession or endSession creates
 * it. Each key, select or delete call rebuilds the engine's put arguments from stored state and
 * calls put, associate or syllable, and the BallerKBProcess callbacks fill chineseWord,
 * chinese2pinyin and the nine-key pinyinList. The inner NineKeyboardTool holds the nine-key
 * segments and writes the outer displaySymbol, selectedText and chineseWord directly, so both
 * layouts share those fields.
 */
package com.jaltazo.sdk.manager;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import cn.vellavio.ime.R;

import com.jaltazo.sdk.common.BallerCommon;
import com.jaltazo.sdk.kb.BallerKB;
import com.jaltazo.sdk.kb.BallerKBProcess;

import unnamed.PrefUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseInputManager {
    /**
     * Status codes handed back by the select and delete methods in place of an engine code.
     * CONTINUE_PREDICT is also stored in chineseInputState and is tested next to PREDICT_STATE.
     */
    public static final int SELECT_FINISH_CAN_DISPLAY = 204;
    public static final int CONTINUE_PREDICT = 206;
    public static final int SELECT_MONOSYLLABLE_FINISH = 207;
    /**
     * Values of chineseInputState. INPUT_STATE is set by a key call, PREDICT_STATE by getAssociate
     * and IDLE_STATE by resetInput.
     */
    public static final int INPUT_STATE = 300;
    public static final int PREDICT_STATE = 301;
    public static final int IDLE_STATE = 302;
    /**
     * Results of delete and delete9key. DELETE_SUCCESS_NEED_HIDE_ALL means the whole composition
     * was cleared.
     */
    public static final int DELETE_SUCCESS = 200;
    public static final int DELETE_SUCCESS_NEED_PINYIN_REFRESH = 201;
    public static final int DELETE_SUCCESS_NEED_HIDE_ALL = 202;
    /**
     * Returned by login when fileManager reports failure, before the engine is contacted.
     */
    public static final int CREATE_DIR_FAILED = 400;
    public final Context context;
    /**
     * Read by beginSession when user data is kept, and overwritten with userData on every commit.
     */
    public final String mUserDataFile = Environment.getExternalStorageDirectory() + "/vellavio/data/user_data.dat";
    public BallerKB kbInstance;
    /**
     * Full-layout selections in the order they were picked. delete pops the last one to put its
     * pinyin back into the display.
     */
    public final List<ChineseWordInfo> chineseSelectedWordsStack;
    /**
     * Current candidate list. onProcess and nextAssociationalWord append to it, and it is cleared
     * before each put or associate so that old candidates do not mix with new ones.
     */
    public final List<String> chineseWord;
    /**
     * Maps each candidate text to the pinyin code it matched. When two candidates share a text,
     * the later code overwrites the earlier one, while chineseWord keeps both entries.
     */
    public final HashMap<String, String> chinese2pinyin;
    /**
     * Buffers handed to sessionBegin. userData is the array that commit writes back to
     * mUserDataFile.
     */
    public byte[] systemData;
    public byte[] userData;
    /**
     * Full-layout letters as typed. The whole string is sent to put on every key, not just the new
     * letter.
     */
    public String inputSymbol;
    /**
     * Chinese text chosen so far. The full layout appends to it, and resetInput empties it;
     * selectOneWord sets it to the finished word or to the prediction seed.
     */
    public String selectedText;
    /**
     * Pinyin consumed by the full-layout selections, in the same order as selectedText, so that
     * delete can trim the last selection off its end.
     */
    public String matchSymbol;
    /**
     * What the composing area shows: chosen Chinese followed by the pinyin not yet converted.
     */
    public String displaySymbol;
    public String putParam;
    public final String mLicenseFile = Environment.getExternalStorageDirectory() + "/vellavio/license/baller_sdk.license";
    public NineKeyboardTool mNineKeyboardTool;
    public boolean debug = true;
    /**
     * One of the *_STATE values or CONTINUE_PREDICT. It decides whether a candidate pick seeds
     * more predictions or converts pinyin.
     */
    public int chineseInputState;
    public boolean isSelect = false;
    /** The user's own text for the typed code (replace text) that began the last candidate list, or null. */
    public String userDictText;
    public final String mLogTag = "BallerSDK";

    static {
        // Both native libraries load once, when the class is first initialised. A missing library
        // fails there with UnsatisfiedLinkError, before any instance exists.
        System.loadLibrary("baller_common_jni");
        System.loadLibrary("baller_kb_jni");
    }

    /**
     * Starts idle with every string empty. No engine call happens here, so kbInstance stays null
     * until beginSession.
     */
    public ChineseInputManager(Context context) {
        putParam = "";
        inputSymbol = "";
        selectedText = "";
        matchSymbol = "";
        displaySymbol = "";
        chineseSelectedWordsStack = new ArrayList<>();
        chineseWord = new ArrayList<>();
        chinese2pinyin = new HashMap<>();
        mNineKeyboardTool = new NineKeyboardTool();
        this.context = context;
        chineseInputState = IDLE_STATE;
        // Reset also clears the outer displaySymbol and chineseWord, which is why chineseWord must
        // already exist when the tool is created and reset.
        mNineKeyboardTool.Reset();
    }

    /**
     * Makes sure the vellavio, vellavio/license and vellavio/data folders exist under external
     * storage. The parent is handled first because mkdir creates one level only. It returns false
     * only when isExist does.
     */
    private boolean fileManager() {
        String sdcardDir = Environment.getExternalStorageDirectory().getPath();
        String vellavioDir = sdcardDir + "/" + "vellavio";
        String configFile = vellavioDir + "/" + "license";
        String modelFile = vellavioDir + "/" + "data";
        if (!isExist(vellavioDir)) {
            return false;
        }
        if (!isExist(configFile)) {
            return false;
        }
        if (!isExist(modelFile)) {
            return false;
        }
        return true;
    }

    /**
     * Despite its name, creates the folder when it is absent. It returns true whenever no
     * exception is thrown, whatever mkdir returned, and false only from the catch branch.
     */
    private boolean isExist(String path) {
        File file;
        try {
            file = new File(path);
            //判断文件夹是否存在,如果不存在则创建文件夹
            if (!file.exists()) {
                file.mkdir();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Returns CREATE_DIR_FAILED (400) if the folders cannot be prepared. Otherwise it returns the
     * code from BallerCommon.login, which gets the credentials as one comma-separated key=value
     * string plus the license path.
     */
    public int login() {
        if (!fileManager()) {
            return CREATE_DIR_FAILED;
        }

        //自行更换为申请分配的 org_id, appid, appkey
        String orgID = "ORG_ID_PLACEHOLDER";
        String appId = "APP_ID_PLACEHOLDER";
        String appKey = "APP_KEY_PLACEHOLDER";
        // 初始化baller 的sdk
        return BallerCommon.login("org_id=" + orgID + "," + "app_id=" + appId + "," + "app_key=" + appKey, mLicenseFile
                , context, null);
    }

    /**
     * Opens an engine session with the system data from the raw resource and with user data either
     * loaded from mUserDataFile or started fresh. The reset_user_data flag tells the engine which
     * of the two applies. It returns sessionBegin's code unchanged, and a null from readFile() is
     * passed through as systemData.
     */
    public int beginSession(boolean keepUserData) {
        if (kbInstance == null) {
            kbInstance = new BallerKB();
        }

        systemData = readFile();
        String param;
        if (keepUserData) {
            userData = readFile(mUserDataFile);
            param = "language=chs," + "reset_user_data=off,";
        } else {
            // A new session gets a zero-filled 32768-byte buffer, the same size that
            // readFile(String) returns for a missing file.
            userData = new byte[32 * 1024];
            param = "language=chs," + "reset_user_data=on,";
        }

        // The callbacks route engine output: onProcess records a candidate and its pinyin,
        // nextMonosyllable feeds the nine-key syllable list, and nextAssociationalWord adds a
        // prediction to chineseWord.
        int begin = kbInstance.sessionBegin(param, systemData, userData, new BallerKBProcess() {
            @Override
            public void onProcess(String handWriteCHS, String syllable) {
                String log = "onProcess  matchedText:" + handWriteCHS + " matchedSymbol:" + syllable;
                // The pinyin is stored per text so that a later pick by text can recover the code
                // it matched.
                chinese2pinyin.put(handWriteCHS, syllable);
                chineseWord.add(handWriteCHS);
            }

            @Override
            public void nextMonosyllable(String syllable) {
                ChineseInputManager.this.nextMonosyllable(syllable);
            }

            @Override
            public void nextAssociationalWord(String associationalWord) {
                ChineseInputManager.this.nextAssociationalWord(associationalWord);
            }
        });
        return begin;
    }

    /**
     * Creates an engine object if none exists, so that sessionEnd is never called on null even
     * before beginSession.
     */
    public int endSession() {
        if (kbInstance == null) {
            kbInstance = new BallerKB();
        }
        int end = kbInstance.sessionEnd();
        return end;
    }

    /**
     * Runs one nine-key search from the tool's derived strings. It clears the candidates, calls
     * put, then calls syllable for any keys not yet covered, rebuilds displaySymbol and sorts the
     * syllable list. It returns 0 or the first failing engine code. Callers pass the kbInstance
     * field in.
     */
    public int NineInput(com.jaltazo.sdk.kb.BallerKB kbInstance) {
        int code = 0;
        chinese2pinyin.clear();
        mNineKeyboardTool.pinyinList.clear();
        chineseWord.clear();
        if (debug) {
            String log = "NineInput  mInputSymbolForSDKPut:" + mNineKeyboardTool.mInputSymbolForSDKPut + "\tmSelectTextForSDKPut:" + mNineKeyboardTool.mSelectTextForSDKPut + "\tmMatchedSymbolForSDKPut:" + mNineKeyboardTool.mMatchedSymbolForSDKPut + "\tmInputSymbolForSDKSyllable:" + mNineKeyboardTool.mInputSymbolForSDKSyllable + "\tmMatchingMonosyllable:" + mNineKeyboardTool.mMatchingMonosyllable + "\tmMatchedSymbolCount:" + mNineKeyboardTool.mMatchedSymbolCount + "\tmOriginalInputSymbol:" + mNineKeyboardTool.mOriginalInputSymbol;
        }
        mNineKeyboardTool.counter = 0;
        long startTime = System.currentTimeMillis();
        // Unlike the full layout, this sends an empty first argument, and the tool's strings as
        // input, chosen text and matched pinyin.
        code = kbInstance.put("", mNineKeyboardTool.mInputSymbolForSDKPut, mNineKeyboardTool.mSelectTextForSDKPut, mNineKeyboardTool.mMatchedSymbolForSDKPut);
        long timeCost = System.currentTimeMillis() - startTime;
        String log = "search spend time:" + timeCost;
        if (debug) {
            log = "NineInput mInputSymbolForSDKPut: " + mNineKeyboardTool.mInputSymbolForSDKPut;
        }
        // A put result of 14005 is handled exactly like 0, so the syllable and display steps still
        // run.
        if (code == 14005) {
            code = 0;
        }
        if (code != 0) {
            log = "call put failed " + code;
            return code;
        }
        if (debug) {
            log = "获取候选拼音: " + mNineKeyboardTool.mInputSymbolForSDKSyllable;
        }

        // mInputSymbolForSDKSyllable is empty when the chosen words and syllables already cover
        // every typed key, and in that case the syllable list stays empty.
        if (!mNineKeyboardTool.mInputSymbolForSDKSyllable.isEmpty()) {
            code = kbInstance.syllable(mNineKeyboardTool.mInputSymbolForSDKSyllable);
            if (code != 0) {
                if (debug) {
                    log = "call syllable failed " + code;
                }
                return code;
            }
        }

        // This must come after put, because parseDisplayString reads the first candidate and its
        // pinyin that put just produced.
        mNineKeyboardTool.parseDisplayString();
        pinyinSort();
        return code;
    }

    /**
     * Asks the engine for more candidates. 14004 is not treated as failure, but it is still
     * returned to the caller unchanged, as is any other code.
     */
    public int getMore() {
        int page = 2;
        int code = kbInstance.more();

        if (code != 0 && 14004 != code) {
            String log = "call more failed " + code;
            return code;
        }
        return code;
    }

    /**
     * Switches to prediction for the given word. It wipes all composition fields and candidates so
     * that the associate results fill chineseWord from empty. The parameter shadows the field, so
     * the list is reached through this.
     */
    public int getAssociate(String chineseWord) {
        chineseInputState = PREDICT_STATE;
        inputSymbol = "";
        displaySymbol = "";
        matchSymbol = "";
        selectedText = "";
        putParam = "";
        chinese2pinyin.clear();
        this.chineseWord.clear();
        mNineKeyboardTool.pinyinList.clear();
        // Returns associate's code as is. The prediction words arrive through
        // nextAssociationalWord.
        int code = kbInstance.associate(chineseWord);
        if (debug) {
            String log = "selectedChineseWords:" + chineseWord + " assCode:" + code;
        }
        return code;
    }

    public void cleanLeftPinyin() {
        mNineKeyboardTool.pinyinList.clear();
    }

    /**
     * Adds one letter and searches again with the whole letter string and the current selections.
     * For example, typing n then i with no selection ends in put("", "ni", "", ""). It returns
     * put's code.
     */
    public int putCharKeyboard26(char c) {
        inputSymbol = inputSymbol + String.valueOf(c);
        displaySymbol = getDisplaySymbol() + String.valueOf(c);
        chineseInputState = INPUT_STATE;

        chineseWord.clear();
        chinese2pinyin.clear();
        mNineKeyboardTool.counter = 0;
        String log = "inputSymbol=" + inputSymbol + " putParam:" + putParam + " selectedText:" + selectedText + " matchSymbol:" + matchSymbol;
        int code = kbInstance.put(putParam, inputSymbol, selectedText, matchSymbol);
        if (debug) {
            log = "inputSymbol=" + inputSymbol + " code:" + code + " putParam:" + putParam + " selectedText:" + selectedText + " matchSymbol:" + matchSymbol;
        }
        return code;
    }

    /**
     * Feeds the characters one by one and returns only the last put's code, so an earlier failure
     * is overwritten. An empty string returns 0 without touching any state.
     */
    public int putBatchCharKeyboard26(String str) {
        int code = 0;
        for (int i = 0; i < str.length(); i++) {
            code = putCharKeyboard26(str.charAt(i));
        }
        return code;
    }

    /**
     * A nine-key press that follows a prediction first clears everything, so the key starts a new
     * composition instead of extending the predicted text.
     */
    public int putCharKeyboard9(char c) {
        isSelect = false;
        if (chineseInputState == PREDICT_STATE || chineseInputState == CONTINUE_PREDICT) {
            resetInput();
        }
        chineseInputState = INPUT_STATE;
        mNineKeyboardTool.pinyinList.clear();
        chinese2pinyin.clear();
        chineseWord.clear();
        // Appending the key also recomputes the tool's put strings through ResetInputSymbols,
        // before NineInput sends them.
        mNineKeyboardTool.AddInputSymbol(String.valueOf(c));
        return NineInput(kbInstance);
    }

    /**
     * Backspace for the full layout. With one letter or none left, it clears everything. With
     * selections, it undoes the last selection rather than removing a letter. Otherwise it removes
     * the last letter and replays the rest. For example, with "nihao" typed and 你 chosen for "ni",
     * the display "你hao" becomes "nihao" again and is replayed as typed letters.
     */
    public int delete() {
        int code;
        if (debug) {
            String log = "delete   display:" + getDisplaySymbol() + "\tmatchSymbol:" + matchSymbol + "\tsymbolTail:" + selectedText + "\tinputSymbol:" + inputSymbol;
        }
        // Checked first, so that the replay below is never asked to rebuild from an empty string.
        if (inputSymbol.length() <= 1) {
            resetInput();
            return DELETE_SUCCESS_NEED_HIDE_ALL;
        }
        if (chineseSelectedWordsStack.size() > 0) {
            ChineseWordInfo toRemove = chineseSelectedWordsStack.get(chineseSelectedWordsStack.size() - 1);
            chineseSelectedWordsStack.remove(chineseSelectedWordsStack.size() - 1);

            String display = getDisplaySymbol();
            // The word's last occurrence is used, which is where the most recent selection sits,
            // since selections replace pinyin from the left.
            int wordPos = display.lastIndexOf(toRemove.chineseWord);

            String symbolHead = display.substring(0, wordPos);
            String symbolTail = display.substring(wordPos + toRemove.chineseWord.length());
            if (debug) {
                String log = "display:" + getDisplaySymbol() + "\tsymbolHead:" + symbolHead + "\tsymbolTail:" + symbolTail;
            }

            // The chosen Chinese is swapped back for the pinyin it replaced, and the text around
            // it is kept.
            String newDisplay = symbolHead + toRemove.splString + symbolTail;
            // When that was the only selection, the engine is rebuilt from scratch by resetting
            // and retyping the restored display.
            if (chineseSelectedWordsStack.isEmpty()) {
                resetInput();
                code = putBatchCharKeyboard26(newDisplay);
                return code;
            }

            displaySymbol = newDisplay;
            // selectOneWord appended this selection's pinyin and text last, so cutting those
            // lengths off the ends undoes exactly that append.
            matchSymbol = matchSymbol.substring(0, matchSymbol.length() - toRemove.splString.length());
            selectedText = selectedText.substring(0, selectedText.length() - toRemove.chineseWord.length());
            mNineKeyboardTool.counter = 0;
            code = kbInstance.put(putParam, inputSymbol, selectedText, matchSymbol);
            if (debug) {
                String log = "display:" + getDisplaySymbol() + "\tmatchSymbol:" + matchSymbol + "\tsymbolTail:" + selectedText + "\tinputSymbol:" + inputSymbol;
            }
            return code;
        }

        // With no selections, the shortened letters are replayed after a reset, so the engine,
        // display and fields all match the new input.
        String symbolHead = inputSymbol.substring(0, inputSymbol.length() - 1);
        resetInput();
        code = putBatchCharKeyboard26(symbolHead);
        return code;
    }

    /**
     * Backspace for the nine-key layout. With one typed key or none, it clears both the outer
     * state and the tool and returns 202. Otherwise the tool decides what to remove, and NineInput
     * searches again.
     */
    public int delete9key() {
        if (debug) {
            String log = "delete9key   display:" + displaySymbol + "\tmatchSymbol:" + matchSymbol + "\tsymbolTail:" + selectedText + "\tinputSymbol:" + inputSymbol;
        }
        chinese2pinyin.clear();
        chineseWord.clear();
        mNineKeyboardTool.pinyinList.clear();
        if (mNineKeyboardTool.mOriginalInputSymbol.length() <= 1) {
            resetInput();
            mNineKeyboardTool.Reset();
            return DELETE_SUCCESS_NEED_HIDE_ALL;
        }

        mNineKeyboardTool.delete();
        return NineInput(kbInstance);
    }

    public String getOriginalInput() {
        return mNineKeyboardTool.mOriginalInputSymbol;
    }

    /**
     * Sends the finished text to the engine, then saves userData to mUserDataFile, so the user
     * data is written on each commit. A failed write is not reported.
     */
    public void commit(String chineseWordTmp) {
        String log = "commit:" + chineseWordTmp;
        kbInstance.commit(chineseWordTmp);
        writeFile(mUserDataFile, userData);
    }

    /**
     * Returns to idle and clears the full-layout fields, the selection stack, the candidates and
     * the nine-key tool. userDictText is left as it is.
     */
    public void resetInput() {
        inputSymbol = "";
        displaySymbol = "";
        matchSymbol = "";
        selectedText = "";
        putParam = "";
        chineseInputState = IDLE_STATE;
        chinese2pinyin.clear();
        chineseSelectedWordsStack.clear();
        chineseWord.clear();
        mNineKeyboardTool.Reset();
    }

    /**
     * Loads the bundled system data. The array size comes from available(), and a single read()
     * fills it. It returns null on IOException.
     */
    public byte[] readFile() {
        byte[] resPic = null;
        int size = 0;
        try {
            InputStream is = context.getResources().openRawResource(R.raw.finger_kb);
            DataInputStream dis = new DataInputStream(is);
            size = dis.available();
            resPic = new byte[size];
            dis.read(resPic);
            dis.close();
        } catch (IOException e) {
            String log = "read file failed(" + e.toString() + ")";
            return null;
        }
        String log = "read file success. size " + size;
        return resPic;
    }

    /**
     * Loads a data file. A missing file yields a fresh zero-filled 32768-byte buffer, and an
     * IOException yields null.
     */
    public byte[] readFile(String file) {
        byte[] resPic;
        int size = 0;
        try {
            File f = new File(file);
            if (!f.exists()) {
                return new byte[32 * 1024];
            }

            DataInputStream dis = new DataInputStream(new FileInputStream(f));
            size = dis.available();
            resPic = new byte[size];
            dis.read(resPic);
            dis.close();
        } catch (IOException e) {
            String log = "read file " + file + " failed(" + e.toString() + ")";
            return null;
        }
        String log = "read file " + file + " success. size " + size;
        return resPic;
    }

    /**
     * Replaces the file's contents with the buffer. try-with-resources closes the stream, and an
     * IOException only builds a log string, so nothing reaches the caller.
     */
    public void writeFile(String file, byte[] buffer) {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(buffer);
        } catch (IOException e) {
            String log = "write file " + file + " failed";
        }
    }

    public String getInputSymbol() {
        return inputSymbol;
    }

    public String getSelectedText() {
        return selectedText;
    }

    /**
     * Concatenates the full-layout selections in the order they were picked, and gives an empty
     * string when there are none.
     */
    public String getSelectedChineseWords() {
        String selectedChineseWords = "";
        for (ChineseWordInfo chineseWordTmp : chineseSelectedWordsStack) {
            selectedChineseWords += chineseWordTmp.chineseWord;
        }
        return selectedChineseWords;
    }

    /**
     * Nine-key counterpart, built from the chosen words held in the tool.
     */
    public String getSelectedChineseWords9() {
        String selectedChineseWords9 = "";
        for (SymbolInfo chineseWordTmp : mNineKeyboardTool.mSelectedWordsList) {
            selectedChineseWords9 += chineseWordTmp.mText;
        }
        return selectedChineseWords9;
    }

    public String getDisplaySymbol() {
        if (debug) {
            String log = "getDisplaySymbol:" + displaySymbol;
        }
        return displaySymbol;
    }

    /**
     * Returns the candidate list to display. While replace text is enabled and the display without
     * apostrophes matches a saved code, it returns a copy with the user's text first; for example,
     * a display of "n'h" looks up the key "nh". Otherwise it returns the live chineseWord list
     * itself.
     */
    public List<String> getChineseWords() {
        if (debug) {
            String log = "getChineseWords  size:" + chineseWord.size();
        }
        // Cleared on every call, so that a match from an earlier list cannot shift the indices
        // that selectOneWord receives for this one.
        userDictText = null;
        // While replace text is on, typed letters equal to a saved code offer its text first.
        if (displaySymbol != null && PrefUtils.isReplaceTextEnabled(PreferenceManager.getDefaultSharedPreferences(context))) {
            Object text = PrefUtils.getUserCodeMap(context).get(displaySymbol.replace("'", ""));
            if (text != null) {
                userDictText = text.toString();
                // The prepended entry goes into a copy only, so chineseWord keeps the engine's
                // indexing, which selectOneWord reaches after subtracting one.
                List<String> words = new ArrayList<>(chineseWord);
                words.add(0, userDictText);
                return words;
            }
        }
        return chineseWord;
    }

    public List<String> getNineKeyLeftPinyinList() {
        return mNineKeyboardTool.pinyinList;
    }

    /**
     * Gives an empty string instead of throwing when there are no candidates.
     */
    public String getFirstChineseWord() {
        return chineseWord.isEmpty() ? "" : chineseWord.get(0);
    }

    /**
     * Applies a candidate pick, where index is a position in the list last returned by
     * getChineseWords. In prediction mode, the pick seeds the next prediction. On the full layout,
     * it goes to the private overload. On the nine-key layout, it is recorded in the tool and the
     * remaining keys are searched again, unless the pick covers all of them.
     */
    public int selectOneWord(int index, boolean isNine) {
        // The user's text stands before the engine's words: picking it commits it, the others move up by one.
        if (userDictText != null) {
            if (index == 0) {
                String text = userDictText;
                // resetInput empties selectedText, so the text is held and written back
                // afterwards, where getSelectedText can read it.
                resetInput();
                selectedText = text;
                return SELECT_FINISH_CAN_DISPLAY;
            }
            index--;
        }
        // Prediction mode: the chosen word becomes selectedText and also the seed for the next
        // associate call. It returns CONTINUE_PREDICT, or the engine code on failure.
        if (chineseInputState == PREDICT_STATE || chineseInputState == CONTINUE_PREDICT) {
            selectedText = chineseWord.get(index);
            chineseWord.clear();
            int code = kbInstance.associate(selectedText);
            if (code != 0) {
                return code;
            }

            return CONTINUE_PREDICT;
        }

        String selectedChineseWord = chineseWord.get(index);
        // The code may contain apostrophes between syllables, for example "ni'hao" for a
        // two-syllable word.
        String pinyinCode = chinese2pinyin.get(selectedChineseWord);
        chineseWord.clear();

        mNineKeyboardTool.pinyinList.clear();
        if (!isNine) {
            return selectOneWord(selectedChineseWord);
        } else {
            mNineKeyboardTool.SelectCandidateWords(selectedChineseWord, pinyinCode);
            // Apostrophes are removed so that the length counts pinyin letters, one per typed key.
            // "ni'hao" becomes "nihao", 5 letters, which matches 5 typed keys.
            pinyinCode = pinyinCode.replaceAll("'", "");
            // Searches again only while letters remain and the picked code covers less than the
            // put string or less than the typed keys. A pick that covers all typed keys falls
            // through to finish.
            if (hasPinyin() && !mNineKeyboardTool.mInputSymbolForSDKPut.isEmpty() && (pinyinCode.length() != mNineKeyboardTool.mInputSymbolForSDKPut.replaceAll("'", "").length() || pinyinCode.length() != mNineKeyboardTool.mOriginalInputSymbol.length())) {
                // The count is rebuilt from the chosen words, rather than kept from the running
                // total that SelectCandidateWords just added to.
                mNineKeyboardTool.mMatchedSymbolCount = 0;
                for (SymbolInfo symbolInfoTmp : mNineKeyboardTool.mSelectedWordsList) {
                    mNineKeyboardTool.mMatchedSymbolCount += symbolInfoTmp.mSymbol.length();
                }
                // Once the chosen words account for every typed key, the composition is complete
                // and needs no further search.
                if (mNineKeyboardTool.mMatchedSymbolCount == mNineKeyboardTool.mOriginalInputSymbol.length()) {
                    return SELECT_FINISH_CAN_DISPLAY;
                }
                return NineInput(kbInstance);
            }

            mNineKeyboardTool.pinyinList.clear();
            return SELECT_FINISH_CAN_DISPLAY;
        }
    }

    /**
     * 选中一个汉字，将汉字同拼音以stack数据保存，以便删除时拼音送回BallerSDK
     */
    private int selectOneWord(String chineseWord) {
        if (debug) {
            String log = "selectOneWselectOneWordord  chineseWord:" + chineseWord + "\tINPUT_STATE:" + chineseInputState;
        }
        // Prediction mode only stores the word and asks the caller to continue. Otherwise it
        // pushes a selection record that delete can undo, converts the leading pinyin in the
        // display and searches for the rest.
        if (chineseInputState == PREDICT_STATE || chineseInputState == CONTINUE_PREDICT) {
            selectedText = chineseWord;
            return CONTINUE_PREDICT;
        } else {
            String pinyinCode = chinese2pinyin.get(chineseWord);
            chineseSelectedWordsStack.add(new ChineseWordInfo(pinyinCode, chineseWord));
            // replaceFirst converts the leftmost occurrence of the code. For example, with display
            // "nihao" and code "ni", the display becomes "你hao". The code is used as a regex, and
            // pinyin letters and apostrophes have no special meaning in one.
            displaySymbol = getDisplaySymbol().replaceFirst(pinyinCode, chineseWord);
            selectedText += chineseWord;
            matchSymbol += pinyinCode;
            if (debug) {
                String log = "selectOneWord  displaySymbol:" + displaySymbol + "\tselectedText:" + selectedText + "\tmatchSymbol:" + matchSymbol + "\tinputSymbol:" + inputSymbol;
            }
            // Searches again when pinyin letters remain and the code did not consume all typed
            // letters. With "nihao" typed and 你 picked for "ni" (2 letters against 5), the next
            // put is put("", "nihao", "你", "ni").
            if (hasPinyin() && !inputSymbol.isEmpty() && pinyinCode.length() != inputSymbol.replaceAll("'", "").length()) {
                if (debug) {
                    String log = " mNineKeyboardTool.mInputSymbolForSDKPut:" + mNineKeyboardTool.mInputSymbolForSDKPut;
                }
                if (inputSymbol.isEmpty()) {
                    return SELECT_FINISH_CAN_DISPLAY;
                }

                chinese2pinyin.clear();
                if (debug) {
                    String log = "selectOneWord  display:" + getDisplaySymbol() + "\tmatchSymbol:" + matchSymbol + "\tselectedText:" + selectedText + "\tinputSymbol:" + inputSymbol;
                }
                mNineKeyboardTool.counter = 0;
                // Returns put's code here, not SELECT_FINISH_CAN_DISPLAY, so the caller knows that
                // more candidates follow.
                int code = kbInstance.put(putParam, inputSymbol, selectedText, matchSymbol);
                return code;
            }

            mNineKeyboardTool.pinyinList.clear();
            return SELECT_FINISH_CAN_DISPLAY;
        }
    }

    /**
     * Applies a pick from the syllable list and searches again. It returns
     * SELECT_MONOSYLLABLE_FINISH (207) when the put string ends in an apostrophe, which happens
     * once the picked segments cover every typed key and no tail is left. Otherwise it returns
     * NineInput's code.
     */
    public int selectMonoSyllable9(String monosyllable) {
        chinese2pinyin.clear();
        mNineKeyboardTool.pinyinList.clear();
        mNineKeyboardTool.SelectMonosyllable(monosyllable);
        int code = NineInput(kbInstance);
        if (mNineKeyboardTool.mInputSymbolForSDKPut.endsWith("'")) {
            code = SELECT_MONOSYLLABLE_FINISH;
        }
        return code;
    }

    /**
     * True when either the full-layout display or the nine-key put string contains at least one
     * ASCII letter, meaning some pinyin is still unconverted. The pattern is compiled on each
     * call.
     */
    public boolean hasPinyin() {
        final Pattern fpat_pinyin = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher m = fpat_pinyin.matcher(getDisplaySymbol());
        Matcher m2 = fpat_pinyin.matcher(mNineKeyboardTool.mInputSymbolForSDKPut);
        return (m.matches() || m2.matches());
    }

    public int logout() {
        return BallerCommon.logout();
    }

    /**
     * One full-layout selection: the Chinese text and the pinyin it replaced. The constructor
     * takes the pinyin first, which is the reverse of the field order.
     */
    public class ChineseWordInfo {
        public String chineseWord;
        public String splString;

        public ChineseWordInfo(String splString, String chineseWord) {
            this.splString = splString;
            this.chineseWord = chineseWord;
        }
    }

    /**
     * One nine-key segment. mSymbol holds the pinyin letters without apostrophes, mText the chosen
     * Chinese, which stays unset for a picked syllable, and startPos the count of letters in the
     * segments before it.
     */
    public class SymbolInfo {
        public String mSymbol;
        public String mText;
        public int startPos;
        public int mBeginPos;
    }

    /**
     * Tidies the syllable list that nextMonosyllable filled. Lists with fewer than two entries
     * stay unchanged. For example, ["ni","mi","m","n"] loses "n" and then sorts to
     * ["mi","ni","m"]. pinyinList becomes a subList view, and the sort reorders the list behind
     * that view.
     */
    private void pinyinSort() {
        if (mNineKeyboardTool.pinyinList.size() < 2) {
            return;
        }
        // drop the last entry, then order by length (longest first), ties by collation
        mNineKeyboardTool.pinyinList = mNineKeyboardTool.pinyinList.subList(0, mNineKeyboardTool.pinyinList.size() - 1);
        Collections.sort(this.mNineKeyboardTool.pinyinList, (s1, s2) -> {
            int cmp = s2.length() - s1.length();
            if (cmp == 0) {
                // Ties of equal length are ordered by a Collator for the default locale, fetched
                // on each tie.
                Collator cmt = Collator.getInstance();
                return cmt.compare(s1, s2);
            }

            return cmp;
        });
    }

    /**
     * Keeps the nine-key composition as the typed keys plus two ordered lists of segments, chosen
     * words and picked syllables. From these it derives the strings that NineInput sends: chosen
     * text, matched pinyin, the full put input with an apostrophe after each segment, and the tail
     * of keys not yet covered. As an inner class, it reads and writes the outer displaySymbol,
     * selectedText and chineseWord.
     */
    public class NineKeyboardTool {
        /**
         * mOriginalInputSymbol holds every key typed. The other strings here are derived again
         * from it and the segment lists after each change.
         */
        public String mOriginalInputSymbol = "";
        public String mMatchingMonosyllable = "";
        public String mInputSymbolForSDKPut = "";
        public String mSelectTextForSDKPut = "";
        public String mMatchedSymbolForSDKPut = "";
        public String mInputSymbolForSDKSyllable = "";
        public List<SymbolInfo> mSelectedWordSymbolList = new ArrayList<>();
        public List<SymbolInfo> mSelectedWordsList = new ArrayList<>();
        /**
         * Total pinyin letters in the chosen words. delete and selectOneWord adjust it or count it
         * again.
         */
        public int mMatchedSymbolCount;
        /**
         * Filled by nextMonosyllable and cleared before each search. pinyinSort may replace it
         * with a view of the previous list.
         */
        public List<String> pinyinList = new ArrayList<>();

        public String mLogTag = "BallerSDK";
        public int counter = 0;

        /**
         * Appends one key and rebuilds the derived strings, so the tail picks up the new key.
         */
        public void AddInputSymbol(String symbol) {
            mOriginalInputSymbol = mOriginalInputSymbol + symbol;
            ResetInputSymbols();
        }

        /**
         * Clears the nine-key state, and also the outer displaySymbol and chineseWord, so that a
         * reset tool never leaves old text or candidates showing.
         */
        public void Reset() {
            mOriginalInputSymbol = "";
            mMatchingMonosyllable = "";
            mInputSymbolForSDKPut = "";
            mInputSymbolForSDKSyllable = "";
            mMatchedSymbolForSDKPut = "";
            mInputSymbolForSDKSyllable = "";
            displaySymbol = "";
            pinyinList.clear();
            mSelectedWordsList.clear();
            mSelectedWordSymbolList.clear();
            chineseWord.clear();
            mMatchedSymbolCount = 0;
        }

        /**
         * Records a chosen word for the given pinyin code. First it drops picked syllables that
         * the word now covers, then it shrinks the pending syllable string, appends the word
         * segment and rebuilds the put strings. The text is also appended to the outer
         * selectedText.
         */
        public void SelectCandidateWords(String text, String matchingMonosyllable) {
            String log = "-----------------------------------------select candidate word:" + matchingMonosyllable + "\tmMatchingMonosyllable:" + mMatchingMonosyllable;

            // The finished letter count is the total of chosen words plus this pick. With one
            // picked syllable "ni" at startPos 0 and a pick coded "ni'hao", finished is 5; the
            // syllable ends at 2, so it is dropped.
            if (hasPinyin()) {
                int finishedSymbolSize = 0;
                for (SymbolInfo symbolInfoTmp : mSelectedWordsList) {
                    String tmp = symbolInfoTmp.mSymbol.replaceAll("'", "");
                    finishedSymbolSize += tmp.length();
                }

                finishedSymbolSize += matchingMonosyllable.replaceAll("'", "").length();

                List<SymbolInfo> tmpSymbolList = new ArrayList<>();
                for (SymbolInfo symbolInfoTmp : mSelectedWordSymbolList) {
                    // A syllable is kept only if it reaches past the finished letters, that is,
                    // only if the word did not cover it.
                    if (symbolInfoTmp.startPos + symbolInfoTmp.mSymbol.length() > finishedSymbolSize) {
                        tmpSymbolList.add(symbolInfoTmp);
                    }
                }

                mSelectedWordSymbolList = tmpSymbolList;
            }

            // If the pick is at least as long as the pending syllables, it replaces them.
            // Otherwise the consumed part is cut off. For example, pending "ni'hao'" with pick
            // "ni" becomes "'hao'" and then "hao'".
            if (!mMatchingMonosyllable.isEmpty()) {
                String tmp = matchingMonosyllable.replaceAll("'", "");
                String mMatchingMonosyllableTmp = mMatchingMonosyllable.replaceAll("'", "");
                if (tmp.length() >= mMatchingMonosyllableTmp.length()) {
                    mMatchingMonosyllable = matchingMonosyllable;
                } else {
                    if (mMatchingMonosyllable.startsWith("'")) {
                        mMatchingMonosyllable = mMatchingMonosyllable.substring(1);
                    }
                    mMatchingMonosyllable = mMatchingMonosyllable.substring(matchingMonosyllable.replaceAll("'", "").length());
                    if (mMatchingMonosyllable.startsWith("'")) {
                        mMatchingMonosyllable = mMatchingMonosyllable.substring(1);
                    }
                }
            }

            SymbolInfo symbolInfoTmp = new SymbolInfo();
            symbolInfoTmp.mSymbol = matchingMonosyllable.replaceAll("'", "");
            symbolInfoTmp.mText = text;
            // startPos is computed before the segment is added, so it is the offset where this
            // word starts among the typed keys.
            symbolInfoTmp.startPos = syllableStartPos();
            mSelectedWordsList.add(symbolInfoTmp);
            selectedText += text;
            mMatchedSymbolCount += symbolInfoTmp.mSymbol.length();

            // The put strings are rebuilt from the lists: every chosen word, then every remaining
            // syllable, each followed by an apostrophe. mMatchedSymbolForSDKPut lists the chosen
            // words only.
            mSelectTextForSDKPut = "";
            mMatchedSymbolForSDKPut = "";
            mInputSymbolForSDKPut = "";
            int symbolSize = 0;
            int charSize = 0;
            for (SymbolInfo symbolInfoTmp2 : mSelectedWordsList) {
                mSelectTextForSDKPut += symbolInfoTmp2.mText;
                mInputSymbolForSDKPut += symbolInfoTmp2.mSymbol + "'";
                mMatchedSymbolForSDKPut += symbolInfoTmp2.mSymbol + "'";
                symbolSize += symbolInfoTmp2.mSymbol.length();
            }
            for (SymbolInfo symbolInfoTmp3 : mSelectedWordSymbolList) {
                mInputSymbolForSDKPut += symbolInfoTmp3.mSymbol + "'";
                charSize += symbolInfoTmp3.mSymbol.length();
            }


            // The tail is whatever typed keys lie past the covered letters. With 5 keys typed and
            // 2 covered, it is the last 3 keys; when coverage reaches the key count, it is empty.
            if ((symbolSize + charSize) >= mOriginalInputSymbol.length()) {
                mInputSymbolForSDKSyllable = "";
            } else {
                mInputSymbolForSDKSyllable = mOriginalInputSymbol.substring(symbolSize + charSize);
            }

            mInputSymbolForSDKPut += mInputSymbolForSDKSyllable;

        }

        /**
         * Records a picked syllable as a segment without text, adds it to the pending syllable
         * string with a trailing apostrophe, and rebuilds the put strings the same way as
         * SelectCandidateWords.
         */
        public void SelectMonosyllable(String matchingMonosyllable) {

            String log = "-----------------------------------------select monosyllable " + matchingMonosyllable;

            mMatchingMonosyllable += matchingMonosyllable;
            mMatchingMonosyllable += "'";

            SymbolInfo symbolInfoTmp = new SymbolInfo();
            symbolInfoTmp.mSymbol = matchingMonosyllable.replaceAll("'", "");
            symbolInfoTmp.startPos = syllableStartPos();
            mSelectedWordSymbolList.add(symbolInfoTmp);

            mSelectTextForSDKPut = "";
            mMatchedSymbolForSDKPut = "";
            mInputSymbolForSDKPut = "";
            int symbolSize = 0;
            int charSize = 0;
            for (SymbolInfo symbolInfoTmp2 : mSelectedWordsList) {
                mSelectTextForSDKPut += symbolInfoTmp2.mText;
                mInputSymbolForSDKPut += symbolInfoTmp2.mSymbol + "'";
                mMatchedSymbolForSDKPut += symbolInfoTmp2.mSymbol + "'";
                symbolSize += symbolInfoTmp2.mSymbol.length();
            }

            for (SymbolInfo symbolInfoTmp3 : mSelectedWordSymbolList) {
                mInputSymbolForSDKPut += symbolInfoTmp3.mSymbol + "'";
                charSize += symbolInfoTmp3.mSymbol.length();
            }

            // The tail covers the keys past both chosen words and picked syllables, so an empty
            // tail means that every typed key is now assigned.
            if ((symbolSize + charSize) >= mOriginalInputSymbol.length()) {
                mInputSymbolForSDKSyllable = "";
            } else {
                mInputSymbolForSDKSyllable = mOriginalInputSymbol.substring(symbolSize + charSize);
            }

            mInputSymbolForSDKPut += mInputSymbolForSDKSyllable;
        }

        /**
         * Rebuilds the put strings after a key is added. Here the matched string lists the picked
         * syllables rather than the words, and the put input is words, then syllables, then tail.
         * For example, one chosen 2-letter word, no syllables and 5 keys typed give its letters,
         * an apostrophe and the last 3 keys.
         */
        private void ResetInputSymbols() {
            mSelectTextForSDKPut = "";
            mMatchedSymbolForSDKPut = "";
            int symbolSize = 0;
            int charSize = 0;
            String inputSymbols = "";
            for (SymbolInfo symbolInfoTmp2 : mSelectedWordsList) {
                mSelectTextForSDKPut += symbolInfoTmp2.mText;
                inputSymbols += symbolInfoTmp2.mSymbol + "'";
                charSize += symbolInfoTmp2.mSymbol.length();
            }

            for (SymbolInfo symbolInfoTmp3 : mSelectedWordSymbolList) {
                mMatchedSymbolForSDKPut += symbolInfoTmp3.mSymbol + "'";
                symbolSize += symbolInfoTmp3.mSymbol.length();
            }

            if ((symbolSize + charSize) >= mOriginalInputSymbol.length()) {
                mInputSymbolForSDKSyllable = "";
            } else {
                mInputSymbolForSDKSyllable = mOriginalInputSymbol.substring(symbolSize + charSize);
            }

            // With no picked syllables and no tail, the input is the chosen words alone.
            if (mMatchedSymbolForSDKPut.isEmpty() && mInputSymbolForSDKSyllable.isEmpty()) {
                mInputSymbolForSDKPut = inputSymbols;
            } else {
                mInputSymbolForSDKPut = inputSymbols + mMatchedSymbolForSDKPut + mInputSymbolForSDKSyllable;
            }
        }

        /**
         * Backspace for the nine-key layout, driven by what the display currently ends with. It
         * removes the last picked syllable, or turns the last chosen word back into an unconverted
         * segment, or removes the last key, then rebuilds the put strings. An empty key string
         * leaves everything unchanged.
         */
        public void delete() {
            if (mOriginalInputSymbol.isEmpty()) {
                return;
            }

            // The outer display is inspected, so parseDisplayString must have run after the last
            // change for this to pick the right case.
            String shouldRemove = getDisplaySymbol();

            final Pattern fpat_pinyin = Pattern.compile("[a-z]", Pattern.CASE_INSENSITIVE);
            Matcher m = fpat_pinyin.matcher(shouldRemove);
            int letterCount = 0;
            while (m.find()) {
                letterCount++;
            }

            // A trailing apostrophe means the display ends in a picked syllable. That syllable and
            // the last typed key are both removed.
            if (shouldRemove.endsWith("'")) {
                if (mSelectedWordSymbolList.size() > 0) {
                    SymbolInfo symbolInfoTmp = mSelectedWordSymbolList.remove(mSelectedWordSymbolList.size() - 1);
                    mMatchedSymbolCount -= symbolInfoTmp.mSymbol.length();
                }

                // The key goes regardless, even when the syllable list was already empty.
                mOriginalInputSymbol = mOriginalInputSymbol.substring(0, mOriginalInputSymbol.length() - 1);
            } else {
                // A display with no letters is all Chinese. The last chosen word keeps its letters
                // as a syllable segment but loses its text, and no key is removed, so "你好" turns
                // back into its pinyin.
                if (letterCount == 0) {
                    if (mSelectedWordsList.size() > 0) {
                        SymbolInfo symbolInfoTmp4 = mSelectedWordsList.remove(mSelectedWordsList.size() - 1);
                        mMatchedSymbolCount -= symbolInfoTmp4.mSymbol.length();
                        mSelectedWordSymbolList.add(symbolInfoTmp4);
                    }
                } else {
                    // With exactly one letter left, that key goes, and the last chosen word is
                    // also reopened as a syllable segment.
                    if (letterCount == 1) {
                        mOriginalInputSymbol = mOriginalInputSymbol.substring(0, mOriginalInputSymbol.length() - 1);
                        if (mSelectedWordsList.size() > 0) {
                            SymbolInfo symbolInfoTmp5 = mSelectedWordsList.remove(mSelectedWordsList.size() - 1);
                            mMatchedSymbolCount -= symbolInfoTmp5.mSymbol.length();
                            mSelectedWordSymbolList.add(symbolInfoTmp5);
                        }
                    } else {
                        // With several letters showing, only the last key is removed, and the
                        // chosen words and syllables stay.
                        mOriginalInputSymbol = mOriginalInputSymbol.substring(0, mOriginalInputSymbol.length() - 1);
                    }
                }
            }

            // The rebuild here lists the words in both the matched and the put strings, then the
            // syllables, then the tail.
            mSelectTextForSDKPut = "";
            mMatchedSymbolForSDKPut = "";
            mInputSymbolForSDKPut = "";
            int symbolSize3 = 0;
            int charSize3 = 0;
            for (SymbolInfo symbolInfoTmp6 : mSelectedWordsList) {
                mSelectTextForSDKPut += symbolInfoTmp6.mText;
                mMatchedSymbolForSDKPut += symbolInfoTmp6.mSymbol + "'";
                mInputSymbolForSDKPut += symbolInfoTmp6.mSymbol + "'";
                charSize3 += symbolInfoTmp6.mSymbol.length();
            }

            for (SymbolInfo symbolInfoTmp7 : mSelectedWordSymbolList) {
                symbolSize3 += symbolInfoTmp7.mSymbol.length();
                mInputSymbolForSDKPut += symbolInfoTmp7.mSymbol + "'";
            }

            if ((symbolSize3 + charSize3) >= mOriginalInputSymbol.length()) {
                mInputSymbolForSDKSyllable = "";
            } else {
                mInputSymbolForSDKSyllable = mOriginalInputSymbol.substring(symbolSize3 + charSize3);
            }

            mInputSymbolForSDKPut += mInputSymbolForSDKSyllable;
            // A trailing apostrophe is trimmed from the put input, which the other rebuilders
            // leave in place.
            if (mInputSymbolForSDKPut.endsWith("'")) {
                mInputSymbolForSDKPut = mInputSymbolForSDKPut.substring(0, mInputSymbolForSDKPut.length() - 1);
            }

            counter = 0;
        }

        /**
         * Builds the outer displaySymbol: chosen texts, then each picked syllable followed by an
         * apostrophe, then, while keys remain uncovered, the first candidate's pinyin after its
         * last apostrophe. For example, a code "ni'hao" adds "hao", and a code without an
         * apostrophe is added whole.
         */
        private void parseDisplayString() {
            displaySymbol = "";
            int symbolCount = 0;
            for (SymbolInfo symbolInfoTmp : mSelectedWordsList) {
                displaySymbol += symbolInfoTmp.mText;
                symbolCount += symbolInfoTmp.mSymbol.length();
            }

            for (SymbolInfo symbolInfoTmp2 : mSelectedWordSymbolList) {
                displaySymbol += symbolInfoTmp2.mSymbol + "'";
                symbolCount += symbolInfoTmp2.mSymbol.length();
            }

            // The tail is shown only when there is a candidate to take it from and the segments
            // have not used up every typed key.
            if (!chineseWord.isEmpty() && symbolCount < mOriginalInputSymbol.length()) {
                String result = chinese2pinyin.get(chineseWord.get(0));
                int tickPos = result.lastIndexOf("'");
                displaySymbol += chinese2pinyin.get(chineseWord.get(0)).substring(tickPos + 1);
            }
        }

        /**
         * Sums the letters of every chosen word and picked syllable. That sum is the index among
         * the typed keys where the next segment begins.
         */
        private int syllableStartPos() {
            int symbolSize = 0;
            for (SymbolInfo symbolInfoTmp : mSelectedWordsList) {
                symbolSize += symbolInfoTmp.mSymbol.length();
            }
            for (SymbolInfo symbolInfoTmp : mSelectedWordSymbolList) {
                symbolSize += symbolInfoTmp.mSymbol.length();
            }
            return symbolSize;
        }
    }

    /**
     * Engine callback during a syllable search. Each reported syllable is appended in arrival
     * order, and pinyinSort orders the list later.
     */
    private void nextMonosyllable(String monosyllable) {
        if (debug) {
            String log = "monosyllable: " + monosyllable;
        }
        this.mNineKeyboardTool.pinyinList.add(monosyllable);
    }

    /**
     * Engine callback during associate. Each prediction is appended to the same candidate list
     * that selectOneWord indexes.
     */
    private void nextAssociationalWord(String associationalWord) {
        if (debug) {
            String log = "nextAssociationalWord: " + associationalWord;
        }
        this.chineseWord.add(associationalWord);
    }
}
