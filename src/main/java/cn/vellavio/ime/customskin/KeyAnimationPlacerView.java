/*
 * Shows one-shot animations on top of keyboard keys, at most one per key. showKeyAnimation
 * replaces any animation already tracked for the key and positions a new KeyAnimationView from the
 * Anim's size, alignment and offsets relative to the key rectangle. playAnimation records the view
 * in animationViews and adds it as a child. It then plays resource type 106 through the view's
 * animation player and loads anything else as a GIF with Glide. The view is removed when the
 * animation ends, or after the GIF's duration (300 ms when that can't be read).
 */
package cn.vellavio.ime.customskin;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.vellavio.ime.bean.skin.Anim;
import cn.vellavio.ime.bean.skin.Resource;
import cn.vellavio.ime.bean.skin.SkinKey;
import cn.vellavio.ime.utils.ViewLayoutUtils;
import cn.vellavio.keyboard.internal.KeyAnimationView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import unnamed.AnimationSet;
import unnamed.GifInfo;
import com.bumptech.glide.Glide;

public class KeyAnimationPlacerView extends RelativeLayout {
    /**
     * Maps each key to the animation view currently shown for it; removeKeyAnimation and
     * clearAnimations drop both the map entry and the child view.
     */
    public final HashMap<SkinKey, KeyAnimationView> animationViews = new HashMap<>();

    /**
     * Static bridge that the anonymous animator listener uses to reach the outer view.
     */
    public static void removeAnimationFor(KeyAnimationPlacerView view, SkinKey key) {
        view.removeKeyAnimation(key);
    }

    /**
     * Does nothing for a null key or a key with no tracked animation.
     */
    public final void removeKeyAnimation(SkinKey key) {
        if(key == null)
            return;
        KeyAnimationView animationView = animationViews.get(key);
        if(animationView == null)
            return;
        animationViews.remove(key);
        removeView(animationView);
    }

    public KeyAnimationPlacerView(Context context) {
        super(context);
    }

    public KeyAnimationPlacerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyAnimationPlacerView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public void clearAnimations() {
        this.removeAllViews();
        this.animationViews.clear();
    }

    /**
     * Only unmaps the view and returns it, or null; the caller must remove it from the layout.
     */
    public KeyAnimationView detachAnimation(SkinKey key) {
        KeyAnimationView animationView = this.animationViews.get(key);
        this.animationViews.remove(key);

        return animationView;
    }

    public void showKeyAnimation(SkinKey key, AnimationSet collection, int animationIndex, int offsetY, int themeIndex){
        KeyAnimationView animationView = detachAnimation(key);
        if (animationView != null) {
            this.removeView(animationView);
        }
        KeyAnimationView keyAnimationView = new KeyAnimationView(this.getContext(), null);

        Anim anim = collection.getAnim(animationIndex);

        keyAnimationView.measure(-2, -2);
        // -2 is WRAP_CONTENT; the final position and size come from placeViewAt below.
        keyAnimationView.setLayoutParams(new LayoutParams(-2, -2));

        int animWidth = anim.width,
                animHeight = anim.height,
                relativeX = anim.relativeX,
                relativeY = anim.relativeY,
                keyWidth = key.width,
                keyHeight = key.height,
                keyX = key.x,
                keyY = key.y;

        // Starts centred on the key; xAlign 0 snaps to the left edge and 2 to the right. For
        // example, key x 100 and width 80 with animation width 120 centre at 80, right-align at
        // 60, and relativeX 10 then gives 70.
        int x = keyX + keyWidth / 2 - animWidth / 2,
                y = keyY + keyHeight / 2 - animHeight / 2;
        switch (anim.xAlign) {
            case 0:
                x = keyX;
                break;
            case 2:
                x = keyX + keyWidth - animWidth;
                break;
        }
        x += relativeX;
        switch (anim.yAlign) {
            case 0:
                y = keyY;
                break;
            case 2:
                y = keyY + keyHeight - animHeight;
                break;
        }
        // The caller's offsetY is added after alignment and relativeY.
        y = y + relativeY + offsetY;

        ViewLayoutUtils.placeViewAt(keyAnimationView, x, y, animWidth, animHeight);

        // themeIndex chooses which of the Anim's resources is played.
        int resourceIndex = anim.resId[themeIndex];

        this.playAnimation(key, keyAnimationView, collection, resourceIndex);
    }

    public void playAnimation(SkinKey key, KeyAnimationView swfView, AnimationSet collection, int resourceIndex) {
        swfView.setVisibility(View.VISIBLE);
        this.animationViews.put(key, swfView);

        this.addView(swfView);

        Resource res = collection.getResource(resourceIndex);

        // Type 106 plays once (repeat count 0) at normal speed, and the end listener removes the
        // view and its map entry.
        if (res.type == 106) {
            swfView.setAnimation(new ByteArrayInputStream(res.data), null);
            swfView.setRepeatCount(0);

            swfView.setSpeed(1.0F);
            swfView.playAnimation();
            swfView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }
                @Override
                public void onAnimationEnd(Animator animator) {
                    removeAnimationFor(KeyAnimationPlacerView.this, key);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
        else {
            // Glide decodes the byte array as a GIF straight into the animation view.
            Glide.with(swfView.getContext()).asGif().load(res.data).into(swfView);

            // remove the view once the animation has played
            int animationDuration = 300;
            // Removal waits for the GIF's own duration; if reading it throws IOException, the 300
            // ms default is kept.
            try{
                GifInfo gifInfo = new GifInfo(res.data);
                animationDuration = gifInfo.getDuration();
            }catch(IOException e){
                e.printStackTrace();
            }
            Handler handler = new Handler();
            handler.postDelayed(()->removeKeyAnimation(key),animationDuration);
        }
    }
}
