/*
 * Keeps the phone-binding screen in step with a BindUi model in both directions. The model and
 * three of its ObservableBoolean fields are watched in registration slots 0 to 4. Their changes
 * set bits in mDirtyFlags, and executeBindings turns those bits into text, visibility, checked
 * state, layout direction and the submit button's enabled state. User edits flow back through
 * three inverse listeners that write the button text, the checkbox state and the phone text into
 * the model, while the verification-code field forwards each keystroke through OnTextChangedImpl.
 * Taps reach _internalCallbackOnClick, keyed by each ClickHandler's id.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.R;
import cn.vellavio.ime.ui.BindUi;

public class ActivityBindPhoneWithVerCodeBindingImpl extends ActivityBindPhoneWithVerCodeBinding implements unnamed.ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only card_phone is found by id, at slot 8 of the 9-slot bindings array; slots 0 to 7 are
        // the tagged views.
        sViewsWithIds.put(R.id.card_phone, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Listener 2 goes on submitButton and calls onProtocolClick; listener 3 goes on actionText and
     * calls onNextClick; listener 1 goes on clearIcon and calls onWechatLoginClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mboundView2MClickAndroidViewViewOnClickListener;
    @Nullable
    public final android.view.View.OnClickListener mboundView3MClickAndroidViewViewOnClickListener;
    @Nullable
    public final android.view.View.OnClickListener mboundView1MClickAndroidViewViewOnClickListener;
    // listeners
    public cn.vellavio.ime.databinding.ActivityBindPhoneWithVerCodeBindingImpl.OnTextChangedImpl uiOnTextChangedAndroidWidgetTextViewBeforeTextChangedAndroidWidgetTextViewAfterTextChanged;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener buttonTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when submitButton's text changes, through the watcher attached in the one-time
        // block of executeBindings, and copies that text into the model's message; with no model
        // the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of ui.message
            //         is ui.setMessage((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(submitButton);
            // ui != null
            boolean uiJavaLangObjectNull = false;
            // ui
            cn.vellavio.ime.ui.BindUi ui = mUi;



            uiJavaLangObjectNull = (ui) != (null);
            if (uiJavaLangObjectNull) {



                ui.setMessage(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Copies the checkbox state into ui.isAgreed and does nothing if the model or its isAgreed is
     * null. The set reaches onCheckedChanged and leads to another setChecked, which finds the box
     * already in that state.
     */
    public androidx.databinding.InverseBindingListener checkBoxIsCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ui.isAgreed.checked
            //         is ui.isAgreed.set((boolean) callbackArg_0)
            boolean callbackArg_0 = agreeCheckBox.isChecked();
            // ui.isAgreed
            androidx.databinding.ObservableBoolean uiIsAgreed = null;
            // ui
            cn.vellavio.ime.ui.BindUi ui = mUi;
            // ui != null
            boolean uiJavaLangObjectNull = false;
            // ui.isAgreed != null
            boolean uiIsAgreedJavaLangObjectNull = false;



            uiJavaLangObjectNull = (ui) != (null);
            if (uiJavaLangObjectNull) {


                uiIsAgreed = ui.isAgreed;

                uiIsAgreedJavaLangObjectNull = (uiIsAgreed) != (null);
                if (uiIsAgreedJavaLangObjectNull) {




                    uiIsAgreed.set(((boolean) callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies phoneEdit's text into the model through setPhone on every change. If the model then
     * reports field 4, bits 0x120 refresh the phone text and the submit button.
     */
    public androidx.databinding.InverseBindingListener phoneEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ui.phone
            //         is ui.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            // ui != null
            boolean uiJavaLangObjectNull = false;
            // ui
            cn.vellavio.ime.ui.BindUi ui = mUi;



            uiJavaLangObjectNull = (ui) != (null);
            if (uiJavaLangObjectNull) {



                ui.setPhone(((java.lang.String) callbackArg_0));
            }
        }
    };

    public ActivityBindPhoneWithVerCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots: 0 to 7 from the layout's tags and 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityBindPhoneWithVerCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots: 0 isTextChecked, 1 isVerCodeSent, 2 isAgreed, 3 the model itself
        // and 4 isChineseLocale. They match the updateRegistration calls and the switch in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Each tag is cleared once its view has been placed in the bindings array.
        this.submitButton.setTag(null);
        this.contentCard.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.verCodeEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.clearIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        mboundView2MClickAndroidViewViewOnClickListener = new unnamed.ClickHandler(this, 2);
        mboundView3MClickAndroidViewViewOnClickListener = new unnamed.ClickHandler(this, 3);
        mboundView1MClickAndroidViewViewOnClickListener = new unnamed.ClickHandler(this, 1);
        // Queues the first full pass with only bit 0x200, which every mask in executeBindings
        // includes except the 0x400 test.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs and drops any other bits, which is enough because 0x200
                // alone reruns every block.
                mDirtyFlags = 0x200L;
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
        // 11 is the only variable id accepted; any other id returns false.
        if (11 == variableId) {
            setUi((cn.vellavio.ime.ui.BindUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable cn.vellavio.ime.ui.BindUi Ui) {
        // Slot 3 now watches the new model; the observables inside it are registered again on the
        // next pass.
        updateRegistration(3, Ui);
        this.mUi = Ui;
        synchronized(this) {
            // Bit 0x8 is in every value mask, so a new model refreshes all views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, so each case casts the object to the type
        // registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onPhoneValidChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onUiFieldChange((cn.vellavio.ime.ui.BindUi) object, fieldId);
            case 4 :
                return onAgreeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Handles slot 0 (isTextChecked). Only fieldId 0 counts; it sets bit 0x1, which reruns the
     * clear icon's visibility.
     */
    public final boolean onFlagChanged(androidx.databinding.ObservableBoolean ui_isTextChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 2 (isAgreed). Bit 0x4 reruns the checkbox state and 0x100 reruns the submit
     * button. For example, ticking the box sets 0x104, and 0x104 & 0x30a = 0x100, so
     * isPhoneValid() is read again.
     */
    public final boolean onCheckedChanged(androidx.databinding.ObservableBoolean ui_isAgreed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x104L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Maps the model's property ids to bits: 0 is the whole model (0x8), 4 is the phone plus
     * isPhoneValid() (0x120), 5 is isCodeInputVisible() (0x40), 1 is the message (0x80) and 2 is
     * isPhoneValid() (0x100). Any other id is ignored, so a newly notifying property needs a case
     * here.
     */
    public final boolean onUiFieldChange(cn.vellavio.ime.ui.BindUi Ui, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                        mDirtyFlags |= 0x120L;
                }
                return true;
            }
            case 5: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 2: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 4 (isChineseLocale): bit 0x10 reruns the root layout direction.
     */
    public final boolean onAgreeChanged(androidx.databinding.ObservableBoolean ui_isChineseLocale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 1 (isVerCodeSent): bit 0x2 reruns the submit button's enabled state and 0x40
     * the content card's visibility.
     */
    public final boolean onPhoneValidChanged(androidx.databinding.ObservableBoolean ui_isVerCodeSent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x42L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so bits set during the pass wait for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String uiMessage = null;
        boolean uiIsVerCodeSent1 = false;
        java.lang.String uiPhone = null;
        int rootLayoutDirection = 0;
        ObservableBoolean uiIsVerCodeSent = null;
        boolean uiIsAgreedChecked1 = false;
        ObservableBoolean uiIsAgreed = null;
        boolean uiIsChineseLocale1 = false;
        ObservableBoolean uiIsTextChecked = null;
        int uiIsTextCheckedViewVISIBLEViewGONE = 0;
        boolean uiIsTextChecked1 = false;
        // Read once for the pass. With a null model every value keeps its default: no message or
        // phone text, a visible clear icon, a gone content card, an unchecked box, RTL and a
        // disabled submit button.
        BindUi ui = mUi;
        boolean uiIsCodeInputVisible = false;
        int contentCardVisibility = 0;
        OnTextChangedImpl uiOnTextChanged = null;
        boolean submitEnabled = false;

        // 0x3ff covers the ten property bits 0x1 to 0x200; the derived bits above them are only
        // set inside this block.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x288 is the model, its message or the full pass; 0x228 below is the same with the
            // phone instead of the message.
            if ((dirtyFlags & 0x288L) != 0) {
                    if (ui != null) {
                        // read ui.message
                        uiMessage = ui.getMessage();
                    }
            }
            if ((dirtyFlags & 0x228L) != 0) {
                    if (ui != null) {
                        // read ui.phone
                        uiPhone = ui.getPhone();
                    }
            }

                if ((dirtyFlags & 0x209L) != 0) {

                        if (ui != null) {
                            // read ui.isTextChecked
                            uiIsTextChecked = ui.isTextChecked;
                        }
                        // Registers slot 0 again on the current isTextChecked object, so a model
                        // that replaces the field is watched through its new object. Like every
                        // field registration here, this happens only when a pass runs, not in
                        // setUi.
                        updateRegistration(0, uiIsTextChecked);


                        if (uiIsTextChecked != null) {
                            // read ui.isTextChecked.get()
                            uiIsTextChecked1 = uiIsTextChecked.get();
                        }
                    // Example: isTextChecked true hides clearIcon with GONE; false or a missing
                    // field shows it.
                    if((dirtyFlags & 0x209L) != 0) {
                        if(uiIsTextChecked1) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        // read ui.isTextChecked.get() ? View.GONE : View.VISIBLE
                        uiIsTextCheckedViewVISIBLEViewGONE = ((uiIsTextChecked1) ? (View.GONE) : (View.VISIBLE));
                }

                if ((dirtyFlags & 0x30aL) != 0) {

                        if (ui != null) {
                            // read ui.isVerCodeSent
                            uiIsVerCodeSent = ui.isVerCodeSent;
                        }
                        // Slot 1 follows the current isVerCodeSent object the same way.
                        updateRegistration(1, uiIsVerCodeSent);


                        // A missing isVerCodeSent reads as false, which takes the path that can
                        // enable submit.
                        if (uiIsVerCodeSent != null) {
                            // read ui.isVerCodeSent.get()
                            uiIsVerCodeSent1 = uiIsVerCodeSent.get();
                        }
                    if((dirtyFlags & 0x30aL) != 0) {
                        if(uiIsVerCodeSent1) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }

                // 0x20c is a new model, an isAgreed change or the full pass; a missing field
                // leaves the box unchecked.
                if ((dirtyFlags & 0x20cL) != 0) {

                        if (ui != null) {
                            // read ui.isAgreed
                            uiIsAgreed = ui.isAgreed;
                        }
                        updateRegistration(2, uiIsAgreed);


                        if (uiIsAgreed != null) {
                            // read ui.isAgreed.get()
                            uiIsAgreedChecked1 = uiIsAgreed.get();
                        }
                }

                if ((dirtyFlags & 0x218L) != 0) {

                        ObservableBoolean uiIsChineseLocale = null;
                        if (ui != null) {
                            // read ui.isChineseLocale
                            uiIsChineseLocale = ui.isChineseLocale;
                        }
                        // Slot 4 follows the current isChineseLocale object; a missing one reads
                        // as false.
                        updateRegistration(4, uiIsChineseLocale);


                        if (uiIsChineseLocale != null) {
                            // read ui.isChineseLocale.get()
                            uiIsChineseLocale1 = uiIsChineseLocale.get();
                        }
                    if((dirtyFlags & 0x218L) != 0) {
                        if(uiIsChineseLocale1) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // right-to-left unless the locale is Chinese
                        rootLayoutDirection = uiIsChineseLocale1 ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL;
                }

                // The card's visibility comes from ui.isVerCodeSent(): true shows contentCard and
                // false hides it with GONE. Bit 0x40, from a slot 1 change or a field 5
                // notification, reruns this.
                if ((dirtyFlags & 0x248L) != 0) {

                        if (ui != null) {
                            // read ui.isCodeInputVisible()
                            uiIsCodeInputVisible = ui.isVerCodeSent();
                        }
                    if((dirtyFlags & 0x248L) != 0) {
                        if(uiIsCodeInputVisible) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read ui.isCodeInputVisible() ? View.VISIBLE : View.GONE
                        contentCardVisibility = ((uiIsCodeInputVisible) ? (View.VISIBLE) : (View.GONE));
                }

                // One OnTextChangedImpl is created on first use and kept across passes, with only
                // its model reference updated. With a null model uiOnTextChanged stays null, so
                // the 0x208 step leaves the verification-code field with no watcher.
                if ((dirtyFlags & 0x208L) != 0 && ui != null) {
                        OnTextChangedImpl textChangedImpl = uiOnTextChangedAndroidWidgetTextViewBeforeTextChangedAndroidWidgetTextViewAfterTextChanged;
                        if (textChangedImpl == null) {
                            textChangedImpl = new OnTextChangedImpl();
                            uiOnTextChangedAndroidWidgetTextViewBeforeTextChangedAndroidWidgetTextViewAfterTextChanged = textChangedImpl;
                        }
                        uiOnTextChanged = textChangedImpl.setValue(ui);
                }
        }

        // 0x400 is only set while ui.isVerCodeSent is false
        if ((dirtyFlags & 0x400L) != 0) {

                // Reached only when the 0x30a block found isVerCodeSent false; the model's
                // isPhoneValid() then decides.
                if (ui != null) {
                    // read ui.isPhoneValid()
                    submitEnabled = ui.isPhoneValid();
                }
        }

        // Forces false once a code has been sent, and also when no 0x30a bit is dirty, in which
        // case the value isn't applied anyway. Example: isVerCodeSent false with isPhoneValid()
        // true leaves submit enabled; isVerCodeSent true disables it whatever the phone.
        if ((dirtyFlags & 0x30aL) == 0 || uiIsVerCodeSent1) {
            submitEnabled = false;
        }
        if ((dirtyFlags & 0x288L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, uiMessage);
        }
        // Runs only on the invalidateAll bit, attaching the click listeners and the three inverse
        // watchers once per full invalidation.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            this.submitButton.setOnClickListener(mboundView2MClickAndroidViewViewOnClickListener);
            // The watcher's only callback is buttonTextandroidTextAttrChanged, which writes the
            // button text back as the message.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.submitButton, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, buttonTextandroidTextAttrChanged);
            // The checkbox's change listener feeds checkBoxIsCheckedAttrChanged, with no separate
            // checked-change handler.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, checkBoxIsCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEditandroidTextAttrChanged);
            this.clearIcon.setOnClickListener(mboundView1MClickAndroidViewViewOnClickListener);
            this.actionText.setOnClickListener(mboundView3MClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            // api target 1

            this.contentCard.setVisibility(contentCardVisibility);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, uiIsAgreedChecked1);
        }
        // Attached again whenever the model changes, so forwarded keystrokes reach the current
        // model.
        if ((dirtyFlags & 0x208L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verCodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, uiOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, null);
        }
        // The adapter skips text equal to what the field already shows, so the write-back from
        // phoneEditandroidTextAttrChanged doesn't loop.
        if ((dirtyFlags & 0x228L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, uiPhone);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // api target 1

            this.clearIcon.setVisibility(uiIsTextCheckedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x218L) != 0) {
            // api target 1

            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.rootLayout.setLayoutDirection(rootLayoutDirection);
            }
        }
        // submitEnabled is only worked out under this mask, matching the check above.
        if ((dirtyFlags & 0x30aL) != 0) {
            // api target 1

            this.submitButton.setEnabled(submitEnabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ui
        cn.vellavio.ime.ui.BindUi ui = mUi;


        // Each case matches the id given to a ClickHandler in the constructor; with no model, a
        // tap does nothing.
        switch(sourceId) {
            case 2: {
                // ui != null
                boolean uiJavaLangObjectNull = false;



                uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {


                    ui.onProtocolClick();
                }
                break;
            }
            case 3: {
                // ui != null
                boolean uiJavaLangObjectNull = false;



                uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {


                    ui.onNextClick();
                }
                break;
            }
            case 1: {
                // ui != null
                boolean uiJavaLangObjectNull = false;



                uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {


                    ui.onWechatLoginClick();
                }
                break;
            }
        }
    }
    /**
     * Bridges the adapter's OnTextChanged to the model: it holds the model given to setValue and
     * passes each callback's four arguments through unchanged.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        public cn.vellavio.ime.ui.BindUi value;
        /**
         * Returns null for a null model, so the caller attaches no watcher rather than one that
         * holds no model.
         */
        public OnTextChangedImpl setValue(cn.vellavio.ime.ui.BindUi value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
            // executeBindings calls setValue only with a non-null model, so value is set whenever
            // this watcher is attached.
            this.value.onTextChanged(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ui.isTextChecked
        flag 1 (0x2L): ui.isVerCodeSent
        flag 2 (0x4L): ui.isAgreed
        flag 3 (0x8L): ui
        flag 4 (0x10L): ui.isChineseLocale
        flag 5 (0x20L): ui.phone
        flag 6 (0x40L): ui.isCodeInputVisible()
        flag 7 (0x80L): ui.message
        flag 8 (0x100L): ui.isPhoneValid()
        flag 9 (0x200L): null
        flag 10 (0x400L): ui.isVerCodeSent.get() false
        flag 11 (0x800L): ui.isVerCodeSent.get() true
        flag 12 (0x1000L): ui.isChineseLocale.get() false
        flag 13 (0x2000L): ui.isChineseLocale.get() true
        flag 14 (0x4000L): ui.isCodeInputVisible() false
        flag 15 (0x8000L): ui.isCodeInputVisible() true
        flag 16 (0x10000L): ui.isTextChecked.get() false
        flag 17 (0x20000L): ui.isTextChecked.get() true
    flag mapping end*/
}
