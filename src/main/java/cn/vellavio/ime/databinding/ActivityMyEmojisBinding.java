/*
 * Abstract binding base holding a RecyclerView, a RelativeLayout and a bindable MyEmojiUi whose
 * setter subclasses implement.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.ui.MyEmojiUi;

public abstract class ActivityMyEmojisBinding extends ViewDataBinding {
    /**
     * Read by the subclass during each binding pass. Assign it through setUi so the observer and
     * dirty flags are updated too.
     */
    @Bindable
    public MyEmojiUi ui;
    @NonNull
    public final RecyclerView emojiList;
    @NonNull
    public final RelativeLayout deleteLayout;

    public ActivityMyEmojisBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView emojiList,
                                      RelativeLayout deleteLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emojiList = emojiList;
        this.deleteLayout = deleteLayout;
    }

    public abstract void setUi(@Nullable MyEmojiUi Ui);

}
