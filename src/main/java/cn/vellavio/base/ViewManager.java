/*
 * Keeps one process-wide list of activities in the order they were added, so the last one added is
 * the top one. Callers add and remove activities themselves, because nothing here registers them.
 * goHome opens the home hub by its ARouter path.
 */
package cn.vellavio.base;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/** The app's open screens, and the way home. */
public final class ViewManager {
    private static final ViewManager INSTANCE = new ViewManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ViewManager getInstance() {
        return INSTANCE;
    }

    /** Opens the home hub. */
    public static void goHome(Context context) {
        ARouter.getInstance().build("/app/skinMainActivity/").navigation(context);
    }

    /** The screen in front, or null. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public void finishAllActivity() {
        // The loop runs over a copy, so changes to the list while activities finish do not disturb
        // it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
