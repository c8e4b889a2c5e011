package cn.vellavio.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cn.vellavio.ime.skinmanage.SkinMainActivity;

/** The app's open screens, and the way home. */
public final class ViewManager {
    private static final ViewManager INSTANCE = new ViewManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ViewManager getInstance() {
        return INSTANCE;
    }

    /** Opens the home hub. */
    public static void goHome(Context context) {
        Intent intent = new Intent(context, SkinMainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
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
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
