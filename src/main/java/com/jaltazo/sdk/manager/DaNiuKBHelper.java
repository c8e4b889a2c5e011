/*
 * Bridges the LatinIME keyboard and one ChineseInputManager. Key codes enter through
 * responseSoftKeyEvent or processChinese, are turned into pinyin characters or nine-key digits and
 * fed to the manager, and the manager's result codes decide what is committed, predicted or reset.
 * Before a Chinese key is handled, checkLoginState requires loginCode and sessionCode to be 0,
 * logging in and starting a session when needed. After each step the composing view, candidate bar
 * and nine-key left pinyin column are redrawn from the manager, whose chineseInputState is read
 * and written here to steer space, enter and selection handling.
 */
package com.jaltazo.sdk.manager;

import android.Manifest;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.Toast;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.R;
import cn.vellavio.ime.SuggestedWords;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.permissions.PermissionsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Analytics;

/**
 * 大牛智能输入法对外接口，提供输入按键事件，给候选框赋值
 */
public class DaNiuKBHelper extends ChineseKBHelper {

    public ChineseInputManager chineseInputManager;
    public LatinIME mLatinIME;
    /**
     * -1 means no login has been tried yet; checkLoginState treats it as a cue to log in and
     * stores each later result code here.
     */
    public int loginCode = -1;
    /**
     * Result of the last beginSession call; checkLoginState requires 0 before any key reaches the
     * manager.
     */
    public int sessionCode = -1;
    public final String TAG = DaNiuKBHelper.class.getName();

    /**
     * The manager built here is the only one this helper talks to, so all input state below lives
     * in it.
     */
    public DaNiuKBHelper(LatinIME latinIME) {
        mLatinIME = latinIME;
        chineseInputManager = new ChineseInputManager(mLatinIME);
    }

    /**
     * 检查登录、开启session事务情况，必要时重新登录并开启session
     */
    private boolean checkLoginState() {
        // Login codes: 0 passes, 14001 is accepted and stored as 0, and unlisted codes fail
        // without a retry. The listed cases fall through: 10002 shows a toast, then like 10006,
        // 10001, 10021 and 14012 deletes the license file, then like -1 requests storage
        // permissions, logs in and begins a session.
        switch (loginCode) {
            case 0:
                break;
            case 10002:
                Toast.makeText(mLatinIME, "请连接网络", Toast.LENGTH_SHORT).show();
            case 10006:
            case 10001:
            case 10021:
            case 14012:
                // remove the license file before logging in again
                try {
                    // The license file under external storage is deleted before the login below;
                    // an exception is only printed, so the login still runs.
                    String extDir = Environment.getExternalStorageDirectory().getPath() + "/vellavio";
                    String filename = extDir + "/license/baller_sdk.license";
                    new File(filename).delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case -1:
                // Storage permissions are requested before login and beginSession; the session
                // code set here is checked again by the second switch in this same call.
                PermissionsManager.get(mLatinIME).requestPermissions(mLatinIME, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissionsManager.get(mLatinIME).requestPermissions(mLatinIME, null, Manifest.permission.READ_EXTERNAL_STORAGE);

                loginCode = chineseInputManager.login();
                sessionCode = chineseInputManager.beginSession(true);

                break;
            case 14001:
                loginCode = 0;
                break;
            default:
                String logError = "processChinese login failed, loginCode:" + loginCode;
                return false;
        }
        // A failed login ends the check here, so the session code is only examined after a login
        // of 0.
        if (loginCode != 0) {
            return false;
        }

        // Session codes: 0 passes; 14002 logs in again and falls through; -1 and 14012 request
        // storage permissions and begin the session once more; anything else fails. A retry that
        // still fails returns false, and a later call retries only while the code stays in these
        // cases.
        switch (sessionCode) {
            case 0:
                break;
            case 14002:
                loginCode = chineseInputManager.login();
            case -1:
            case 14012:
                // lock file failed when begin session
                String logError = "processChinese BALLER_ERR_LOCK_FILE_FAILED  sessionCode:" + sessionCode;

                PermissionsManager.get(mLatinIME).requestPermissions(mLatinIME, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissionsManager.get(mLatinIME).requestPermissions(mLatinIME, null, Manifest.permission.READ_EXTERNAL_STORAGE);
                sessionCode = chineseInputManager.beginSession(true);
                break;
            default:
                logError = "processChinese session begin failed, sessionCode:" + sessionCode;
                return false;
        }

        if (sessionCode != 0) return false;

        return true;
    }

    /**
     * 处理大牛删除按键
     */
    private void processChineseDelete() {
        // 1. delete pinyin and char
        int ret;

        // The delete call must match the keyboard in use; isNineKeyboard picks it from the current
        // keyboard id.
        if (isNineKeyboard()) {
            ret = chineseInputManager.delete9key();
        } else {
            ret = chineseInputManager.delete();
        }

        // 0, 200 and 201 go on to redraw candidates and composing text; 202 clears the views
        // instead; any other code leaves the views as they were.
        switch (ret) {
            case 0:
            case 200:
            case 201:
                break;
            case 202:
                // delete all pinyin and char, end delete
                hideChineseInputViews();
                // show left pinyins
                if (isNineKeyboard()) {
                    chineseNineKeyLeftPinyinListShow();
                }
                return;
            default:
                String logError = "processChinese delete failed code:" + ret;
                return;
        }
        showChineseCandidateWords(chineseInputManager.getDisplaySymbol(), false);
        // show left pinyins
        if (isNineKeyboard()) {
            chineseNineKeyLeftPinyinListShow();
        }
    }

    /**
     * 九宫输入逻辑处理
     *
     * @param keyCode 输入字符
     */
    private void processChineseNineKey(char keyCode) {
        // The char here is a digit or punctuation; the view update afterwards redraws both the
        // left pinyin column and the candidates.
        chineseInputManager.putCharKeyboard9(keyCode);
        processChineseNineKeyViewUpdate();
    }

    /**
     * 大牛智能输入的联想功能
     *
     * @param sel 已选中文字
     */
    private void processChinesePredict(String sel) {
        // Only a 0 result shows the associated words; otherwise the candidate bar keeps what it
        // showed before.
        int predictCode = chineseInputManager.getAssociate(sel);
        if (predictCode == 0) {
            showChineseCandidateWords("", true);//联想成功，则显示联想词候选框
        }
    }

    /**
     * 处理大牛输入法空格逻辑，已经输入拼音和汉字则对汉字选择一以上字、词进行联想
     */
    private void processChineseSpace() {
        String predict = " ";
        boolean isPredict = false;
        // A candidate is committed only when pinyin has been typed and the state is not 301;
        // otherwise the space itself is committed. Example: with nothing selected yet and "你好" as
        // first candidate for "nihao", "你好" is committed and then used for association.
        if (!chineseInputManager.getInputSymbol().isEmpty() &&
                chineseInputManager.chineseInputState != 301) {
            predict = chineseInputManager.getSelectedChineseWords() + chineseInputManager.getFirstChineseWord();
            isPredict = true;
            Analytics.getInstance().logEvent(1, "word");
        }
        // The text goes to the editor first, then the manager is told about the same string.
        mLatinIME.commitResultText(predict);
        chineseInputManager.commit(predict);

        // After a candidate commit, association is requested and the state becomes 206; a plain
        // space instead hides the views and resets the manager.
        if (isPredict && chineseInputManager.chineseInputState != 301) {
            //处理预测
            processChinesePredict(chineseInputManager.getFirstChineseWord());
            chineseInputManager.chineseInputState = 206;
        } else {
            hideChineseInputViews();
            chineseInputManager.resetInput();
        }
    }

    /**
     * 九宫逻辑空格功能处理
     */
    private void processChineseSpace9() {
        String log2Top = "processChineseSpace9  chineseInputState:" + chineseInputManager.chineseInputState;

        String predict = " ";
        boolean isPredict = false;
        // Unlike the full-keyboard version, state 206 (set after the previous association) also
        // sends a plain space, so a second space after a committed word inserts a space and
        // resets. cleanLeftPinyin runs only when a candidate is committed.
        if (!chineseInputManager.getOriginalInput().isEmpty() && chineseInputManager.chineseInputState != 301
                && chineseInputManager.chineseInputState != 206) {
            predict = chineseInputManager.getSelectedChineseWords9() + chineseInputManager.getFirstChineseWord();
            isPredict = true;
            Analytics.getInstance().logEvent(1, "word");
            chineseInputManager.cleanLeftPinyin();
        }
        mLatinIME.commitResultText(predict);
        chineseInputManager.commit(predict);

        if (isPredict && chineseInputManager.chineseInputState != 301) {
            //处理预测
            processChinesePredict(chineseInputManager.getFirstChineseWord());
            chineseInputManager.chineseInputState = 206;
        } else {
            hideChineseInputViews();
            chineseInputManager.resetInput();
        }
        // The left column is refreshed on both branches after the commit or reset.
        chineseNineKeyLeftPinyinListShow();
    }

    /**
     * Delete, enter, space and -46 return true on both key down and key up, so the caller treats
     * them as consumed, but only the down event acts; any other code returns false.
     */
    private boolean processFunctionKeys(int keyCode, boolean isKeyDown) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (!isKeyDown) {
                return true;
            }
            // Delete follows the visible text field: the translate box while it has text, the main
            // editor once that box is empty, the handwriting note next, and otherwise a real DEL
            // key event.
            if (mLatinIME.mTranslateView.isShown()) {
                EditText editText = mLatinIME.mTranslateView.findViewById(R.id.translate_text);
                if (editText.getText().length() > 0) {
                    mLatinIME.mInputLogic.mConnection.mTransIC.deleteSurroundingText(1, 0);
                } else {
                    mLatinIME.getCurrentInputConnection().deleteSurroundingText(1, 0);
                }
            } else if (mLatinIME.mKeyboardSwitcher.handWriteEditableView.isShown()) {
                // The handwriting note takes the delete, whatever the keyboard's language.
                mLatinIME.mInputLogic.mConnection.mTransIC.deleteSurroundingText(1, 0);
            } else {
                simulateKeyEventDownUp(keyCode);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (!isKeyDown) {
                return true;
            }
            mLatinIME.sendKeyChar('\n');
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
            if (!isKeyDown) {
                return true;
            }
            mLatinIME.sendKeyChar(' ');
            return true;
        } else if (keyCode == -46) {
            // -46 resets the Chinese input and shows the symbol list, whatever isKeyDown is.
            processChineseReset();
            return true;
        }

        return false;
    }

    /**
     * 向当前输入连接（翻译框显示时为翻译输入连接）发送按下、抬起按键事件
     */
    private void simulateKeyEventDownUp(int keyCode) {
        // While the translate view is up, events go to its input connection instead of the
        // editor's; a null connection drops the key.
        InputConnection inputConnection = mLatinIME.getCurrentInputConnection();
        if (mLatinIME.mTranslateView.isShown()) {
            inputConnection = mLatinIME.mInputLogic.mConnection.mTransIC;
        }
        if (inputConnection == null) {
            return;
        }
        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * 重置状态，并隐藏输入内容发布器和候选框
     **/
    public void processChineseReset() {
        // Resetting first means the left column redrawn inside hideChineseInputViews reads the
        // emptied state; the symbol list is shown last.
        chineseInputManager.resetInput();
        hideChineseInputViews();
        mLatinIME.mKeyboardSwitcher.keyboardList.showChineseSymbols();
    }

    /**
     * 显示、刷新九宫左侧拼音，包含当前已有拼音、音节和联想。
     */

    @Override
    public void chineseNineKeyLeftPinyinListShow() {
        String pinuinList = " left pinuinListSize:" + chineseInputManager.getNineKeyLeftPinyinList().size();
        // An empty left pinyin list shows the Chinese symbols instead of an empty column.
        if (chineseInputManager.getNineKeyLeftPinyinList().isEmpty()) {
            mLatinIME.mKeyboardSwitcher.keyboardList.showChineseSymbols();
        } else {
            List<String> leftPinyinList = chineseInputManager.getNineKeyLeftPinyinList();
            if (leftPinyinList.isEmpty()) {
                mLatinIME.mKeyboardSwitcher.keyboardList.showChineseSymbols();
            } else {
                mLatinIME.mKeyboardSwitcher.keyboardList.setItems(leftPinyinList);
            }
        }
    }

    @Override
    public List<String> getChineseWords() {
        return chineseInputManager.getChineseWords();
    }

    /**
     * 中文标点符号
     *
     * @return List<String> : 中文标点符号集。
     */
    public List<String> getCnSymbols() {
        // Each char of the string becomes one entry, in order, in a new list on every call;
        // selectPinyin uses it when the left pinyin list is empty, and since these symbols have no
        // a-z letters, tapping one commits it directly.
        String symCNStr = "，。？！·~.…：；、@⊕";
        char[] list = symCNStr.toCharArray();
        List<String> symbolsList = new ArrayList<>();//标点符号
        for (char item : list) {
            symbolsList.add(String.valueOf(item));
        }
        return symbolsList;
    }

    @Override
    public String getDisplaySymbol() {
        return chineseInputManager.getDisplaySymbol();
    }

    @Override
    public List<String> getNineKeyLeftPinyinList() {
        return chineseInputManager.getNineKeyLeftPinyinList();
    }

    @Override
    public void hideChineseInputViews() {
        // Composing and candidate views become INVISIBLE, keeping their layout space, while the
        // action bar comes back; the left column is then refreshed from the manager.
        mLatinIME.mComposingView.setVisibility(View.INVISIBLE);
        mLatinIME.mVellavioCandidateView.setVisibility(View.INVISIBLE);

        mLatinIME.mActionBarView.setVisibility(View.VISIBLE);
        chineseNineKeyLeftPinyinListShow();
    }

    /**
     * 当前键盘是否是九宫格
     **/
    public boolean isNineKeyboard() {
        // Keyboard id 38 is taken as the nine-key layout; every nine-key versus full-keyboard
        // branch here goes through this check.
        return mLatinIME.mKeyboardSwitcher.getKeyboard().mId.keyboardId == 38;
    }

    @Override
    public void moreCandidatesDeletePress() {
        mLatinIME.onPressKey(-5, 0, true);//播放删除音效
        mLatinIME.onReleaseKey(-5, false);
        int delcode;

        // Same delete split as processChineseDelete.
        if (isNineKeyboard()) delcode = chineseInputManager.delete9key();
        else delcode = chineseInputManager.delete();

        String log1 = "MoreCandidatesDeletePress delcode=" + delcode;

        // 202 leaves Chinese input entirely, unlike processChineseDelete, which only hides the
        // views; any other code redraws the expanded candidates if shown and then the composing
        // text.
        if (delcode == 202) {
            hideChineseInputViews();
            if (isNineKeyboard())
                chineseNineKeyLeftPinyinListShow();//显示左侧拼音

            mLatinIME.mKeyboardSwitcher.exitChineseInput();//退出中文输入法
            return;

        }
        if (mLatinIME.mKeyboardSwitcher.candidateView.isShown()) {
            mLatinIME.mKeyboardSwitcher.candidateView.showCandidates(getChineseWords(), isNineKeyboard());//显示中文候选内容
        }
        updateComposingText(getDisplaySymbol(), true);//更新输入内容发布器
    }

    @Override
    public void selectMoreCandidateWord(int pos) {
        // showMoreView=true keeps a 0 result in the expanded candidate view; 204 exits Chinese
        // input after processChineseSelect has committed the text, and any other code redraws
        // composing text and candidates.
        int ret = processChineseSelect(pos, true);
        if (ret == 204) {
            mLatinIME.mKeyboardSwitcher.exitChineseInput();//退出中文输入法。

        } else {
            updateComposingText(getDisplaySymbol(), true);//更新输入内容发布器
            if (isNineKeyboard()) {
                mLatinIME.mKeyboardSwitcher.candidateView.showCandidates(chineseInputManager.getChineseWords(), true);
            } else {
                mLatinIME.mKeyboardSwitcher.candidateView.showCandidates(chineseInputManager.getChineseWords(), false);
            }
        }
    }

    @Override
    public boolean processChinese(int keyCodeP) {

        String log1 = "login processChinese loginCode:" + loginCode + " sessionCode:" + sessionCode + " keyCodeP:" + keyCodeP;

        int ret = -1;
        // Back clears the input, hides the IME window and clears the global Chinese flag before
        // any login check.
        if (keyCodeP == KeyEvent.KEYCODE_BACK) {
            chineseInputManager.resetInput();
            mLatinIME.requestHideSelf(0);
            LatinIME.mIschinese = false;
            return true;

        }
        // A failed login or session still returns true, so the key is consumed without reaching
        // the editor.
        if (!checkLoginState()) {
            return true;
        }

        boolean result = true;
        int keyCode = 0;
        if (keyCodeP == -5) {
            processChineseDelete();
            return result;

        } else if (keyCodeP >= KeyEvent.KEYCODE_A && keyCodeP <= KeyEvent.KEYCODE_Z) {
            // Letter keycodes map to lowercase ASCII: KEYCODE_C (31) gives 31 - 29 + 97 = 99,
            // which is 'c'.
            keyCode = keyCodeP - KeyEvent.KEYCODE_A + 97;//键盘26个按键。

        } else if (keyCodeP >= KeyEvent.KEYCODE_0 && keyCodeP <= KeyEvent.KEYCODE_9) {
            // commit char
            String commitWord = chineseInputManager.getFirstChineseWord() + (char) (keyCodeP - KeyEvent.KEYCODE_0 + 48);

            // A digit commits the first candidate followed by the digit character: KEYCODE_5 (12)
            // gives 12 - 7 + 48 = 53, '5', so "你" becomes "你5"; Chinese input then exits.
            mLatinIME.commitResultText(commitWord);//写到输入框
            processChineseReset();//初始化当前状态
            mLatinIME.mKeyboardSwitcher.exitChineseInput();//数字键按下就退出中文
            return true;

        } else if (keyCodeP == KeyEvent.KEYCODE_COMMA) {
            // Comma and period are fed to the manager as input characters like letters; on the
            // nine-key board they pass the letter remap unchanged.
            keyCode = 44;//键盘26个按键，逗号对应的ASCII编码：[英文逗号] - [44]

        } else if (keyCodeP == KeyEvent.KEYCODE_PERIOD) {
            keyCode = 46;//键盘26个按键，句点对应的ASCII编码：[点] - [46]

        } else if (keyCodeP == KeyEvent.KEYCODE_SPACE) {
            // Space commits through the keyboard-specific handler and is always consumed.
            if (isNineKeyboard()) {
                processChineseSpace9();
            } else {
                processChineseSpace();
            }
            return true;

        } else if (keyCodeP == KeyEvent.KEYCODE_APOSTROPHE && !isNineKeyboard()) {
            // On the full keyboard the apostrophe goes into the typed pinyin, between syllables.
            keyCode = 39;

        } else if (keyCodeP == KeyEvent.KEYCODE_APOSTROPHE) {//大牛输入法中：单引号用于 2个音节的拼音分割
            String syllable = "";
            String displayTxt = chineseInputManager.getDisplaySymbol();//拼音字符串。

            // The last syllable is whatever follows both the last apostrophe and the last run of
            // Han characters. Example: in "你hao'zh" the apostrophe is at 4 and the Han run ends at
            // 0, so subIndex is 5 and "zh" is selected; text ending in an apostrophe yields "" and
            // nothing is selected.
            int punIndex = displayTxt.lastIndexOf("'"); //最后一个 单引号的位置
            int chWordsIndex;

            //"[\u4E00-\u9FA5]+" 表达式，匹配中文。
            Matcher matcher = Pattern.compile("[\\u4E00-\\u9FA5]+").matcher(displayTxt);
            String chWords = "";
            while (matcher.find()) {
                chWords = matcher.group();//拼音中带的汉字,最后一个汉字
            }

            if (chWords.isEmpty()) {
                chWordsIndex = -1;
            } else {
                // lastIndexOf finds the run kept by the loop, and adding length - 1 points at its
                // final character; for "你好ni" that is 0 + 2 - 1 = 1.
                chWordsIndex = displayTxt.lastIndexOf(chWords) + chWords.length() - 1;//拼音中带的汉字,最后一个汉字的位置
            }

            int subIndex = Math.max(punIndex, chWordsIndex) + 1;
            syllable = displayTxt.substring(subIndex);

            if (!syllable.isEmpty()) {
                selectPinyin(syllable, false);//选择最后一个音节
            }
            return true;

        } else if (keyCodeP == KeyEvent.KEYCODE_ENTER) {


            // State 302 returns false so the caller handles Enter itself.
            if (chineseInputManager.chineseInputState == 302) {
                return false;

            }

            // commit display symbol
            String predict = chineseInputManager.getDisplaySymbol();//需要上屏的内容，拼音或汉字
            // With nothing composed, Enter inserts a newline; otherwise the raw display text,
            // pinyin included, is committed.
            if (predict.isEmpty()) predict = "\n";

            mLatinIME.onTextInput(predict);
            processChineseReset();//初始化当前状态

            return true;

        }

        // The remaining path handles character keys, so the candidate and composing views are made
        // visible before the manager is fed.
        mLatinIME.mVellavioCandidateView.setVisibility(View.VISIBLE);
        mLatinIME.mComposingView.setVisibility(View.VISIBLE);

        // On the nine-key board the first letter of each phone-pad group (a, d, g, j, m, p, t, w)
        // becomes its digit 2 to 9; other letters, comma and period pass through unchanged.
        if (isNineKeyboard()) {
            char code = (char) keyCode;
            if (code >= 'a' && code <= 'z') { //check CODE_A-CODE_Z
                switch (code) {
                    case 'a':
                        code = '2';
                        break;
                    case 'd':
                        code = '3';
                        break;
                    case 'g':
                        code = '4';
                        break;
                    case 'j':
                        code = '5';
                        break;
                    case 'm':
                        code = '6';
                        break;
                    case 'p':
                        code = '7';
                        break;
                    case 't':
                        code = '8';
                        break;
                    case 'w':
                        code = '9';
                        break;
                }
            }
            processChineseNineKey(code);
        } else {

            // A nonzero result shows nothing, except 10042, which restarts the session and retries
            // the same char once; candidates appear only if that retry returns 0.
            ret = chineseInputManager.putCharKeyboard26((char) keyCode);
            if (ret != 0) {

                if (ret == 10042) { //user input too many symbols, reset and put char again
                    chineseInputManager.resetInput();
                    chineseInputManager.endSession();

                    // sessionCode is refreshed so the next checkLoginState sees the new session's
                    // result.
                    sessionCode = chineseInputManager.beginSession(true);
                    ret = chineseInputManager.putCharKeyboard26((char) keyCode);
                    if (ret == 0) {
                        showChineseCandidateWords(getDisplaySymbol(), false);
                    }
                } else {
                    return result;
                }
            } else {
                String displayTxt = getDisplaySymbol();
                showChineseCandidateWords(displayTxt, false);
            }
        }
        return result;
    }

    /**
     * 九宫选中音节
     *
     * @param text : 选择的音节内容
     */
    public int processChineseNineKeySelectMonosyllable(String text) {
        // 0 and 207 refresh the nine-key views; the raw code is returned so selectPinyin can react
        // to 207.
        int ret = chineseInputManager.selectMonoSyllable9(text);


        if (ret == 0 || ret == 207) {
            processChineseNineKeyViewUpdate();
        }
        return ret;
    }


    /**
     * update display message
     */
    public void processChineseNineKeyViewUpdate() {
        chineseNineKeyLeftPinyinListShow();
        showChineseCandidateWords(chineseInputManager.getDisplaySymbol(), false);
    }

    /**
     * 根据数字选择单个拼音或汉字
     *
     * @param index          index of single pinyin or chinese characters
     * @param showMoreView   是否显示完整拼音词或词语列表
     * @return 0-- if success
     */
    public int processChineseSelect(int index, boolean showMoreView) {
        // The result code picks the follow-up: 0 redraws, 204 commits the selected text, resets
        // the input and requests association, 206 commits and requests association without a
        // reset. Any other code changes nothing and is simply returned.
        int ret = chineseInputManager.selectOneWord(index, isNineKeyboard());

        String log6 = "processChineseSelect position:" + index + " code:" + ret;

        if (ret == 0) {
            if (showMoreView) {
                // With showMoreView the expanded candidate list is redrawn; otherwise the nine-key
                // column and candidate bar are.
                mLatinIME.mKeyboardSwitcher.candidateView.showCandidates(chineseInputManager.getChineseWords(), true);
            } else {
                processChineseNineKeyViewUpdate();
            }

        } else if (ret == 204) {
            String commitResult = chineseInputManager.getSelectedText();
            Analytics.getInstance().logEvent(1, "word");
            mLatinIME.commitResultText(commitResult);
            chineseInputManager.commit(commitResult);
            chineseInputManager.resetInput();
            processChinesePredict(commitResult);
            chineseNineKeyLeftPinyinListShow();
        } else if (ret == 206) {
            String commitResult = chineseInputManager.getSelectedText();
            Analytics.getInstance().logEvent(1, "word");
            mLatinIME.commitResultText(commitResult);
            chineseInputManager.commit(commitResult);
            processChinesePredict(commitResult);
        }
        return ret;
    }

    public void responseSoftKeyEvent(int primaryCode) {

        // The converted keycode drives the function-key and key-event paths, while primaryCode
        // itself is still used for the -5 and sign checks.
        int keyCode = Constants.codeTokeycode(primaryCode);
        // processChinese returns true on every path for -5, so a delete while the composing view
        // is shown never reaches the code below.
        if (primaryCode == -5 && mLatinIME.mComposingView.isShown()) {//判断候选框是否显示，否则执行安卓原有删除功能。
            if (processChinese(primaryCode)) {// Chinese input will consume all input events
                return;
            }
        }

        // Negative codes recognised as function keys after conversion are handled there and the
        // Chinese views hidden; other negative keycodes reset, positive ones go to LatinIME as a
        // down/up pair flagged FLAG_SOFT_KEYBOARD (2), and keycode 0 is dropped.
        if (primaryCode < 0 && processFunctionKeys(keyCode, true)) {
            hideChineseInputViews();
            return;
        }
        if (keyCode < 0) {
            processChineseReset();
        } else if (keyCode > 0) {
            KeyEvent down = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, 0, 0, 2);
            KeyEvent up = new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, 0, 0, 0, 2);

            mLatinIME.onKeyDown(keyCode, down);
            mLatinIME.onKeyUp(keyCode, up);
        }
    }

    /**
     * 根据关键字选择音节，主要功能在左侧拼音选词后显示完整拼音栏的响应。
     *
     * @param syllable 只含单个音节的字符串
     */
    public void selectPinyin(String syllable, boolean showMoreView) {
        String log6 = "selectPinyin---pinyin=" + syllable;
        Pattern strReg = Pattern.compile("[a-z]+");
        Matcher matcher = strReg.matcher(syllable);
        // A string with no lowercase a-z letter, such as a symbol from getCnSymbols, is committed
        // directly, prefixed with the first candidate in state 300, and Chinese input is exited.
        if (!matcher.find()) {
            String commit;
            if (chineseInputManager.chineseInputState == 300) {
                commit = chineseInputManager.getFirstChineseWord() + syllable;
            } else {
                commit = syllable;
            }
            mLatinIME.commitResultText(commit);//写到输入框
            processChineseReset();//初始化当前状态
            mLatinIME.mKeyboardSwitcher.exitChineseInput();//退出中文输入法
            return;
        }

        // Only a 207 result swaps the pinyin list: into the expanded view when showMoreView is
        // set, into the keyboard column otherwise, with the Chinese symbols standing in for an
        // empty pinyin list.
        int code = processChineseNineKeySelectMonosyllable(syllable);

        List<String> contentsList;
        if (getNineKeyLeftPinyinList().isEmpty()) {
            contentsList = getCnSymbols();
        } else {
            contentsList = getNineKeyLeftPinyinList();

        }

        if (code == 207) {
            if (showMoreView) {
                mLatinIME.mKeyboardSwitcher.candidateView.showLeftPinyinList(contentsList);//显示完整拼音
            } else {
                mLatinIME.mKeyboardSwitcher.keyboardList.setItems(contentsList);//显示完整拼音
            }
        }
        // Candidates are redrawn whenever the expanded candidate view is up, whatever the
        // selection code.
        if (mLatinIME.mKeyboardSwitcher.candidateView.isShown()) {
            mLatinIME.mKeyboardSwitcher.candidateView.showCandidates(getChineseWords(), true);//显示候选词
        }
    }

    /**
     * 显示大牛智能输入法候选汉字词
     *
     * @param displaySymbol 输入字符串，作为候选框显示发布词
     * @param predict       显示联想词组
     */
    public void showChineseCandidateWords(String displaySymbol, boolean predict) {
        // Candidates get 1-based positions from ++index; an exception while building stops the
        // loop but keeps the entries added so far, and the rest of the method still runs.
        List<SuggestedWords.SuggestedWordInfo> oneWordLists = new ArrayList<>();
        try {
            int index = 0;
            for (String word : getChineseWords()) {
                oneWordLists.add(mLatinIME.getOneWordInfo(word, ++index, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Association results have no pinyin to show, so the composing view is hidden; otherwise
        // it shows displaySymbol.
        if (predict) {
            mLatinIME.mComposingView.setVisibility(View.INVISIBLE);
        } else
            updateComposingText(displaySymbol, true);

        // An empty list hides the candidate bar instead of showing it empty.
        if (oneWordLists.isEmpty()) {
            mLatinIME.mVellavioCandidateView.setVisibility(View.INVISIBLE);
        } else {
            mLatinIME.mVellavioCandidateView.showCandidates(oneWordLists, true);
        }
    }

    /**
     * 输入内容发布器是显示输入的拼音或汉字的控件
     *
     * @param s      显示的字符串
     * @param active 是否显示
     */
    public void updateComposingText(String s, boolean active) {
        // active false only hides the floating container; true passes the text and the current
        // chineseInputState to the composing view, so the state at call time is what it draws.
        // Both views are invalidated in either case.
        if (!active) mLatinIME.mFloatingContainer.setVisibility(View.INVISIBLE);
        else {
            mLatinIME.mComposingView.setDecodingInfo(s, chineseInputManager.chineseInputState);
            mLatinIME.mFloatingContainer.setVisibility(View.VISIBLE);
        }

        mLatinIME.mFloatingContainer.invalidate();//强制刷新
        mLatinIME.mComposingView.invalidate();

    }


}
