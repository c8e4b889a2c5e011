/*
 * Shares images or text to other apps through ACTION_SEND intents wrapped in a chooser, restricted
 * to the WeChat or QQ package where asked. It also checks whether those apps are installed. Image
 * files are offered as FileProvider content URIs with read permission granted. Calls that take no
 * context use AppState's context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import java.io.File;

/** Sharing to other apps, and whether they are installed. */
public final class ShareUtils {
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";

    private ShareUtils() {
    }

    public static boolean isWechatInstalled(Context context) {
        return NetworkUtils.isInstalled(context, WECHAT);
    }

    public static boolean isQqInstalled(Context context) {
        return NetworkUtils.isInstalled(context, QQ);
    }

    /** Sends the image file to an app (or, with no package, to the system's share sheet). */
    private static void shareImage(Context context, String path, String packageName) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName(), new File(path)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName != null) {
            send.setPackage(packageName);
        }
        // NEW_TASK lets a non-activity context, such as the application's context, start the
        // chooser.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A page to the messaging app, to a chat (scene 0) or to moments (1): its title, description and address. */
    public static void share(int scene, String title, String description, String url, Bitmap thumbnail) {
        // The title is sent as the subject and again in the text, followed by the description and
        // the address, each on its own line.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(WECHAT)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        AppState.getContext().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void shareToWeixin(String path) {
        shareImage(AppState.getContext(), path, WECHAT);
    }

    public static void shareToWeixinMoments(String path) {
        // Sends the same intent as shareToWeixin: the WeChat package with the image.
        shareImage(AppState.getContext(), path, WECHAT);
    }

    public static void shareToQq(String path, Context context) {
        shareImage(context, path, QQ);
    }

    public static void shareToSystem(String path, Context context) {
        // A null package leaves the choice of app to the system's share sheet.
        shareImage(context, path, null);
    }
}
