/*
 * Callback handed to BallerKB.sessionBegin; each of its three methods receives string values from
 * the native side.
 */
package com.jaltazo.sdk.kb;

/**
 * native 传递过来的值 callback
 */
public interface BallerKBProcess {
    void onProcess(String type, String value);

    void nextMonosyllable(String nextChar);

    void nextAssociationalWord(String word);
}
