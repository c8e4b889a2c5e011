/*
 * A LinearLayout subclass that adds no behaviour of its own: each of its three constructors passes
 * the context, XML attributes and default style straight to the parent.
 */
package cn.vellavio.ime.permissions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PermissionRequestView extends LinearLayout {
    public PermissionRequestView(Context context) {
        super(context);
    }

    public PermissionRequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PermissionRequestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
