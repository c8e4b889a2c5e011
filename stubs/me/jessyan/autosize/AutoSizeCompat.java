// Stand-in for AutoSize (me.jessyan:autosize), not served: the platform's density is kept as it is.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
