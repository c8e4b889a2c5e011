/*
 * Serves a fixed list of prebuilt page Views to a ViewPager and uses each View itself as its page
 * key, so pages are reattached instead of rebuilt.
 */
package cn.vellavio.keyboard.emoji;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class EmotionPageAdapter extends PagerAdapter {
    public List<View> pages;

    public EmotionPageAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * 页面一加载就会调用这个，返回一个页，类似于列表条目的内容
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A page can still be attached to an older container, and a View may have only one parent,
        // so it is detached first or addView would throw.
        View parent = pages.get(position);
        ViewGroup p = (ViewGroup) parent.getParent();
        if (p != null) {
            p.removeView(parent);
        }
        //添加到页面上
        container.addView(pages.get(position));
        return pages.get(position);
    }

    /**
     * 判断两个object，是不是同一个。
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page View itself as the
        // key.
        return view == object;
    }
}
