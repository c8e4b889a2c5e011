// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
// makes the default Header of every refresh container.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface RefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
