/*
 * Reacts to a download that TextToMp3Activity starts when the synthesized audio has to be fetched
 * from a web address. The loading dialog is shown before the task starts, and it is dismissed once
 * the download starts, reports progress, completes or fails. On completion the activity's success
 * message appears in a tip dialog whose single button closes it. On an error a toast appears
 * instead.
 */
package cn.vellavio.ime.settings;

import android.widget.TextView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.ShowToast;
import cn.vellavio.utils.dialog.BaseDialog;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import unnamed.LoadingDialog;
import unnamed.GuideDialogs;

/**
 * 下载回调
 */
public class DownloadCallback extends FileDownloadListener {

    /**
     * Supplies the success text and the resources used for the button and error strings.
     */
    private final TextToMp3Activity activity;

    public DownloadCallback(TextToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void progress(BaseDownloadTask task, int progress, int total) {
        LoadingDialog.dismiss();
    }

    @Override
    protected void started(BaseDownloadTask task) {
        LoadingDialog.dismiss();
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        LoadingDialog.dismiss();
        GuideDialogs.showTipDialog(activity.downloadSuccessMessage, activity.getResources().getString(R.string.alright), true, (BaseDialog dialog, TextView view) -> dialog.dismiss());
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable error) {
        LoadingDialog.dismiss();
        ShowToast.error(activity.getResources().getString(R.string.download_failed));
    }

    /**
     * Waiting, pause and warnings leave any dialog as it is.
     */
    @Override
    protected void pending(BaseDownloadTask task, int progress, int total) {
    }

    @Override
    protected void paused(BaseDownloadTask task, int progress, int total) {
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
