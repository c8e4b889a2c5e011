/*
 * Connects the LatinIME input service to a Chinese decoding engine for 26-key pinyin, nine-key
 * pinyin and handwriting keyboards, which are told apart by the current keyboardId (38 takes the
 * nine-key path, 39 the handwriting path). Soft key presses enter through responseSoftKeyEvent,
 * which sends deletes and negative codes to function-key handling and passes other keys to
 * LatinIME's key handlers. processChinese turns key codes into character codes, feeds them to a
 * ChineseInputManager and refreshes the candidate bar, composing view and nine-key pinyin list.
 * Selection paths (processChineseSelect, selectPinyin, both handWritePredict overloads and the
 * more-candidates callbacks) commit text through LatinIME and then refresh those same views. The
 * manager's chineseInputState is shared: processChineseReset sets it to 302, and the delete, space
 * and composing-text paths read it.
 */
package com.bradara.hw.manager;

import android.inputmethodservice.Keyboard;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.FileUtils;

import com.bradara.hw.IMDecoderService;
import cn.vellavio.ime.LatinIME;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.PermissionRequest;
import unnamed.PrefUtils;
import unnamed.PrefsManager;
import unnamed.SuggestionResult;

/**
 * Implements the ChineseKBHelper callbacks on top of one LatinIME instance and one
 * ChineseInputManager, both held in public fields that any caller can read or replace.
 */
public class DWKBHelper extends ChineseKBHelper implements PermissionRequest.Callback {

    public final String TAG = DWKBHelper.class.getName();

    /**
     * Holds the composing state and the engine calls. processChineseReset swaps in a fresh
     * instance when a reset throws, so code should read this field each time instead of keeping
     * its own reference.
     */
    public ChineseInputManager chineseInputManager;
    public LatinIME mLatinIME;

    /**
     * The manager is built before loadData runs, so both see the same LatinIME. The two directory
     * deletions under the external storage root run on every construction.
     */
    public DWKBHelper(LatinIME latinIME) {
        mLatinIME = latinIME;
        chineseInputManager = new ChineseInputManager(mLatinIME);
        loadData();

        // 删除旧的授权文件
        FileUtils.deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/vellavio/license/"));
        FileUtils.deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/vellavio/data/"));
    }

    /**
     * Process some function keys, like KEYCODE_SPACE KEYCODE_ENTER KEYCODE_DEL and etc
     *
     * @param keyCode int | key code
     * @param isPress boolean | whether the key is pressed
     * @return boolean | always true
     */
    private boolean processFunctionKeys(int keyCode, boolean isPress) {
        // Key releases do nothing. Every branch returns true, so responseSoftKeyEvent always
        // follows a function key with processChineseReset.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (!isPress) return true;

            // In state 302 one character before the cursor is removed. It comes from the inner
            // editor if that editor is active and holds text, otherwise from the main input
            // connection. When the inner editor is inactive, a real down/up key pair is sent
            // instead.
            if (chineseInputManager.chineseInputState == 302) {
                if (mLatinIME.isInnerEditorActive()) {
                    if (mLatinIME.getInnerEditorTextLength() > 0) {
                        mLatinIME.inputView.innerEditor.inputConnection.deleteSurroundingText(1, 0);
                    } else {
                        mLatinIME.getCurrentInputConnection().deleteSurroundingText(1, 0);
                    }
                } else {
                    simulateKeyEventDownUp(keyCode);
                }
            } else {
                if (mLatinIME.isInnerEditorActive() && chineseInputManager.chineseInputState == 302) {
                    mLatinIME.inputView.innerEditor.inputConnection.deleteSurroundingText(1, 0);
                }
            }
            // After a delete on the nine-key keyboard, the left pinyin list is redrawn so it
            // matches what the engine now holds.
            if (isNineKeyboard()) {
                chineseNineKeyLeftPinyinListShow();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (!isPress) return true;

            mLatinIME.sendKeyChar('\n');
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
            if (!isPress) return true;

            mLatinIME.sendKeyChar(' ');
            return true;
        } else if (keyCode == -46) {
            processChineseReset();
            return true;
        }
        return true;
    }

    /**
     * use InputConnection to simulate KeyEvent for backend
     *
     * @param keyCode int | key code
     */
    private void simulateKeyEventDownUp(int keyCode) {
        // The inner editor's connection takes priority over the main one. If the chosen connection
        // is null, no events are sent. Down is sent before up so the receiver sees a whole key
        // press.
        InputConnection ic = mLatinIME.getCurrentInputConnection();
        if (mLatinIME.isInnerEditorActive()) {
            ic = mLatinIME.inputView.innerEditor.inputConnection;
        }
        if (ic == null) {
            return;
        }
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * 显示九宫格左侧的拼音列表
     */
    @Override
    public void chineseNineKeyLeftPinyinListShow() {
        // Exceptions are caught and printed so that a failure in the pinyin list view cannot break
        // key handling.
        if (mLatinIME == null || mLatinIME.keyboardView == null) {
            return;
        }
        try {
            if (this.chineseInputManager.getNineKeyLeftPinyinList().isEmpty()) {
                mLatinIME.keyboardView.getPinyinListView().hidePinyinList();
            } else {
                List<String> suggestions = this.chineseInputManager.getNineKeyLeftPinyinList();
                if (suggestions.isEmpty()) {
                    mLatinIME.keyboardView.getPinyinListView().hidePinyinList();
                } else {
                    mLatinIME.keyboardView.getPinyinListView().showPinyinList(suggestions);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the candidate words,and are displayed in the candidate bar
     */
    @Override
    public List<String> getChineseWords() {
        return chineseInputManager.getChineseWords();
    }

    /**
     * @return the original symbols, and are displayed in the composing view.
     */
    @Override
    public String getDisplaySymbol() {
        return chineseInputManager.getDisplaySymbol();
    }

    @Override
    public List<String> getNineKeyLeftPinyinList() {
        return chineseInputManager.getNineKeyLeftPinyinList();
    }

    /**
     * 手写输入释放屏幕时的选词：将选中的文字commit在当前光标后，并交给引擎落词。
     *
     * @param candIx 选中的文字
     * @return 引擎返回码
     */
    public int handWritePredict(String candIx) {
        // The text is committed before the engine is told of the choice. Codes 206 and 301 trigger
        // a refresh with empty keywords and isSelect true, which hides the composing view and
        // shows whatever follow-up candidates the engine holds. The code is returned unchanged.
        mLatinIME.commitText(candIx, "word");
        int res = chineseInputManager.handWriteSelectOneWord(candIx);
        if (res == 206 || res == 301) {
            showChineseCandidateWords("", true);
        }
        return res;
    }

    @Override
    public void hideChineseInputViews() {
        // Hides the composing and candidate views, shows the toolbar, then refreshes the pinyin
        // list, which hides it if the engine's list is empty.
        if (mLatinIME.keyboardView.composingView != null) {
            mLatinIME.keyboardView.composingView.setVisibility(View.INVISIBLE);
        }
        if (mLatinIME.keyboardView.candidatesView != null) {
            mLatinIME.keyboardView.candidatesView.setVisibility(View.INVISIBLE);
        }
        if (mLatinIME.keyboardView.toolbarView != null) {
            mLatinIME.keyboardView.toolbarView.setVisibility(View.VISIBLE);
        }
        chineseNineKeyLeftPinyinListShow();
    }

    public boolean isHandWriteKeyboard() {
        // requireNonNull throws a NullPointerException when no keyboard is current, so callers
        // need a loaded keyboard.
        return Objects.requireNonNull(mLatinIME.keyboardView.getCurrentKeyboard()).keyboardParams.keyboardId == 39;
    }

    public boolean isNineKeyboard() {
        return Objects.requireNonNull(mLatinIME.keyboardView.getCurrentKeyboard()).keyboardParams.keyboardId == 38;
    }

    /**
     * 加载解码引擎数据。
     */
    public void loadData() {
        IMDecoderService.loadData(mLatinIME);
    }

    /**
     * 为拼音输入时，加载用户词库
     */
    public void loadUserSettingsDict() {
        // The user code is cleared first. Turning the setting off therefore leaves the user
        // dictionary empty rather than stale.
        this.chineseInputManager.userCode.clean();
        if (PrefUtils.isEnabled(PrefsManager.getInstance().getSettings().getUserDictSetting())) {
            chineseInputManager.loadSettingsData();
        }
    }

    /**
     * 更多候选词界面数字盘删除键按下后处理
     */
    @Override
    public void moreCandidatesDeletePress() {
        // A delete press and release first go through LatinIME. Then the same engine code 134 that
        // processChinese uses for delete is fed to the engine for the active layout. With no
        // candidates left, or no panel, the state is reset and the panel closed; otherwise the
        // panel shows the new candidates. The composing text is refreshed in both cases.
        mLatinIME.onPressKey(Keyboard.KEYCODE_DELETE, 0, true);
        mLatinIME.onReleaseKey(Keyboard.KEYCODE_DELETE, false);
        if (isNineKeyboard()) {
            chineseInputManager.putCharKeyboard9(134);
        } else {
            chineseInputManager.putCharKeyboard26(134);
        }
        List<String> suggestions = chineseInputManager.getChineseWords();
        if (suggestions == null || suggestions.size() <= 0 || mLatinIME.keyboardView.moreCandidatesView == null) {
            processChineseReset();
            mLatinIME.keyboardView.hideMoreCandidates();
        } else {
            mLatinIME.keyboardView.moreCandidatesView.showPinyinCandidates(getChineseWords(), isNineKeyboard());
        }
        updateComposingText(getDisplaySymbol(), true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode) {
        if (requestCode == Constants.REQUEST_CODE_STORAGE) {

        }
    }

    /**
     * 九宫格拼音、二十六键及手写键盘的按键处理
     *
     * @param keyCodeP int | key code
     * @return whether the key was handled
     */
    @Override
    public boolean processChinese(int keyCodeP) {
        String TAG1 = "login processChinese : keyCodeP:";
        TAG1 += keyCodeP;
        // The candidate and composing views are made visible before the key is looked at. This
        // also happens for keys that then return false.
        if (mLatinIME != null) {
            if (mLatinIME.keyboardView.candidatesView != null && mLatinIME.keyboardView.composingView != null) {
                mLatinIME.keyboardView.candidatesView.setVisibility(View.VISIBLE);
                mLatinIME.keyboardView.composingView.setVisibility(View.VISIBLE);
            }
        }
        int keyCode = 0;
        String pinyin;

        // Volume keys return false so the system can handle them. Comma, apostrophe and period map
        // to their ASCII codes 44, 39 and 46 and go to the engine like letters.
        switch (keyCodeP) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return false;
            case KeyEvent.KEYCODE_COMMA:
                keyCode = 44;
                break;
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                return false;
            case KeyEvent.KEYCODE_APOSTROPHE:
                keyCode = 39;
                break;
            case KeyEvent.KEYCODE_PERIOD:
                keyCode = 46;
                break;
            case KeyEvent.KEYCODE_SPACE:
                pinyin = getDisplaySymbol();

                // On the handwriting keyboard, state 300 turns space into a plain committed space
                // after a reset. Any other state picks candidate 0 through the index overload of
                // handWritePredict.
                if (isHandWriteKeyboard()) {
                    if (chineseInputManager.chineseInputState == 300) {
                        processChineseReset();
                        mLatinIME.commitText(" ", "word");
                        return true;
                    }
                    handWritePredict(0);
                    return true;
                }

                // With nothing composed, space resets and commits a space. Otherwise the first
                // candidate is committed.
                if (pinyin == null || pinyin.isEmpty()) {
                    processChineseReset();
                    mLatinIME.commitText(" ", "word");
                } else {
                    processChineseSelect(0, false);
                }
                return true;
            case KeyEvent.KEYCODE_ENTER:
                // Enter commits the raw composing symbols with apostrophes stripped; for example,
                // "ni'hao" becomes "nihao". On the handwriting keyboard, engine candidate 0 is
                // used instead.
                pinyin = getDisplaySymbol();

                if (isHandWriteKeyboard()) {
                    pinyin = IMDecoderService.getCandString(0);
                    IMDecoderService.reset();
                    processChineseReset();
                }

                boolean needRecheck = false;
                if (pinyin == null || pinyin.isEmpty()) {
                    needRecheck = false;
                } else {
                    pinyin = pinyin.replace("'", "");
                    needRecheck = true;
                }
                processChineseReset();
                mLatinIME.commitText(pinyin, "word");

                // Returns true only when some non-empty text was committed. False tells the caller
                // that Enter had nothing to commit here.
                return needRecheck;
            case KeyEvent.KEYCODE_DEL:
                // On the handwriting keyboard, pending candidates are dropped by committing "" and
                // resetting. The method returns false either way, so the delete still reaches the
                // caller's own handling.
                if (isHandWriteKeyboard()) {
                    if (IMDecoderService.getCandCount() > 0) {
                        mLatinIME.commitText("", "word");
                        IMDecoderService.reset();
                        processChineseReset();
                    }
                    return false;
                }
                // When the engine has no candidates, the state is reset and false is returned,
                // leaving the delete to the caller. Otherwise 134 is fed to the engine below.
                keyCode = 134;
                if (chineseInputManager.getChineseWords().isEmpty()) {
                    processChineseReset();
                    return false;
                }
                break;
            // After the reset, keyCode is still 0, so the code below still feeds 0 to the engine
            // and refreshes the candidates.
            case KeyEvent.KEYCODE_CLEAR:
                processChineseReset();
                break;
            default:
                break;
        }

        // Letters become lowercase ASCII. For example, KEYCODE_C (31) gives 31 - 29 + 97 = 99,
        // which is 'c'.
        if (keyCodeP >= KeyEvent.KEYCODE_A && keyCodeP <= KeyEvent.KEYCODE_Z) {
            keyCode = keyCodeP - KeyEvent.KEYCODE_A + 97;
        } else if (keyCodeP >= KeyEvent.KEYCODE_0 && keyCodeP <= KeyEvent.KEYCODE_9) {
            // Digits become ASCII, so KEYCODE_5 (12) gives 12 - 7 + 48 = 53. Only the nine-key
            // layout sends them to the engine. Elsewhere, the first candidate is committed, then
            // the remaining symbols and the digit are committed together.
            keyCode = keyCodeP - KeyEvent.KEYCODE_0 + 48;
            if (!isNineKeyboard()) {
                processChineseSelect(0, false);
                pinyin = chineseInputManager.getDisplaySymbol();
                pinyin += (char) keyCode;
                mLatinIME.commitText(pinyin, "word");
                processChineseReset();
                return true;
            }
        } else if (keyCodeP > 20480) {
            processChineseSelect(0, false);
            pinyin = chineseInputManager.getDisplaySymbol();
            pinyin += (char) (keyCodeP - 20480);
            mLatinIME.commitText(pinyin, "word");
            processChineseReset();
            return true;
        }

        // Only the nine-key layout shows the engine's pinyin list after each key.
        if (isNineKeyboard()) {
            chineseInputManager.putCharKeyboard9(keyCode);
            mLatinIME.keyboardView.getPinyinListView().showPinyinList(chineseInputManager.getNineKeyLeftPinyinList());
        } else {
            chineseInputManager.putCharKeyboard26(keyCode);
        }
        showChineseCandidateWords(getDisplaySymbol(), false);

        return true;
    }

    /**
     * 重置中文输入状态
     */
    public void processChineseReset() {
        // The state is set to 302 before resetInput, so it holds even when the reset throws. In
        // that case the manager is replaced by a new one.
        if (chineseInputManager == null) {
            return;
        }
        chineseInputManager.chineseInputState = 302;
        try {
            chineseInputManager.resetInput();
            hideChineseInputViews();
            if (mLatinIME != null && mLatinIME.keyboardView != null) {
                mLatinIME.keyboardView.getPinyinListView().hidePinyinList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            chineseInputManager = new ChineseInputManager(mLatinIME);
        }

    }

    /**
     * 选词时起作用。
     *
     * @param ix        int   |   要选词的索引
     * @param isPinyin  是否只刷新输入框
     * @return 始终为0
     */
    public int processChineseSelect(int ix, boolean isPinyin) {
        // selectCand fills selectedTextForCommit. The text is committed once and cleared, so a
        // later call does not commit it again.
        chineseInputManager.selectCand(ix, isNineKeyboard());
        if (!chineseInputManager.selectedTextForCommit.equals("")) {
            mLatinIME.commitText(chineseInputManager.selectedTextForCommit, "word");
            chineseInputManager.selectedTextForCommit = "";
        }
        // With isPinyin true, only the composing text is refreshed. Once the symbols run out, the
        // more-candidates panel closes and the bar refreshes as after a selection. Otherwise the
        // bar and the pinyin list are redrawn.
        if (isPinyin) {
            updateComposingText(getDisplaySymbol(), true);
            if (chineseInputManager.getDisplaySymbol().isEmpty()) {
                mLatinIME.keyboardView.hideMoreCandidates();
                showChineseCandidateWords("", true);
            }
        } else {
            showChineseCandidateWords(chineseInputManager.getDisplaySymbol(), false);
            List<String> suggestions = chineseInputManager.getNineKeyLeftPinyinList();
            if (suggestions.isEmpty()) {
                mLatinIME.keyboardView.getPinyinListView().hidePinyinList();
            } else {
                mLatinIME.keyboardView.getPinyinListView().showPinyinList(suggestions);
            }
        }
        return 0;
    }

    /*二十六*/
    public void py_init26() {
        // Each step stops at the first failure. The user dictionary loads only after binding and
        // the 26-key init both succeed.
        if (!IMDecoderService.apkBinding(mLatinIME)) {
            return;
        }
        if (!IMDecoderService.pyInit(mLatinIME, 26)) {
            return;
        }
        loadUserSettingsDict();
    }

    /**
     * 九宫格初始化
     */
    public void py_init9() {
        // Same order as py_init26, but the engine is initialised with 9.
        if (!IMDecoderService.apkBinding(mLatinIME)) {
            return;
        }
        if (!IMDecoderService.pyInit(mLatinIME, 9)) {
            return;
        }
        loadUserSettingsDict();
    }

    /**
     * 处理软键盘按键事件
     *
     * @param primaryCode int | 此变量既可以是虚拟键码,又是对应的ACSII码
     */
    public void responseSoftKeyEvent(int primaryCode) {
        int keyCode = Constants.codeTokeycode(primaryCode);

        // A delete while the composing view is shown goes to processChinese first. Only when that
        // returns false does it fall through to the later branches.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (mLatinIME.keyboardView.composingView.isShown() && processChinese(KeyEvent.KEYCODE_DEL)) {
                return;
            }
        }

        // processFunctionKeys always returns true, so any negative primaryCode ends here after a
        // reset. The branches below are reached only for non-negative codes.
        if (primaryCode < 0) {
            if (processFunctionKeys(keyCode, true)) {
                processChineseReset();
                return;
            }
        }

        if (keyCode < 0) {
            processChineseReset();
        } else if (keyCode > 0) {
            // Builds synthetic down and up events flagged as soft-keyboard events and passes them
            // to LatinIME. A mapped keyCode of 0 sends nothing.
            KeyEvent eventDown = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD);
            KeyEvent eventUp = new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD);
            mLatinIME.onKeyDown(keyCode, eventDown);
            mLatinIME.onKeyUp(keyCode, eventUp);
        }
    }

    /**
     * 在更多候选面板选词之后,更新界面
     *
     * @param alternative 对应的候选词
     */
    @Override
    public void selectMoreCandidateWord(String alternative) {
        // The composing text is refreshed first. The panel then shows the engine's current
        // candidates, or closes if there are none or no panel exists.
        updateComposingText(getDisplaySymbol(), true);
        List<String> suggestions = chineseInputManager.getChineseWords();
        if (suggestions == null || suggestions.size() <= 0 || mLatinIME.keyboardView.moreCandidatesView == null) {
            mLatinIME.keyboardView.hideMoreCandidates();
        } else {
            mLatinIME.keyboardView.moreCandidatesView.showPinyinCandidates(suggestions, isNineKeyboard());
        }
    }

    /**
     * 九宫格点中左侧拼音列表时的处理
     *
     * @param pos           拼音在列表中的位置
     * @param isFromUserTap 是否为用户点击
     */
    @Override
    public void selectPinyin(int pos, boolean isFromUserTap) {
        // With no syllables, any pending first candidate is committed. Then the remaining symbols
        // plus the pinyin at pos are committed, and an out-of-range pos adds "". After that the
        // state is reset and an open panel closed.
        int curSyllableNum = IMDecoderService.getSyllableNum();
        if (curSyllableNum < 1) {
            /*如果output里面有数据，则上屏*/
            if (!this.chineseInputManager.getDisplaySymbol().isEmpty()) {
                processChineseSelect(0, false);
            }
            /*拼音*/
            String output = chineseInputManager.getDisplaySymbol();
            /*当前显示列表*/
            output += chineseInputManager.getNineKeyLeftPinyinList().size() > pos
                    ? chineseInputManager.getNineKeyLeftPinyinList().get(pos)
                    : "";

            mLatinIME.commitText(output, "word");
            processChineseReset();
            if (mLatinIME.keyboardView.moreCandidatesView != null && mLatinIME.keyboardView.moreCandidatesView.isShown()) {
                mLatinIME.keyboardView.hideMoreCandidates();
            }

        } else {
            // With syllables present, the engine narrows to the chosen syllable and the list and
            // candidates are redrawn. An open more-candidates panel is refilled too.
            chineseInputManager.selectSyllable(pos);
            chineseNineKeyLeftPinyinListShow();
            showChineseCandidateWords(chineseInputManager.getDisplaySymbol(), false);
            if (mLatinIME.keyboardView.moreCandidatesView != null && mLatinIME.keyboardView.moreCandidatesView.isShown()) {
                mLatinIME.keyboardView.moreCandidatesView.showPinyinCandidates(getChineseWords(), true);
            }
        }
    }

    /**
     * 显示对应的候选词列表
     *
     * @param keywords 要显示在输入框中的内容
     * @param isSelect 是否为选词后的刷新
     */
    public void showChineseCandidateWords(String keywords, boolean isSelect) {
        // Positions start at 1. An exception part way through leaves the suggestions gathered so
        // far.
        List<SuggestionResult.Suggestion> suggestionList = new ArrayList<>();
        try {
            int position = 0;
            for (String suggestion : chineseInputManager.getChineseWords()) {
                position++;
                suggestionList.add(mLatinIME.createSuggestion(suggestion, position, 0, true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isSelect hides the composing view; otherwise the keywords are drawn in it.
        if (isSelect) {
            if (mLatinIME != null && mLatinIME.keyboardView.composingView != null) {
                mLatinIME.keyboardView.composingView.setVisibility(View.INVISIBLE);
            }
        } else {
            updateComposingText(keywords, true);
        }
        if (mLatinIME != null) {
            if (mLatinIME.keyboardView.candidatesView != null) {
                // With no suggestions, the bar is swapped for the toolbar, but only when a toolbar
                // view exists.
                if (suggestionList.isEmpty()) {
                    if (mLatinIME.keyboardView.toolbarView == null) {
                        return;
                    }
                    mLatinIME.keyboardView.candidatesView.setVisibility(View.INVISIBLE);
                    mLatinIME.keyboardView.toolbarView.setVisibility(View.VISIBLE);
                } else {
                    mLatinIME.keyboardView.candidatesView.setSuggestions(suggestionList, true);
                }
            }
        }
    }

    /**
     * 刷新键盘上方的输入框内容
     *
     * @param displaySymbol 需要显示的字符
     * @param update        true 显示对应的字符,false 不显示
     */
    public void updateComposingText(String displaySymbol, boolean update) {
        if (mLatinIME != null) {
            // update false hides the whole container. true draws the text along with the current
            // chineseInputState. Both paths invalidate so the change is redrawn.
            if (mLatinIME.keyboardView.composingContainer != null && mLatinIME.keyboardView.composingView != null) {
                if (!update) {
                    mLatinIME.keyboardView.composingContainer.setVisibility(View.INVISIBLE);
                } else {
                    mLatinIME.keyboardView.composingView.setComposingText(displaySymbol, chineseInputManager.chineseInputState);//直接绘制键盘上方的文字
                    mLatinIME.keyboardView.composingContainer.setVisibility(View.VISIBLE);
                }
                mLatinIME.keyboardView.composingContainer.invalidate();
                mLatinIME.keyboardView.composingView.invalidate();
            }
        }
    }

    /**
     * 手写时按索引选词
     *
     * @param chineseWord 候选词索引
     */
    public void handWritePredict(int chineseWord) {
        // The engine's candidate text is committed only while handwriting. The same index then
        // goes through processChineseSelect, which commits any selectedTextForCommit and refreshes
        // the views.
        if (IMDecoderService.isHandWriting()) {
            String text = IMDecoderService.getCandString(chineseWord);
            mLatinIME.commitText(text, "word");
        }

        processChineseSelect(chineseWord, false);
    }
}
