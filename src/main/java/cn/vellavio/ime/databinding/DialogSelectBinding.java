/*
 * Holds the views of a selection dialog layout: a search edit, an input edit, a clear icon, a
 * title, a content area, a button bar and a list. Each is a final field assigned once in the
 * constructor, which a subclass calls with the mapped views and the number of observed fields; the
 * parameter order must match what that subclass passes.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.widgets.UyEditText;
import cn.vellavio.widgets.UyTextView;

public abstract class DialogSelectBinding extends ViewDataBinding {

public @NonNull
    final UyEditText searchEdit;
    public @NonNull
    final UyEditText inputEdit;
    public @NonNull
    final AppCompatImageView clearIcon;
    public @NonNull
    final UyTextView titleText;
    public @NonNull
    final RelativeLayout contentLayout;
    public @NonNull
    final LinearLayoutCompat buttonBar;
    public @NonNull
    final RecyclerView recyclerView;

    public DialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.vellavio.widgets.UyEditText searchEdit
        , cn.vellavio.widgets.UyEditText inputEdit
        , androidx.appcompat.widget.AppCompatImageView clearIcon
        , cn.vellavio.widgets.UyTextView titleText
        , android.widget.RelativeLayout contentLayout
        , androidx.appcompat.widget.LinearLayoutCompat buttonBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // The superclass receives the component, root and observed-field count before the views
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = searchEdit;
        this.inputEdit = inputEdit;
        this.clearIcon = clearIcon;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.buttonBar = buttonBar;
        this.recyclerView = recyclerView;
    }
}
