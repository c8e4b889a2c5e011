/*
 * Center popup that shows a version line, an update log and a title, and drives download and
 * install through the UpdateManager it is given. onCreate binds the views and wires the download
 * button. Without storage write permission, the button asks for it. If a file already exists at
 * saveFullFileName, it installs, first asking for unknown-source install rights on Android O and
 * later. Otherwise it swaps the button area for the progress area and starts the download.
 * showInstallButton swaps the two areas back, and UpdateManager also calls it after launching the
 * installer.
 */
package cn.vellavio.ime.update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import com.lxj.xpopup.core.CenterPopupView;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public class UpdatePopupView extends CenterPopupView {

    public String infoStr = "";
    public String updateLog = "";
    public TextView info;
    public UpdateManager updateManager;
    public String title = "";
    public Context mContext;
    public ProgressBar progressBar;
    public RelativeLayout buttonArea, downArea;

    /**
     * Sets no manager or texts; UpdateManager builds the popup with the five-argument constructor.
     */
    public UpdatePopupView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public UpdatePopupView(@NonNull Context context, String infoStr, String updateLog, UpdateManager updateManager, String title) {
        super(context);
        this.mContext = context;
        this.infoStr = infoStr;
        this.updateLog = updateLog;
        this.updateManager = updateManager;
        this.title = title;
    }

    // 返回自定义弹窗的布局
    @Override
    public int getImplLayoutId() {
        return R.layout.update_popup_view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        info = findViewById(R.id.info);
        info.setText(infoStr);
        TextView updateLog_t = findViewById(R.id.updateLog);
        TextView title_t = findViewById(R.id.newVer);
        updateLog_t.setText(updateLog);
        title_t.setText(title);
        progressBar = findViewById(R.id.progressBar);
        buttonArea = findViewById(R.id.buttonArea);
        downArea = findViewById(R.id.downArea);

        findViewById(R.id.download).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the permission with code 2233 and returns; nothing in this listener
                // resumes after the grant, so the button must be pressed again. The cast needs an
                // Activity context.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2233);
                } else {
                    // An existing file is installed without downloading again, and installAPK
                    // still checks its digest.
                    if (!fileIsExists(updateManager.saveFullFileName)) {
                        try {
                            // Hides the buttons and shows the progress bar while the download
                            // runs.
                            buttonArea.setVisibility(INVISIBLE);
                            downArea.setVisibility(VISIBLE);
                            updateManager.DownloadApk(progressBar);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On either exception, the buttons come back so the user can retry.
                            showInstallButton();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                            showInstallButton();
                        }
                    } else {
                        //安装已下载的安装包
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            //获取安装应用权限
                            boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                            // Without install rights, this package's settings screen opens and the
                            // install waits for another press.
                            if (!haveInstallPermission) {//没有权限
                                //申请权限
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                        Uri.parse("package:" + mContext.getPackageName()));
                                mContext.startActivity(intent);
                            } else {
                                try {
                                    updateManager.installAPK();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (NoSuchAlgorithmException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                updateManager.installAPK();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        // The close control is hidden, so the popup offers no close button of its own.
        findViewById(R.id.close).setVisibility(View.INVISIBLE);
        ViewGroup contentEditText = findViewById(R.id.content);
        FontUtils fontUtils = new FontUtils(mContext);
        // Applies the settings font to everything under the content group.
        fontUtils.setSettingFont(contentEditText, 0);
    }

    public void showInstallButton() {
        buttonArea.setVisibility(VISIBLE);
        downArea.setVisibility(INVISIBLE);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Returns true only when the path exists; any exception, such as a null path, counts as
     * absent.
     */
    private boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
