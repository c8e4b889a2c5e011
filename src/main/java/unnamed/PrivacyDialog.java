/*
 * Asks ApiService for the latest release and compares its version code with the installed one. If
 * the release is newer, a dialog shows the new version name, the update log in the chosen language
 * and a download button that opens the APK's full address. If the installed version is current, a
 * "no new version" message appears only when showWhenLatest is set. mustUpdate makes the update
 * dialog impossible to cancel.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.UpdateBean;

/**
 * Offers a newer version of the app when the server has one: its version and log, and a button
 * that downloads it. Shows nothing while this version is the latest.
 */
public class PrivacyDialog {
    private final Activity activity;
    private final boolean mustUpdate;
    private final boolean showWhenLatest;
    private final String language;

    public PrivacyDialog(Activity activity, boolean mustUpdate, boolean showWhenLatest, String language) {
        this.activity = activity;
        this.mustUpdate = mustUpdate;
        this.showWhenLatest = showWhenLatest;
        this.language = language;
    }

    public void show() {
        ApiService.getInstance().getUpdateInfo(new ChatBubbleCallback<UpdateBean>() {
            @Override
            public void onNext(UpdateBean update) {
                // The answer arrives later, and by then a finishing activity can no longer host a
                // dialog.
                if (activity.isFinishing()) {
                    return;
                }
                // Equal codes count as up to date. For example, server 12 and installed 12 show no
                // update.
                if (update.getVersion_code() <= installedVersion()) {
                    if (showWhenLatest) {
                        new AlertDialog.Builder(activity).setMessage(R.string.no_new_version)
                                .setPositiveButton(R.string.confirm, null).show();
                    }
                    return;
                }
                // For language "ug", getUpdate_log_wei is shown; any other language gets
                // getUpdate_log.
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.has_new_version) + " " + update.getVersion_name())
                        .setMessage("ug".equals(language) ? update.getUpdate_log_wei() : update.getUpdate_log())
                        .setCancelable(!mustUpdate)
                        .setPositiveButton(R.string.download, (d, which) -> activity.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.getFullUrl(update.getApk_file())))));
                dialog.show();
            }
        });
    }

    private long installedVersion() {
        try {
            // getLongVersionCode is available only from API level 28.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, returning 0 makes any server version count as newer.
            return 0;
        }
    }
}
