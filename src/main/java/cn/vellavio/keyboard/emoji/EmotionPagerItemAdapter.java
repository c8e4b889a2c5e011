package cn.vellavio.keyboard.emoji;

import android.view.View;

import androidx.annotation.NonNull;

import com.ogaclejapan.smarttablayout.utils.ViewPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.ViewPagerItems;

public class EmotionPagerItemAdapter extends ViewPagerItemAdapter {

    /**
     * The superclass keeps the given pages. The constructor is protected, so only subclasses or
     * this package can create one.
     */
    protected EmotionPagerItemAdapter(ViewPagerItems pages) {
        super(pages);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        // Returns a fraction of the pager width. Values below 1 let neighbouring pages show.
        return getPagerItem(position).getWidth();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page object is its own view.
        return o == view;
    }

}
