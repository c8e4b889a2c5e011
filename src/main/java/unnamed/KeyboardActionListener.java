package unnamed;

import cn.vellavio.ime.common.InputPointers;

/** What the keyboard view tells the input method: key presses, typed codes and text, swipes. */
public interface KeyboardActionListener {
    void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer);

    void onReleaseKey(int primaryCode, boolean withSliding);

    /** A key's code, at (x, y) on the keyboard. */
    void onCodeInput(int primaryCode, int x, int y, boolean isKeyRepeat);

    void onTextInput(String text);

    void onCancelInput();

    void onStartBatchInput();

    void onUpdateBatchInput(InputPointers batchPointers);

    void onEndBatchInput(InputPointers batchPointers);

    void onCancelBatchInput();

    void onFinishSlidingInput();

    boolean onCustomRequest(int requestCode);

    void startVoiceInput();

    void swipeLeft();

    void swipeRight();

    void setSwipe(boolean isSwipe);
}
