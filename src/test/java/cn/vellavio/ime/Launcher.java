/*
 * Boots the app under Robolectric as a device would. It starts a local AppServer and sets the
 * vellavio.server property to its URL before any screen is built, so code that reads the property
 * during startup finds it. It then resolves and sets up the launcher activity, prints its visible
 * view tree and renders it to target/launcher.png. Next it watches for a follow-on activity,
 * creates the input method service and prints the keyboard's tree. server.stop runs only if every
 * earlier step succeeds.
 */
package cn.vellavio.ime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.vellavio.server.AppServer;

/**
 * Starts the program in its host: the server stand-in, the Application, the launcher activity
 * that the manifest names and its input method service; prints what the screen and the keyboard
 * show and writes a screenshot. README's start
 * command runs it; it is not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        System.setProperty("vellavio.server", server.url());
        System.out.println("server stand-in: " + server.url());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity in this package that matches MAIN plus LAUNCHER; with no match,
        // get(0) throws IndexOutOfBoundsException and the run stops.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setClassName pins the intent to the resolved class, and setup() drives create, start,
        // post-create, resume and visible before get() returns the instance.
        Activity activity = Robolectric.buildActivity(cls, main.setClassName(launcher.activityInfo.packageName, cls.getName())).setup().get();
        // Runs main-looper work posted within 500 ms of simulated time, so delayed startup posts
        // land before the tree is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        System.out.println("launcher activity: " + cls.getName());
        print(activity.getWindow().getDecorView(), "  ");
        View root = activity.getWindow().getDecorView();
        // Without an explicit measure and layout at 1080 by 1920, the decor view has zero size
        // when drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());

        // Polls up to 50 times, each time advancing the looper 100 ms and sleeping 20 ms so
        // background threads can post. It stops at the first activity the launcher starts; if none
        // appears, nothing is printed.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("then opens: " + next.getComponent().getClassName());
                break;
            }
            Thread.sleep(20);
        }

        // Finds the input method service by the action that input method services declare, again
        // taking the first match.
        Intent inputMethod = new Intent("android.view.InputMethod").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(inputMethod, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends InputMethodService> imsClass = (Class<? extends InputMethodService>) Class.forName(service.serviceInfo.name);
        InputMethodService ims = Robolectric.buildService(imsClass).create().get();
        View keyboard = ims.onCreateInputView();
        System.out.println("input method service: " + imsClass.getName());
        print(keyboard, "  ");
        server.stop();
    }

    /**
     * Prints one line per visible view: simple class name, the resource entry name when the id is
     * positive, and a TextView's text in quotes, with children indented two more spaces. A view
     * that is not VISIBLE is skipped together with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
