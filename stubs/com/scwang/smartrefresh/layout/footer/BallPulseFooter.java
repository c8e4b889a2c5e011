// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
// the footer of paged lists; it shows as the plain classic footer does.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

public class BallPulseFooter extends ClassicsFooter {
    public BallPulseFooter(Context context) {
        super(context);
    }
}
