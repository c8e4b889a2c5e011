/*
 * Data binding base for the activity_face_detail layout: it keeps final references to ten views,
 * set once by the constructor. Unlike the other bindings here it declares no ui field and no
 * setUi, so the layout binds no variables.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/** Binding base for activity_face_detail: its views, no variables. */
public abstract class ActivityFaceDetailBinding extends ViewDataBinding {
    /**
     * content is the FrameLayout that the implementation takes from slot 0 of its bindings array,
     * the slot that no view id maps to.
     */
    @NonNull
    public final FrameLayout content;
    /**
     * titlebar is a CommonTitleBar from the wuhenzhizao titlebar library rather than a platform
     * toolbar.
     */
    @NonNull
    public final CommonTitleBar titlebar;
    @NonNull
    public final TextView skinDetailTitle;
    @NonNull
    public final TextView skinDetailAuthor;
    @NonNull
    public final TextView skinDetailDown;
    @NonNull
    public final TextView skinDetailFree;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button downLoadBtn;
    @NonNull
    public final RecyclerView recyclerview;

    /**
     * Arguments are stored in declaration order; the four TextViews share a type, so swapping two
     * of them still compiles and binds the wrong text.
     */
    public ActivityFaceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout content, CommonTitleBar titlebar, TextView skinDetailTitle, TextView skinDetailAuthor, TextView skinDetailDown, TextView skinDetailFree, ImageView cover, ProgressBar progressBar, Button downLoadBtn, RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.titlebar = titlebar;
        this.skinDetailTitle = skinDetailTitle;
        this.skinDetailAuthor = skinDetailAuthor;
        this.skinDetailDown = skinDetailDown;
        this.skinDetailFree = skinDetailFree;
        this.cover = cover;
        this.progressBar = progressBar;
        this.downLoadBtn = downLoadBtn;
        this.recyclerview = recyclerview;
    }
}
