/* Stand-in for the XPopup library (not served): a title, a message and cancel/confirm buttons. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
            CharSequence confirmText, OnConfirmListener confirmListener, OnCancelListener cancelListener,
            boolean isHideCancel) {
        super(context);
        // This stub builds the dialog from plain views in code, whereas XPopup inflates its own
        // layout for the confirm popup.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        Button confirm = new Button(context);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        layout.addView(titleView);
        layout.addView(contentView);
        if (!isHideCancel) {
            layout.addView(cancel);
        }
        layout.addView(confirm);
        addView(layout);
    }
}
