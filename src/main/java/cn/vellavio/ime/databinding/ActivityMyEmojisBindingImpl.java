/*
 * Binds a MyEmojiUi to a layout and sets the layout direction of a LinearLayout and the
 * RecyclerView from the Ui's isChinese flag. setUi, notifications from the Ui and notifications
 * from isChinese all set bits in mDirtyFlags. executeBindings then re-observes isChinese, reads it
 * and applies left-to-right or right-to-left to both views.
 */
package cn.vellavio.ime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.MyEmojiUi;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMyEmojisBindingImpl extends ActivityMyEmojisBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rl_delete_text has no binding expression, so it is found by id into slot 3, which
        // becomes deleteLayout.
        sViewsWithIds.put(R.id.rl_delete_text, 3);
    }
    /**
     * Bits: 0x1 Ui replaced or changed, 0x2 isChinese changed, 0x4 full rebind from invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final SmartRefreshLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;

    public ActivityMyEmojisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityMyEmojisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 the Ui, 1 its isChinese field.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (RelativeLayout) bindings[3]
            );
        this.mboundView0 = (SmartRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.emojiList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setUi((MyEmojiUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable MyEmojiUi Ui) {
        updateRegistration(0, Ui);
        this.ui = Ui;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUi((MyEmojiUi) object, fieldId);
            case 1 :
                return onChangeDirection((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 (all properties) triggers a rebind; notifications for any single property of
     * the Ui return false.
     */
    public final boolean onChangeUi(MyEmojiUi Ui, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirection(ObservableBoolean Direction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyEmojiUi Ui = this.ui;
        ObservableBoolean Direction = null;
        boolean DirectionGet = false;
        int layoutDirection = 0;

        // All three bits lead to the same work, since direction is the only bound value. With no
        // Ui, Direction stays null and DirectionGet false, so the views go right to left. Example:
        // setUi with isChinese true sets 0x1, the mask hits, DirectionGet is true and both views
        // get LAYOUT_DIRECTION_LTR.
        if ((dirtyFlags & 0x7L) != 0) {
                if (Ui != null) {
                    Direction = Ui.isChinese;
                }
                // Re-pointing local field 1 on every pass makes a replaced Ui's isChinese the one
                // observed; its changes arrive through onChangeDirection.
                updateRegistration(1, Direction);
                if (Direction != null) {
                    DirectionGet = Direction.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(DirectionGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // a set flag lays the views out left to right, a cleared one right to left
                layoutDirection = DirectionGet ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL;
        }
        // setLayoutDirection exists only from API 17, so on older builds the direction is computed
        // but not applied.
        if ((dirtyFlags & 0x7L) != 0 && getBuildSdkInt() >= 17) {
            this.mboundView1.setLayoutDirection(layoutDirection);
            this.emojiList.setLayoutDirection(layoutDirection);
        }
    }
}
