package cn.vellavio.ime.settings;

import android.widget.TextView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.ShowToast;
import cn.vellavio.utils.dialog.BaseDialog;

import unnamed.LoadingDialog;
import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.GuideDialogs;

/**
 * 下载回调
 */
public class DownloadCallback extends DownloadListener {

    /**
     * Closes the loading dialog as soon as the download starts or reports progress, so it only
     * covers the wait before the transfer begins.
     */
    private final TextToMp3Activity activity;

    public DownloadCallback(TextToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(DownloadTask task, int progress, int total) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onStart(DownloadTask task) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(DownloadTask task) {
        LoadingDialog.dismiss();
        // Shows the same message as the local move path in saveAudioToDownloads.
        GuideDialogs.showTipDialog(activity.downloadSuccessMessage, activity.getResources().getString(R.string.alright), true, (BaseDialog dialog, TextView view) -> dialog.dismiss());
    }

    @Override
    public void onFail(DownloadTask task, Throwable error) {
        LoadingDialog.dismiss();
        ShowToast.error(activity.getResources().getString(R.string.download_failed));
    }

    /**
     * Pause and cancel leave any dialog as it is.
     */
    @Override
    public void onPaused(DownloadTask task, int progress, int total) {
    }

    @Override
    public void onCanceled(DownloadTask task, int progress, int total) {
    }
}
