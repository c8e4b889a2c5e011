// Stand-in for ARouter's runtime (com.alibaba:arouter-api): a trip to the page routed at a path, with its extras.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Starts the routed activity at once on the calling thread, skipping the interceptors and
 * main-thread hand-off that ARouter's navigation goes through.
 */
public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();
    private int flags;
    private int enterAnim = -1;
    private int exitAnim = -1;

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public Postcard withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    /** Starts the activity routed at the path; returns null, as ARouter does, when no route is found. */
    public Object navigation(Context context) {
        Class<?> target = ARouter.getInstance().findRoute(path);
        if (target == null) {
            Log.w("ARouter", "There is no route match the path [" + path + "]");
            return null;
        }
        Context from = context != null ? context : ARouter.getInstance().getContext();
        Intent intent = new Intent(from, target).putExtras(extras).addFlags(flags);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        if (from instanceof Activity && enterAnim != -1) {
            ((Activity) from).overridePendingTransition(enterAnim, exitAnim);
        }
        return null;
    }
}
