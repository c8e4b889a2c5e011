/*
 * Declares the native calls of a keyboard language-processing session, each returning an int or a
 * string; sessionBegin takes a database path, key and IV bytes, and a BallerKBProcess callback.
 */
package com.jaltazo.sdk.kb;

/**
 * 封装大牛语音智能键盘语言处理模块功能
 */
public class BallerKB {

    public long mId;
    
    public native int sessionBegin(String udbPath, byte[] keys, byte[] iv, BallerKBProcess process);

    public native int sessionEnd();

    public native String version();

    public native int syllable(String input);

    public native int commit(String selWords);

    public native int more();

    public native int associate(String input);

    public native int put(String assInput, String assWords, String str, String userData);
}
