/*
 * Shows a share panel over the keyboard that sends the image at sendPath to the target the user
 * taps, through ShareUtils, then hides itself. onFinishInflate wires every button and the backdrop
 * to onClick, so the layout must contain all those ids. updateShareVisibility hides buttons for
 * targets whose app ShareUtils reports as absent. onMeasure fixes the panel to the full keyboard
 * area. sendResId and latinIME are only stored and returned here.
 */
package cn.vellavio.keyboard.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;

import cn.vellavio.ime.LatinIME;

import unnamed.ShareUtils;

public class EmotionShareView extends FrameLayout implements View.OnClickListener {
    public int sendResId;
    public String sendPath;

    public LatinIME latinIME;

    public EmotionShareView(@NonNull Context context) {
        super(context);
    }
    /**
     * The share_to_weixin check drives both share_to_weixin and share_to_pyq. Nothing else in this
     * class updates these buttons, so this must be called again whenever the panel is about to
     * show.
     */
    public void updateShareVisibility() {
        if (!ShareUtils.isQqInstalled(getContext())) {
            findViewById(R.id.share_to_qq).setVisibility(View.GONE);
        } else {
            findViewById(R.id.share_to_qq).setVisibility(View.VISIBLE);
        }
        if (!ShareUtils.isWechatInstalled(getContext())) {
            findViewById(R.id.share_to_weixin).setVisibility(View.GONE);
            findViewById(R.id.share_to_pyq).setVisibility(View.GONE);
        } else {
            findViewById(R.id.share_to_weixin).setVisibility(View.VISIBLE);
            findViewById(R.id.share_to_pyq).setVisibility(View.VISIBLE);
        }
    }

    public EmotionShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getSendPath() {
        return sendPath;
    }

    public int getSendResId() {
        return sendResId;
    }

    public void setSendResId(int sendResId) {
        this.sendResId = sendResId;
    }

    public void setSendPath(String sendPath) {
        this.sendPath = sendPath;
    }

    @Override
    public void onClick(View v) {
        // Each target receives sendPath as it stands, so setSendPath must be called before the
        // panel is tapped.
        switch (v.getId()) {
            case R.id.emotion_share_view:
                setVisibility(View.INVISIBLE);
                break;
            case R.id.share_to_weixin:
                ShareUtils.shareToWeixin(sendPath);
                break;
            case R.id.share_to_qq:
                ShareUtils.shareToQq(sendPath, getContext());
                break;
            case R.id.share_to_pyq:
                ShareUtils.shareToWeixinMoments(sendPath);
                break;
            case R.id.share_to_system:
                ShareUtils.shareToSystem(sendPath, getContext());
                break;
            default:
                break;
        }

        // Runs after every click, the backdrop included: the share panel closes.
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The backdrop gets the same listener, so a tap outside the buttons closes the panel.
        findViewById(R.id.emotion_share_view).setOnClickListener(this);
        findViewById(R.id.share_to_weixin).setOnClickListener(this);
        findViewById(R.id.share_to_qq).setOnClickListener(this);
        findViewById(R.id.share_to_pyq).setOnClickListener(this);
        findViewById(R.id.share_to_system).setOnClickListener(this);
        FontUtils.setSettingFont((ViewGroup) findViewById(R.id.emotion_share_view), 0);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Replaces whatever super measured. Width is IME_WIDTH. The cast truncates only the scaled
        // keyboard height. For example, V_Scale 1.5 and keyboard 200, toolbar 40 and cloud 30 give
        // 300 + 40 + 30 = 370.
        this.setMeasuredDimension(Configs.IME_WIDTH, (int)(Configs.V_Scale * Configs.IME_KEYBOARD_H) + Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H);
    }

    public void setLatinIME(LatinIME latinIME) {
        this.latinIME = latinIME;
    }
}
