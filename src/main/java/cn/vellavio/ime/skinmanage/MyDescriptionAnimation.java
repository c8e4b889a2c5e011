package cn.vellavio.ime.skinmanage;

import android.view.View;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;

/** The skin preview's slides: the one leaving fades out, the one coming fades in. */
public class MyDescriptionAnimation implements BaseAnimationInterface {

    @Override
    public void onPrepareCurrentItemLeaveScreen(View current) {
        current.setAlpha(1f);
    }

    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        next.setAlpha(0f);
    }

    @Override
    public void onCurrentItemDisappear(View view) {
        view.animate().alpha(0f).setDuration(300).start();
    }

    @Override
    public void onNextItemAppear(View view) {
        view.animate().alpha(1f).setDuration(300).start();
    }
}
