/*
 * Holds the nine views of the word detail screen for a subclass to supply, with no variables or
 * setters. The first parameter, content, is the frame the subclass takes from slot 0, the root.
 * The rest are the title, author and download texts, the cover and back images, a progress bar,
 * the download button and the list.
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

/** Binding base for activity_word_detail: its views, no variables. */
public abstract class ActivityWordDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final TextView skinDetailTitle;
    @NonNull
    public final TextView skinDetailAuthor;
    @NonNull
    public final TextView skinDetailDown;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button downLoadBtn;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView recyclerview;

    /**
     * Each argument is stored unchanged, in the declared order, after the base constructor runs.
     */
    public ActivityWordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout content, TextView skinDetailTitle, TextView skinDetailAuthor, TextView skinDetailDown, ImageView cover, ProgressBar progressBar, Button downLoadBtn, ImageView ivBack, RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.skinDetailTitle = skinDetailTitle;
        this.skinDetailAuthor = skinDetailAuthor;
        this.skinDetailDown = skinDetailDown;
        this.cover = cover;
        this.progressBar = progressBar;
        this.downLoadBtn = downLoadBtn;
        this.ivBack = ivBack;
        this.recyclerview = recyclerview;
    }
}
