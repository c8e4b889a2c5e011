/*
 * Abstract contract a Chinese input engine fulfils for the keyboard: processChinese consumes key
 * codes, the getters feed the composing text, candidate list and nine-key pinyin column, and the
 * select and delete methods handle taps in the expanded candidate views.
 */
package com.jaltazo.sdk.manager;

import java.util.List;

/**
 * 中文输入法对外接口，提供输入按键事件，给候选框赋值
 */
public abstract class ChineseKBHelper {

    public abstract void chineseNineKeyLeftPinyinListShow();

    public abstract List<String> getChineseWords();

    public abstract String getDisplaySymbol();

    public abstract List<String> getNineKeyLeftPinyinList();

    public abstract void hideChineseInputViews();

    public abstract void moreCandidatesDeletePress();

    public abstract boolean processChinese(int primaryCode);

    public abstract void selectMoreCandidateWord(int position);

    public abstract void selectPinyin(String pinyin, boolean showMenuFullScreen);
}
