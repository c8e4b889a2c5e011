/*
 * Static helpers that read the screen size in pixels from the window manager and convert between
 * dp and px using the display density.
 */
package cn.vellavio.ime.ucenter.AuthPhoneVerification;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 用于APP工具的方法集合
 */
public class AppUtils {

    /**
     * If the window service is missing, the metrics stay at their default of 0, so the method
     * returns 0 instead of throwing.
     */
    public static int getPhoneWidthPixels(Context context){
        WindowManager manager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics outMetrics= new DisplayMetrics();
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }
    public static int getPhoneHeightPixels(Context context){
        WindowManager manager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics outMetrics= new DisplayMetrics();
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }

    public static int dp2px(Context context, float dpVal)
    {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at
            // density 2.75 gives 27.5 + 0.5 = 28.
            return (int) (dpVal * scale + 0.5f);
        }catch (Exception e)
        {
            // If reading the density throws, the value is returned truncated, as if the density
            // were 1.
            return (int)dpVal;
        }

    }

    public static int px2dp(Context context, float dpVal)
    {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // This is the inverse of dp2px. For example, 28 px at density 2.75 gives 10.18 + 0.5,
            // which truncates to 10.
            return (int) (dpVal / scale + 0.5f);
        }catch (Exception e)
        {
            return (int)dpVal;
        }

    }
}
