/*
 * Shows a tab strip above a ViewPager2 whose pages are ranking lists, one page per item of a
 * TabBarHotBean. getInstance stores the bean as JSON in the arguments. initView builds the adapter
 * and binds the strip to the pager, then initData decodes the bean and fills both. Page changes
 * store the selected index in viewPagerSelectedPosition, which setVideoItemClickListener and
 * changeBackground use to reach the visible page. Those calls push that page's blurred background
 * image to the two ranking screens' static setters and pass it the stored click listener.
 */
package cn.vellavio.film.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import cn.vellavio.film.app.R;
import cn.vellavio.film.app.activity.RankingActivityNew;
import cn.vellavio.film.app.activity.RankingFragmentNew;
import cn.vellavio.film.app.adapter.FragmentAdapter;
import cn.vellavio.film.app.base.BaseFragment;
import cn.vellavio.film.app.bean.TabBarHotBean;
import cn.vellavio.film.app.widget.HomeTabScrollView;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.LogUtils;

public class HotFragment extends BaseFragment {
    public ViewPager2 viewPager;
    public HomeTabScrollView tabScrollView;
    public FragmentAdapter adapter;

    /**
     * The bean travels as a JSON string under the "tabBarHotBean" key, which initData reads back
     * with the same key.
     */
    public static HotFragment getInstance(TabBarHotBean bean) {
        String gson = JsonUtils.toJson(bean);
        HotFragment fragment = new HotFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabBarHotBean", gson);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView() {
        super.initView();
        showContent();
        viewPager = (ViewPager2) getView().findViewById(R.id.viewPager);
        tabScrollView = (HomeTabScrollView) getView().findViewById(R.id.tabScrollView);
        // The null check means the adapter is built, and both callbacks registered, only the first
        // time initView runs on this fragment instance.
        if (adapter == null) {
            adapter = new FragmentAdapter(this);
            viewPager.setAdapter(adapter);
            tabScrollView.bindViewPager(viewPager);
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // The position is stored before setVideoItemClickListener runs, because that
                    // method looks up the page through viewPagerSelectedPosition.
                    viewPagerSelectedPosition = position;
                    Fragment f = adapter.getFragments().get(position);
                    if (f instanceof HotFragmentNew) {
                        HotFragmentNew hfn = (HotFragmentNew) f;
                        Bitmap bit = hfn.getBackgroundImg();
                        RankingActivityNew.setBackGroundImage(bit);
                        RankingFragmentNew.setBackGroundImage(bit);
                        setVideoItemClickListener(mItemClickListener);
                    }
                }
            });
        }
    }

    public int viewPagerSelectedPosition = 0;

    public HotFragmentNew.OnViewItemClickListener mItemClickListener;

    /**
     * Keeps the listener so each later page selection hands it to the newly shown page; only the
     * page at viewPagerSelectedPosition gets it now. Any exception, such as a null adapter or an
     * index past the fragment list, is printed and ignored.
     */
    public void setVideoItemClickListener(HotFragmentNew.OnViewItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
        try {
            Fragment f = adapter.getFragments().get(viewPagerSelectedPosition);
            if (f instanceof HotFragmentNew) {
                HotFragmentNew hfn = (HotFragmentNew) f;
                hfn.setOnViewItemClickListener(itemClickListener);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getBackgroundImg can return null, and that null is passed on to both setters unchanged.
     */
    public void changeBackground() {
        try {
            Fragment f = adapter.getFragments().get(viewPagerSelectedPosition);
            if (f instanceof HotFragmentNew) {
                HotFragmentNew hfn = (HotFragmentNew) f;
                Bitmap bit = hfn.getBackgroundImg();
                RankingActivityNew.setBackGroundImage(bit);
                RankingFragmentNew.setBackGroundImage(bit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Requires initView to have run first, since tabScrollView and adapter are used below
        // without null checks.
        String dataJson = getArguments().getString("tabBarHotBean");
        if (dataJson != null && !dataJson.isEmpty()) {
            TabBarHotBean bean = JsonUtils.fromJson(dataJson, TabBarHotBean.class);
            tabScrollView.setTabs(bean.items);
            // One HotFragmentNew is created per item, all sharing bean.url and differing only in
            // item.flag, so the tab names and the pages line up by index.
            adapter.clear();
            final List<Fragment> fragments = new ArrayList<>();
            for (TabBarHotBean.Item item : bean.items) {
                fragments.add(HotFragmentNew.getInstance(bean.url, item.flag));
                LogUtils.log("tabScrollView ---- " + item.flag);
            }
            adapter.setFragments(fragments);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.tab_viewpager;
    }

    @Override
    public void languageChange() {
        super.languageChange();
        // Left-to-right languages (Chinese, English) lay out left-to-right and Uyghur right-to-left,
        // for both the top bar and the whole page.
        if (isChineseLanguage) {
            getView().findViewById(R.id.topLayout).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            getView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            getView().findViewById(R.id.topLayout).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            getView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }
}
