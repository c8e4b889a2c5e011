/*
 * Holds final, typed references to the sixteen views of a layout: a refresh container, an app bar
 * with a search bar, search entry, button and settings view, a banner, a radio group with two
 * buttons, a scrolling area with a list, an empty-state view and two text labels. A generated
 * subclass finds and casts the views and hands them to the constructor, which stores each one
 * exactly once. No binding variables are declared here, so the class only exposes views, and all
 * rebinding logic lives in the subclass.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.views.EmptyView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentEmojiBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Banner banner;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final RadioGroup emojiType;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final RelativeLayout goToSearch;
    @NonNull
    public final RelativeLayout ivSetting;
    @NonNull
    public final RadioButton picFace;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * In FragmentEmojiBindingImpl this is the layout root, taken from slot 0, so it is also the
     * view whose tag is cleared there.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final LinearLayout searchBar;
    @NonNull
    public final ImageView searchBarSearchBtn;
    @NonNull
    public final NestedScrollView svList;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final RadioButton wordFace;

    /**
     * The parameter order is fixed and must match the positional arguments in the subclass.
     * Several parameters share a type (two RelativeLayout, two RadioButton, two TextView), so a
     * swap still compiles but binds the wrong view. _localFieldCount goes straight to
     * ViewDataBinding.
     */
    public FragmentEmojiBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, AppBarLayout appBar, Banner banner,
                                   ConstraintLayout content, RadioGroup emojiType,
                                   EmptyView emptyView, RelativeLayout goToSearch,
                                   RelativeLayout ivSetting, RadioButton picFace,
                                   RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
                                   LinearLayout searchBar, ImageView searchBarSearchBtn,
                                   NestedScrollView svList, TextView tvCount,
                                   TextView tvSearch, RadioButton wordFace) {
        // Java requires the ViewDataBinding constructor to run first; the final view fields are
        // assigned afterwards and cannot be reassigned later.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.banner = banner;
        this.content = content;
        this.emojiType = emojiType;
        this.emptyView = emptyView;
        this.goToSearch = goToSearch;
        this.ivSetting = ivSetting;
        this.picFace = picFace;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.searchBar = searchBar;
        this.searchBarSearchBtn = searchBarSearchBtn;
        this.svList = svList;
        this.tvCount = tvCount;
        this.tvSearch = tvSearch;
        this.wordFace = wordFace;
    }
}
