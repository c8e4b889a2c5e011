/*
 * Hosts the Chinese handwriting pad in the keyboard and routes what the inner HandWriteViewLayout
 * recognizes into the IME. Recognized candidates go to the candidate strip, and the top candidate
 * becomes composing text once the pen rests. A pen-down after such a preview commits the decoder's
 * first candidate. On inflate the view finds the inner layout, installs the listener, and binds
 * and initializes the decoder. The IME reference must be set through setKeyboardActionListener
 * before any callback runs, because every callback dereferences it.
 */
package cn.vellavio.keyboard.handwrite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputConnection;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.ShowToast;

import com.bradara.hw.IMDecoderService;
import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.SuggestedWords;

import java.util.ArrayList;
import java.util.List;

import unnamed.HandWriteListener;

public class ChineseHandeWriteView extends RelativeLayout {

    /**
     * IME service used by all callbacks; it stays null until setKeyboardActionListener is called.
     */
    public LatinIME mKeyboardActionListener;

    public HandWriteViewLayout handwriteLayout;

    /**
     * Once true, later beginSession calls do nothing, so the pending result is previewed at most
     * once.
     */
    public boolean handwriteCommit = false;

    public ChineseHandeWriteView(Context context) {
        super(context);
    }

    public ChineseHandeWriteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChineseHandeWriteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Initializes the decoder only if binding succeeds; on failure it shows a long error toast and
     * skips hwInit.
     */
    public final void authorize() {
        boolean code = IMDecoderService.apkBinding(getContext());
        if (!code) {
            ShowToast.error("授权失败！", Toast.LENGTH_LONG);
            return;
        }
        IMDecoderService.hwInit(getContext());
    }

    /**
     * Previews the decoder's top candidate as composing text and clears the canvas through
     * commitResult.
     */
    public void beginSession() {
        if (!handwriteCommit) {
            handwriteLayout.commitResult();
            handwriteCommit = true;
        }
    }

    /** A tapped candidate of the strip: committed in place of the written strokes, which are cleared. */
    public void selectCandidate(String word) {
        // Dropping the pending message 0 keeps the delayed commitResult from previewing a stale
        // candidate after this word is committed. Clearing result keeps the next pen-down from
        // committing the decoder's first candidate on top of it.
        handwriteLayout.recognizeHandler.removeMessages(0);
        handwriteLayout.bufferIndex = 0;
        handwriteLayout.result = false;
        handwriteLayout.drawPenView.clear();
        getImeService().commitResultText(word);
        getImeService().daNiuKBHelper.hideChineseInputViews();
    }

    /**
     * Returns false before inflation, when the inner layout is not yet found.
     */
    public boolean isWriting() {
        if (handwriteLayout != null) {
            return handwriteLayout.isPenDown();
        }
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handwriteLayout = findViewById(R.id.hand_write_view_layout);

        HandWriteListener listener = new HandWriteListener() {
            @Override
            public void onRecognized(List<String> strings) {
                // Each candidate is wrapped with a 1-based rank, so three strings get 1, 2 and 3.
                // An exception stops the loop, but the items already wrapped are still shown.
                List<SuggestedWords.SuggestedWordInfo> fakeItems = new ArrayList<>();
                try {
                    int index = 0;
                    for (String candidate : strings) {
                        fakeItems.add(getImeService().getOneWordInfo(candidate, ++index, 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getImeService().daNiuKBHelper.chineseInputManager.chineseInputState = 301;
                getImeService().mVellavioCandidateView.showCandidates(fakeItems, false);
            }

            @Override
            public void onPreviewText(String text) {
                if (text != null && !text.isEmpty()) {
                    InputConnection conn = getImeService().getCurrentInputConnection();
                    // While the handwritten editable panel is shown, previews go to its transfer
                    // connection instead of the app's field. finishComposingText first fixes any
                    // earlier composing span, and setComposingText then starts a new one.
                    if (getImeService().mKeyboardSwitcher.handWriteEditableView.isShown()) {
                        conn = getImeService().mInputLogic.mConnection.mTransIC;
                    }
                    if (conn != null) {
                        conn.finishComposingText();
                        conn.setComposingText(text, 1);
                    }
                }
            }

            @Override
            public void onCommitCandidate() {
                // Commits only when the decoder holds at least one candidate.
                if (IMDecoderService.getCandCount() >0) {
                    getImeService().commitResultText(IMDecoderService.getCandString(0));
                }
            }
        };
        handwriteLayout.setHandWriteListener(listener);

        // Runs after the listener is installed, so the decoder is ready before the first stroke
        // can be recognized.
        authorize();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Landscape uses the LAND_ scales. The height is toolbar + cloud + scaled keyboard height;
        // for example 100 + 80 + (int)(0.5 × 600) = 480.
        float h = Configs.Ori_Land ? Configs.LAND_H_Scale : Configs.H_Scale;
        float v = Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale;
        int handwriteH = Configs.IME_TOOLBAR_H
                + Configs.IME_CLOUD_H
                + (int) (v * Configs.IME_KEYBOARD_H);
        int handwriteW = (int) (h * Configs.IME_WIDTH);
        // Writing the layout height as well makes the parent lay the view out at the computed
        // height, not only measure it.
        getLayoutParams().height = handwriteH;
        setMeasuredDimension(handwriteW, handwriteH);
    }

    public void setKeyboardActionListener(LatinIME listener) {
        mKeyboardActionListener = listener;
    }

    private LatinIME getImeService() {
        return mKeyboardActionListener;
    }

}
