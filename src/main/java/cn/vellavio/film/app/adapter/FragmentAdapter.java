/*
 * Feeds a ViewPager2 from a list of fragments the caller builds. The page count is the list size,
 * and each position returns the fragment already at that index rather than creating a new one.
 */
package cn.vellavio.film.app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments = new ArrayList<>();

    public FragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void clear() {
        fragments.clear();
    }

    public void setFragments(List<Fragment> fragments) {
        // Keeps the caller's list object itself, and a null list makes getItemCount throw.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
