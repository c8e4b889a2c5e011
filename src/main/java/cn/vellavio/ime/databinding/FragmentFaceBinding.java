/*
 * Holds final, typed references to the thirteen views of a layout: a refresh container, a content
 * container, a search bar with its entry, button and label, a settings view, a banner, a radio
 * group with two buttons, and two lists. A generated subclass finds and casts the views and passes
 * them to the constructor, which stores each one once. No binding variables are declared, so the
 * class only exposes views.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentFaceBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final RelativeLayout goToSearch;
    @NonNull
    public final RelativeLayout ivSetting;
    @NonNull
    public final RadioGroup jobList;
    @NonNull
    public final RadioButton picFace;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A second list, separate from recyclerView: FragmentFaceBindingImpl fills it from
     * R.id.recyclerview1 (slot 12), while recyclerView comes from R.id.recyclerview (slot 11).
     */
    @NonNull
    public final RecyclerView recyclerView1;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final LinearLayout searchBar;
    @NonNull
    public final ImageView searchBarSearchBtn;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final RadioButton wordFace;

    /**
     * Arguments must arrive in exactly this order. Parameters of the same type sit side by side
     * (two RelativeLayout, two RecyclerView), so swapping them still compiles but binds the wrong
     * view.
     */
    public FragmentFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Banner banner, ConstraintLayout content, RelativeLayout goToSearch,
                                  RelativeLayout ivSetting, RadioGroup jobList, RadioButton picFace,
                                  RecyclerView recyclerView, RecyclerView recyclerView1,
                                  SmartRefreshLayout smartRefreshLayout, LinearLayout searchBar,
                                  ImageView searchBarSearchBtn, TextView tvSearch,
                                  RadioButton wordFace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.content = content;
        this.goToSearch = goToSearch;
        this.ivSetting = ivSetting;
        this.jobList = jobList;
        this.picFace = picFace;
        this.recyclerView = recyclerView;
        this.recyclerView1 = recyclerView1;
        this.smartRefreshLayout = smartRefreshLayout;
        this.searchBar = searchBar;
        this.searchBarSearchBtn = searchBarSearchBtn;
        this.tvSearch = tvSearch;
        this.wordFace = wordFace;
    }
}
