/*
 * Binds a two-option keyboard chooser screen to a KeyBoardPrefUi. Two check boxes, two images, two
 * text views and a save button show values read from the Ui, and edits flow back through inverse
 * listeners and click callbacks. Each change source sets a bit in mDirtyFlags: setUi, the Ui's own
 * property notifications, the drawable list and the two ObservableBoolean fields. After a rebind
 * request, executeBindings snapshots those bits, reads only the Ui values whose mask is hit and
 * pushes them into the matching views. Clicks arrive through five ClickHandler instances that call
 * back into _internalCallbackOnClick with their source id.
 */
package cn.vellavio.ime.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.KeyBoardPrefUi;

import com.google.android.material.checkbox.MaterialCheckBox;

import unnamed.ClickHandler;

@SuppressWarnings("unchecked")
public class ActivityKeyBoardChooseBindingImpl extends ActivityKeyBoardChooseBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression. The two cards land in slots 10 and 11 of the
        // bindings array, after the ten bound views in slots 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_one, 10);
        sViewsWithIds.put(R.id.card_two, 11);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener checkPrimaryandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when checkPrimary's checked state changes and copies it into isStandardChecked.
            // If the value really changed, the field's notification reaches onChangeCheckOne, so
            // the next pass also re-reads isKeyboardChosen. Nothing is written while mUi or the
            // field is null.
            boolean checked = checkPrimary.isChecked();
            KeyBoardPrefUi ui = mUi;
            if (ui != null) {
                ObservableBoolean checkOne = ui.isStandardChecked;
                if (checkOne != null) {
                    checkOne.set(checked);
                }
            }
        }
    };
    /**
     * Same as above, for the secondary box and ui.isFullChecked.
     */
    public InverseBindingListener checkSecondaryandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkSecondary.isChecked();
            KeyBoardPrefUi ui = mUi;
            if (ui != null) {
                ObservableBoolean checkTwo = ui.isFullChecked;
                if (checkTwo != null) {
                    checkTwo.set(checked);
                }
            }
        }
    };
    /**
     * Copies the title view's text back through setStandardKeyboardText. Ignored while no Ui is set.
     */
    public InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(getBoundView3(ActivityKeyBoardChooseBindingImpl.this));
            KeyBoardPrefUi ui = mUi;
            if (ui != null) {
                ui.setStandardKeyboardText(text);
            }
        }
    };
    /**
     * Copies view 7's text back through setFullKeyboardText. Ignored while no Ui is set.
     */
    public InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(getBoundView7(ActivityKeyBoardChooseBindingImpl.this));
            KeyBoardPrefUi ui = mUi;
            if (ui != null) {
                ui.setFullKeyboardText(text);
            }
        }
    };
    /**
     * Copies the save button's text back through setNextStepText, the reverse of the name binding on the
     * same button.
     */
    public InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(getBoundView9(ActivityKeyBoardChooseBindingImpl.this));
            KeyBoardPrefUi ui = mUi;
            if (ui != null) {
                ui.setNextStepText(text);
            }
        }
    };
    /**
     * Bits of pending work: 0x1 Ui replaced or all its properties changed, 0x2 drawable list
     * changed, 0x4 isFullChecked, 0x8 isStandardChecked, 0x10 standard keyboard text, 0x20 full
     * keyboard text, 0x40 next-step text, 0x80 isKeyboardChosen, 0x100 full rebind including
     * listener setup. Every method reads and writes it under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final LinearLayout mboundView5;
    @NonNull
    public final TextView mboundView7;
    @NonNull
    public final AppCompatButton mboundView9;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;

    public ActivityKeyBoardChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the ten tagged views plus the two cards listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public static TextView getBoundView3(ActivityKeyBoardChooseBindingImpl binding) {
        return binding.mboundView3;
    }

    public static TextView getBoundView7(ActivityKeyBoardChooseBindingImpl binding) {
        return binding.mboundView7;
    }

    public static AppCompatButton getBoundView9(ActivityKeyBoardChooseBindingImpl binding) {
        return binding.mboundView9;
    }

    public ActivityKeyBoardChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, matching the four registrations handled in onFieldChange: 0 the Ui, 1
        // the drawable list, 2 isFullChecked, 3 isStandardChecked.
        super(bindingComponent, root, 4
            , (CardView) bindings[10]
            , (CardView) bindings[11]
            , (MaterialCheckBox) bindings[2]
            , (MaterialCheckBox) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to locate each bound view.
        this.checkPrimary.setTag(null);
        this.checkSecondary.setTag(null);
        this.imagePrimary.setTag(null);
        this.imageSecondary.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (AppCompatButton) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        mCallback5 = new ClickHandler(this, 5);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        // Runs after the callbacks exist, because the first pass (flag 0x100) attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x100 is part of every mask tested in executeBindings,
                // so one pass recomputes all values and attaches every listener.
                mDirtyFlags = 0x100L;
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
        // Variable id 11 is the only one accepted; any other id leaves the binding untouched and
        // returns false.
        if (11 == variableId) {
            setUi((KeyBoardPrefUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable KeyBoardPrefUi Ui) {
        // Moves the local field 0 observer to the new Ui, so its property notifications arrive as
        // onFieldChange(0, ...).
        updateRegistration(0, Ui);
        this.mUi = Ui;
        synchronized(this) {
            // Bit 0x1 is in every value mask, so a new Ui refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind; false drops the notification.
        switch (localFieldId) {
            case 0 :
                return onChangeUi((KeyBoardPrefUi) object, fieldId);
            case 1 :
                return onChangeImages((ObservableArrayList<Drawable>) object, fieldId);
            case 2 :
                return onChangeCheckTwo((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeCheckOne((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeUi(KeyBoardPrefUi Ui, int fieldId) {
        // Field id 0 means all properties changed, so it sets the same 0x1 as a new Ui. Ids 9, 10,
        // 8 and 2 each refresh one value: standard text, full text, button text and button enabled
        // state. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImages(ObservableArrayList<Drawable> Images, int fieldId) {
        // Any change to the list arrives as field id 0 and sets 0x2, which re-reads both image
        // slots.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCheckTwo(ObservableBoolean CheckTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Also sets 0x80, so a change to either check box re-reads isKeyboardChosen.
                    mDirtyFlags |= 0x84L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCheckOne(ObservableBoolean CheckOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x88L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock. Changes that arrive while the views are updated
            // set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KeyBoardPrefUi Ui = mUi;
        String UiName;
        boolean UiSaveEnabled;
        Drawable ImagesGet1Drawable;
        String UiName2;
        String UiTitle;
        Drawable ImagesGet0Drawable;
        boolean CheckOneGet;
        boolean CheckTwoGet;

        // A value is read only when its own mask is hit. A value left null or false here is never
        // written to a view, because each write below tests the same mask. Example: a lone 0x40
        // from field id 8 reads only getNextStepText and updates only the button text.
        if ((dirtyFlags & 0x1ffL) != 0) {
            UiName = (dirtyFlags & 0x141L) != 0 && Ui != null ? Ui.getNextStepText() : null;
            UiSaveEnabled = (dirtyFlags & 0x181L) != 0 && Ui != null ? Ui.isKeyboardChosen() : false;
            if ((dirtyFlags & 0x111L) != 0 && Ui != null) {
                UiTitle = Ui.getStandardKeyboardText();
            } else {
                UiTitle = null;
            }
            // Also entered when only 0x1 is set, so replacing the Ui moves the local field 1
            // observer from the old list to the new one.
            if ((dirtyFlags & 0x103L) != 0) {
                ObservableArrayList<Drawable> UiImages;
                if (Ui != null) {
                    UiImages = Ui.drawables;
                } else {
                    UiImages = null;
                }
                updateRegistration(1, UiImages);
                if (UiImages != null) {
                    // getFromList returns null for an index outside the list, so a list with fewer
                    // than two drawables clears the missing image.
                    ImagesGet0Drawable = getFromList(UiImages, 0);
                    ImagesGet1Drawable = getFromList(UiImages, 1);
                } else {
                    ImagesGet1Drawable = null;
                    ImagesGet0Drawable = null;
                }
            } else {
                ImagesGet1Drawable = null;
                ImagesGet0Drawable = null;
            }
            // Worked case: isFullChecked flips and onChangeCheckTwo sets 0x84. Here 0x84 & 0x105 =
            // 0x4, so the box is re-read. 0x84 & 0x181 = 0x80 refreshes the button's enabled
            // state, and the text masks stay clear.
            if ((dirtyFlags & 0x105L) != 0) {
                ObservableBoolean UiCheckTwo;
                if (Ui != null) {
                    UiCheckTwo = Ui.isFullChecked;
                } else {
                    UiCheckTwo = null;
                }
                updateRegistration(2, UiCheckTwo);
                if (UiCheckTwo != null) {
                    CheckTwoGet = UiCheckTwo.get();
                } else {
                    CheckTwoGet = false;
                }
            } else {
                CheckTwoGet = false;
            }
            UiName2 = (dirtyFlags & 0x121L) != 0 && Ui != null ? Ui.getFullKeyboardText() : null;
            if ((dirtyFlags & 0x109L) != 0) {
                ObservableBoolean UiCheckOne;
                if (Ui != null) {
                    UiCheckOne = Ui.isStandardChecked;
                } else {
                    UiCheckOne = null;
                }
                updateRegistration(3, UiCheckOne);
                if (UiCheckOne != null) {
                    CheckOneGet = UiCheckOne.get();
                } else {
                    CheckOneGet = false;
                }
            } else {
                CheckOneGet = false;
            }
        } else {
            UiName = null;
            UiTitle = null;
            ImagesGet0Drawable = null;
            ImagesGet1Drawable = null;
            UiName2 = null;
            CheckTwoGet = false;
            UiSaveEnabled = false;
            CheckOneGet = false;
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // CompoundButtonBindingAdapter.setChecked leaves the box alone when it already holds
            // the value. Writing back the state the inverse listener just copied therefore does
            // not loop.
            CompoundButtonBindingAdapter.setChecked(this.checkPrimary, CheckOneGet);
        }
        // 0x100 is only set by invalidateAll, so listeners are attached once
        if ((dirtyFlags & 0x100L) != 0) {
            this.checkPrimary.setOnClickListener(mCallback2);
            // The click callback and the inverse checked listener are both installed, so one tap
            // both calls onKeyboardSelected and writes isStandardChecked.
            CompoundButtonBindingAdapter.setListeners(this.checkPrimary, null, checkPrimaryandroidCheckedAttrChanged);
            this.checkSecondary.setOnClickListener(mCallback4);
            CompoundButtonBindingAdapter.setListeners(this.checkSecondary, null, checkSecondaryandroidCheckedAttrChanged);
            this.mboundView1.setOnClickListener(mCallback1);
            // A text watcher on each text view feeds edits back through the inverse listeners; the
            // before, on and after callbacks are all null.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            this.mboundView5.setOnClickListener(mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            this.mboundView9.setOnClickListener(mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkSecondary, CheckTwoGet);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imagePrimary, ImagesGet0Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.imageSecondary, ImagesGet1Drawable);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so the
            // watcher attached above does not echo an unchanged value back into the Ui.
            TextViewBindingAdapter.setText(this.mboundView3, UiTitle);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, UiName2);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, UiName);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The button stays disabled until isKeyboardChosen reports true; with no Ui it is
            // disabled.
            this.mboundView9.setEnabled(UiSaveEnabled);
        }
    }
    // callback impls
    // ids 1 and 2 pick the first keyboard, 3 and 4 the second, 5 saves
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each branch reads mUi once and does nothing while it is null.
        switch (sourceId) {
            case 1:
            case 2: {
                KeyBoardPrefUi Ui = mUi;
                if (Ui != null) {
                    Ui.onKeyboardSelected(1);
                }
                break;
            }
            case 3:
            case 4: {
                KeyBoardPrefUi Ui = mUi;
                if (Ui != null) {
                    Ui.onKeyboardSelected(2);
                }
                break;
            }
            case 5: {
                KeyBoardPrefUi Ui = mUi;
                if (Ui != null) {
                    Ui.onNextClick();
                }
                break;
            }
        }
    }
}
