/*
 * Plays the splash animation once, then sends the user to home or to setup. When the animation
 * ends, checkSetupAndNavigate checks whether this keyboard is enabled and also the current input
 * method. It opens home only when both are true and otherwise opens AppSetupActivity. The splash
 * finishes in both cases. A splash that is not the task root closes at once without playing
 * anything.
 */
package cn.vellavio.ime.setup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import cn.vellavio.base.ViewManager;
import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.databinding.ActivitySplashScreenBinding;
import cn.vellavio.ime.utils.UncachedInputMethodManagerUtils;

/**
 * Splash Screen Page
 * 启动画面
 */
public class SplashScreenActivity extends Base2Activity {

    public ActivitySplashScreenBinding binding;

    /**
     * check setup status and go next.
     */
    public static void proceedToNext(SplashScreenActivity activity) {
        // Static wrapper, so the animator listener calls the instance method through the activity.
        activity.checkSetupAndNavigate();
    }

    /**
     * 校验输入法设置，跳转后续页面
     */
    public final void checkSetupAndNavigate() {
        final InputMethodManager imeManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        boolean isImeOn = UncachedInputMethodManagerUtils.isThisImeEnabled(this, imeManager);
        boolean isImeSet = UncachedInputMethodManagerUtils.isThisImeCurrent(this, imeManager);
        // Both checks must pass; an enabled keyboard that is not current still leads to setup.
        if (isImeOn && isImeSet) {
            // 输入法已开启并设置，前往首页
            ViewManager.goHome(this);
        } else {
            // enable IME
            final Intent intent = new Intent(SplashScreenActivity.this, AppSetupActivity.class);
            this.startActivity(intent);
        }
        finish();
    }

    /**
     * 初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySplashScreenBinding) getBaseBinding();
        // finish if this is not the task root
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // 执行动画
        binding.animationView.playAnimation();
        // 设置动画不循环
        binding.animationView.setRepeatCount(0);
        // 设置监听
        binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 动画结束执行
                proceedToNext(SplashScreenActivity.this);
            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash_screen;
    }
}
