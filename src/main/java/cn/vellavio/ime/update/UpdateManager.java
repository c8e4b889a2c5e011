/*
 * Checks a remote endpoint for a newer build, shows an update prompt, downloads the package and
 * hands it to the system installer once its MD5 matches. There are two entry points:
 * checkUpdateInfo is for an activity context and shows an XPopup, and checkUpdateInfoInKeyboard is
 * for the input method and shows a dialog attached to the keyboard. Both fetch JSON, fill the
 * shared public fields, and show a prompt only when version_code is above the installed
 * versionCode. The popup's download button calls DownloadApk, whose listener moves the progress
 * bar and calls installAPK on success. installAPK relies on saveFullFileName, MD5 and
 * updatePopupView set during a check.
 */
package cn.vellavio.ime.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.netutils.DownloadUtil;
import cn.vellavio.ime.utils.DialogUtils;

import com.lxj.xpopup.XPopup;
import unnamed.PrefUtils;
import com.lxj.xpopup.enums.PopupType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {
    public String downUrl = "";
    public Context mContext;
    public ProgressBar progressBar;
    public final static String checkUrl = "https://api.updates.example/api/public/apk/apk_version";
    /**
     * Download directory at the external storage root; the name parsed from the URL is appended to
     * form saveFullFileName.
     */
    public final String savePath = Environment.getExternalStorageDirectory() + "/";
    /**
     * Stays -1 until a successful check; it is compared against the installed versionCode.
     */
    public int serverVersion = -1;
    public String fileSize = "";
    public String versionName = "";
    public String updateLog = "";
    public String saveFileName = "";
    public String saveFullFileName = "";
    public String appPackName = "cn.vellavio.ime";
    /**
     * Expected hex digest from the server; installAPK compares it with the file's digest ignoring
     * case.
     */
    public String MD5 = "";
    /**
     * A value of 1 stops the popup from closing on the back key; any other value leaves back
     * enabled.
     */
    public int mustUpdate = 0;
    /**
     * Limits the automatic re-download after a digest mismatch to one per UpdateManager instance.
     */
    private boolean md5Retried = false;

    public UpdatePopupView updatePopupView;
    public XPopup.Builder xPopup;

    public UpdateManager(Context context) {
        mContext = context;
    }

    /**
     * Keeps the bar for the listener to update, then downloads downUrl into savePath under
     * saveFileName; both are filled by a successful check.
     */
    public void DownloadApk(ProgressBar progressBar) throws IOException, NoSuchAlgorithmException {
        this.progressBar = progressBar;
        DownloadUtil.get().download(mContext, downUrl, savePath, saveFileName, listner);
    }

    /**
     * 检查更新信息
     */
    public void checkUpdateInfo(final String UiLanguage) {
        // The request is asynchronous, so the fields below are written later on callback, not
        // before this method returns.
        OkHttpUtils
                .get()
                .url(checkUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network failures are only captured in a local string, so no prompt
                        // appears.
                        String str = "" + e.getMessage();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        String str = "response=" + response;
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            boolean success = obj.getBoolean("success");
                            if (success) {
                                serverVersion = obj.getInt("version_code");
                                fileSize = obj.getString("target_size");
                                downUrl = obj.getString("apk_file");
                                // A Uyghur UI ("ug") reads a separate log field; every other
                                // language reads update_log.
                                if (UiLanguage.equals("ug")) {
                                    updateLog = obj.getString("update_log_wei");
                                } else {
                                    updateLog = obj.getString("update_log");
                                }
                                versionName = obj.getString("version_name");
                                MD5 = obj.getString("new_md5");
                                mustUpdate = obj.getInt("must");
                                // For example ".../files/ime-2.1.apk?t=5" yields "ime-2.1.apk".
                                saveFileName = getFileNameAndExt(downUrl);
                                saveFullFileName = savePath + saveFileName;
                                str = "----serverVersion=" + serverVersion + "----cur version=" + getVersionCode();
                                // The comparison is strict, so an equal or older server version
                                // shows nothing.
                                if (serverVersion > getVersionCode()) {
                                    showUpdateDialog();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            str = "" + e.getMessage();
                        }
                    }
                });
    }

    /**
     * 检查更新信息
     */
    public void checkUpdateInfoInKeyboard(final LatinIME latinIME) {
        // This path takes no language argument, so it reads the language from default shared
        // preferences before the request starts.
        final String UiLanguage = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()));
        OkHttpUtils
                .get()
                .url(checkUrl)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        String str = "" + e.getMessage();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            boolean success = obj.getBoolean("success");
                            if (success) {
                                serverVersion = obj.getInt("version_code");
                                fileSize = obj.getString("target_size");
                                downUrl = obj.getString("apk_file");
                                if (UiLanguage.equals("ug")) {
                                    updateLog = obj.getString("update_log_wei");
                                } else {
                                    updateLog = obj.getString("update_log");
                                }
                                versionName = obj.getString("version_name");
                                MD5 = obj.getString("new_md5");
                                mustUpdate = obj.getInt("must");
                                saveFileName = getFileNameAndExt(downUrl);
                                saveFullFileName = savePath + saveFileName;
                                // Same rule as the activity path, but the prompt is the
                                // keyboard-attached dialog.
                                if (serverVersion > getVersionCode()) {
                                    showUpdateAlertDialog(latinIME);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            String str = "" + e.getMessage();
                        }
                    }
                });
    }

    /**
     * 显示更新弹窗
     */
    private void showUpdateDialog() {
        final String UiLanguage = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()));
        String newVerStr1 = "新版本号: ";
        String newVerStr2 = "     文件大小: ";
        String newVerTitle = "发现新版本";
        // Uyghur labels replace the Chinese defaults; every other language keeps the defaults.
        if (UiLanguage.equals("ug")) {
            newVerStr1 = "يېڭى نەشىرى: ";
            newVerStr2 = "     چوڭلۇقى: ";
            newVerTitle = "يېڭى نەشىرى ئېلان قىلىندى";
        }
        // The popup keeps this manager so its download button can call back into DownloadApk and
        // installAPK.
        updatePopupView = new UpdatePopupView(mContext, newVerStr1 + versionName + newVerStr2 + fileSize, updateLog, this, newVerTitle);
        // Outside touches never close the popup, and isDestroyOnDismiss discards it once it is
        // dismissed.
        xPopup = new XPopup.Builder(mContext)
                .popupType(PopupType.Center)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .dismissOnTouchOutside(Boolean.FALSE)
                .isDestroyOnDismiss(true);
        if (mustUpdate == 1) {
            xPopup.dismissOnBackPressed(false);
        }
        xPopup.asCustom(updatePopupView).show();
    }

    /**
     * 在键盘上显示更新对话框
     */
    private void showUpdateAlertDialog(final LatinIME latinIME) {
        final String UiLanguage = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()));
        String newVerStr1 = "新版本号: ";
        String newVerStr2 = "     文件大小: ";
        String newVerTitle = "发现新版本";
        if (UiLanguage.equals("ug")) {
            newVerStr1 = "يېڭى نەشىرى: ";
            newVerStr2 = "     چوڭلۇقى: ";
            newVerTitle = "يېڭى نەشىرى ئېلان قىلىندى";
        }
        // Receives the same version line, log and title as the popup, plus the language.
        Dialog updateAlertDialog = new UpdateAlertDialog.Builder(DialogUtils.getPlatformDialogThemeContext(latinIME), latinIME, newVerStr1 + versionName + newVerStr2 + fileSize, updateLog, this, newVerTitle, UiLanguage).create();
        updateAlertDialog.setCancelable(true);
        updateAlertDialog.setCanceledOnTouchOutside(true);
        // An input method has no activity window, so the dialog borrows the keyboard view's window
        // token; if the view has no token yet, nothing is shown.
        IBinder windowToken = latinIME.mKeyboardSwitcher.getKeyboardView().getWindowToken();
        if (windowToken == null) {
            return;
        }
        Window window = updateAlertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.token = windowToken;
        // Typed as a dialog attached to that token's window; FLAG_ALT_FOCUSABLE_IM inverts how the
        // window's focusability interacts with the input method.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        updateAlertDialog.show();
    }

    /**
     * 从路径中获取文件名称和扩展名
     */
    public String getFileNameAndExt(String filePath) {
        // Takes the text after the last slash up to the first "?", or up to the end if there is
        // none; with no slash it returns null.
        int start = filePath.lastIndexOf("/");
        int end = filePath.indexOf('?');
        if (end < 0) {
            end = filePath.length();
        }
        if (start != -1 && end != -1) {
            return filePath.substring(start + 1, end);
        } else {
            return null;
        }
    }

    /**
     * Returns the installed versionCode, or 0 if the lookup fails, which makes any positive server
     * version count as newer.
     */
    private int getVersionCode() {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 版本名
     */
    public String getVerName() {
        // Returns null if the package lookup fails.
        String verName = null;
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            verName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Download callbacks; progressBar must already be set by DownloadApk before any of them run.
     */
    public DownloadUtil.OnDownloadListener listner = new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess() throws IOException, NoSuchAlgorithmException {
            progressBar.setProgress(100);
            //apk下载成功，去执行安装apk的方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                installAPK();
            } else {
                installAPK();
            }
        }

        @Override
        public void onDownloading(int progress) {
            progressBar.setProgress(progress);
        }

        @Override
        public void onDownloadFailed() {
        }
    };

    /**
     * Returns silently if the downloaded file is not at saveFullFileName.
     */
    public void installAPK() throws IOException, NoSuchAlgorithmException {
        java.io.File saveFile = new java.io.File(saveFullFileName);
        if (!saveFile.exists()) {
            String str = "-----can't find file=" + saveFullFileName;
            return;
        }
        String apkMd5 = getFileMD5(saveFile);
        String str = "-----apkMd5=" + apkMd5 + "---MD5=" + MD5;
        // On a mismatch the file is deleted and, the first time only, the popup's download button
        // is clicked again; since the file is gone, that starts a fresh download. A second
        // mismatch just deletes the file and stops.
        if (!apkMd5.toLowerCase().equals(MD5.toLowerCase())) {
            saveFile.delete();
            if (!md5Retried) {
                md5Retried = true;
                updatePopupView.findViewById(R.id.download).callOnClick();
            }
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N the file is shared through FileProvider under the appPackName authority
        // with read permission granted; the cast throws if mContext is not an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile((Activity) mContext, appPackName, saveFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(saveFile), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        // Brings back the button area once the installer has been launched.
        updatePopupView.showInstallButton();
    }

    /**
     * Joins the char-string form of every signing signature; the result is empty if the lookup
     * fails.
     */
    public static String getSignature(Context context) {
        PackageManager pm = context.getPackageManager();//包管理者,获取签名要用
        StringBuilder builder = new StringBuilder();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = pkgInfo.signatures;
            for (Signature signature : signatures) {
                builder.append(signature.toCharsString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Maps the whole file read-only and digests it, giving 32 lowercase hex characters; any error,
     * such as a missing file, yields an empty string.
     */
    public static String getFileMD5(File file) {
        StringBuffer apkMd5 = null;
        try (FileInputStream in = new FileInputStream(file)) {
            char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            FileChannel ch = in.getChannel();
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(byteBuffer);
            byte[] bytes = messagedigest.digest();

            apkMd5 = new StringBuffer(2 * bytes.length);
            char c0;
            char c1;
            for (int i = 0, j = bytes.length; i < j; i++) {
                // Each byte becomes two hex digits, high nibble first: 0x3c gives "3" then "c".
                c0 = hexDigits[(bytes[i] & 0xf0) >> 4];
                c1 = hexDigits[bytes[i] & 0xf];
                apkMd5.append(c0);
                apkMd5.append(c1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return apkMd5 == null ? "" : apkMd5.toString();
    }
}
