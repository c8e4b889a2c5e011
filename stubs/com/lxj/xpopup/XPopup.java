/* Stand-in for the XPopup library (not served): the builder shows a popup view in a dialog over its context. */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ConfirmPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * This stub ignores popupType, popupPosition, moveUpToKeyboard, enableDrag,
         * isDestroyOnDismiss, hasShadowBg, isCenterHorizontal and atView and only returns the
         * builder, whereas XPopup uses them to set up the popup.
         */
        public Builder popupType(PopupType type) {
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            return this;
        }

        public Builder moveUpToKeyboard(Boolean move) {
            return this;
        }

        public Builder enableDrag(boolean enable) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        public Builder hasShadowBg(Boolean shadow) {
            return this;
        }

        public Builder isCenterHorizontal(boolean center) {
            return this;
        }

        public Builder atView(View view) {
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setDismissOptions(dismissOnBackPressed, dismissOnTouchOutside);
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                CharSequence confirmText, OnConfirmListener confirmListener, OnCancelListener cancelListener,
                boolean isHideCancel) {
            ConfirmPopupView view = new ConfirmPopupView(context, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, isHideCancel);
            asCustom(view);
            return view;
        }
    }
}
