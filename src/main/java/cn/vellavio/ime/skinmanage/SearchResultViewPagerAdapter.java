/*
 * Pager adapter over a fixed list of RecyclerView pages, where each page view is itself the key
 * object: it is added to the container when the pager asks for it and removed when the pager
 * destroys it.
 */
package cn.vellavio.ime.skinmanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** The older search page's result pages: one list a page. */
public class SearchResultViewPagerAdapter extends PagerAdapter {
    private final List<RecyclerView> pages;

    public SearchResultViewPagerAdapter(List<RecyclerView> pages, Context context) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // True only for the very same view, since instantiateItem returns the page itself as its
        // key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so a page may be added here only after destroyItem has
        // removed it.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
