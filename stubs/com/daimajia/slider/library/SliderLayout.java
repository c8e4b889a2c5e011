/*
 * Stand-in for the image slider library's slider: a pager of slides with an indicator; the
 * animation is told as slides change, as are the page listeners.
 */
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    public enum Transformer { Default, Accordion, ZoomOutSlide, ZoomIn, Fade }

    public enum PresetIndicators { Center_Bottom, Right_Bottom, Left_Bottom, Center_Top, Right_Top, Left_Top }

    private final List<BaseSliderView> slides = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private final List<ViewPagerEx.OnPageChangeListener> listeners = new ArrayList<>();
    private final ViewPager pager;
    private PagerIndicator indicator;
    private BaseAnimationInterface animation;
    private int shown;

    /**
     * Unlike the library's slider, which by default turns pages on a timer and loops without end,
     * this one never turns pages by itself and stops at the first and last slide.
     */
    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPagerEx.OnPageChangeListener listener : listeners) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The library's transformers call these hooks while the pages move; here all four
                // run back to back only once a page is selected.
                if (animation != null) {
                    animation.onPrepareCurrentItemLeaveScreen(views.get(shown));
                    animation.onPrepareNextItemShowInScreen(views.get(position));
                    animation.onCurrentItemDisappear(views.get(shown));
                    animation.onNextItemAppear(views.get(position));
                }
                shown = position;
                if (indicator != null) {
                    indicator.show(views.size(), position);
                }
                for (ViewPagerEx.OnPageChangeListener listener : listeners) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPagerEx.OnPageChangeListener listener : listeners) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void addSlider(BaseSliderView slide) {
        slides.add(slide);
        views.add(slide.getView());
        pager.getAdapter().notifyDataSetChanged();
        if (indicator != null) {
            indicator.show(views.size(), pager.getCurrentItem());
        }
    }

    /** The stand-in slides without the library's page transformers. */
    public void setPresetTransformer(Transformer transformer) {
    }

    /** A custom indicator takes the preset's place. */
    public void setPresetIndicator(PresetIndicators presetIndicator) {
    }

    public void setCustomIndicator(PagerIndicator indicator) {
        this.indicator = indicator;
        indicator.show(views.size(), pager.getCurrentItem());
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        this.animation = animation;
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        listeners.add(listener);
    }
}
