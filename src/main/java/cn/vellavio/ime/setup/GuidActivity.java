/*
 * Shows a setup guide animation in a dialog window, which closes itself or when touched outside.
 * The image comes from the "resId" extra, with a default guide GIF. While autoClose is true, the
 * window moves to the bottom and a 5-second countdown finishes the activity.
 */
package cn.vellavio.ime.setup;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.ImageView;

import cn.vellavio.ime.R;

import com.bumptech.glide.Glide;

/**
 * 输入法设置引导页
 * IME Setup Guid Page
 */
public class GuidActivity extends Activity {

    /**
     * 倒计时自动关闭
     */
    public CloseTimer closeTimer;

    /**
     * Starts out true and is read only in onCreate, so the auto-close timer is started at
     * creation.
     */
    public boolean autoClose = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_guide_dialog);
        int resId = getIntent().getIntExtra("resId", R.drawable.gif_setup_guide);
        ImageView animView = findViewById(R.id.animView);
        Glide.with(this)
                .load(resId)
                .into(animView);
        if (autoClose) {
            getWindow().setGravity(Gravity.BOTTOM);
            // Runs for 5000 ms, ticking every 1000 ms; the ticks do nothing, and only onFinish
            // acts.
            closeTimer = new CloseTimer(5000L, 1000L);
            closeTimer.start();
        }
        setFinishOnTouchOutside(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled here so that it cannot call finish after the activity is
        // destroyed.
        if (closeTimer != null) {
            closeTimer.cancel();
        }
    }

    public class CloseTimer extends CountDownTimer {

        public CloseTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
