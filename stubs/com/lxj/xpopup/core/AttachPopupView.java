/* Stand-in for the XPopup library (not served): a popup view; the dialog places it. */
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }
}
