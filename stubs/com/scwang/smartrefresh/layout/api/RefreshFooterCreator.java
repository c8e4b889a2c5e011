// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
// makes the default Footer of every refresh container.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface RefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
