/* Stand-in for the image slider library's slide animation: told as one slide leaves and the next comes. */
package com.daimajia.slider.library.Animations;

import android.view.View;

public interface BaseAnimationInterface {
    void onPrepareCurrentItemLeaveScreen(View current);

    void onPrepareNextItemShowInScreen(View next);

    void onCurrentItemDisappear(View view);

    void onNextItemAppear(View view);
}
