/*
 * Callback that OneKeyLoginHelper uses to report login or phone-update success and failure.
 */
package cn.vellavio.ime.ucenter;

public interface OneKeyLoginResultListener {

    public void onSuccess();

    public void onError(String errcode);

}
