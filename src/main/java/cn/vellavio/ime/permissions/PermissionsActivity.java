/*
 * Shows one permission guide dialog chosen by the request code that launch puts in the intent,
 * then closes itself. onCreate reads the saved language, the permission list and the request code,
 * and builds the PermissionRequester. It then branches: the float-window code asks for storage
 * access, then the float guide, then the overlay permission; the accessibility and shake codes
 * show their guides; any other code shows the mic/camera/storage guide, which requests the
 * launched permissions. The guide methods read the fields that onCreate sets, so they must run
 * after it. Every finish() here goes through the override, which delays the real close by 300 ms.
 */
package cn.vellavio.ime.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.vellavio.accessibility.OpenAccessibilitySettingHelper;
import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.fab.MediaProjectionStarterActivity;
import cn.vellavio.ime.update.AppUpdateActivity;
import cn.vellavio.utils.dialog.BaseDialog;

import unnamed.OverlayPermissionHelper;
import unnamed.PermissionRequest;
import unnamed.RomDetector;
import unnamed.PrefUtils;
import unnamed.PermissionRequester;
import unnamed.FloatWindowCallback;
import unnamed.GuideDialogs;

/**
 * 权限请求页面（浮窗、无障碍、麦克风、相机、存储）
 */
public final class PermissionsActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Holds "ug" only until onCreate replaces it with the saved language. The guides pick their
     * text by comparing this field with "ug" or "zh".
     */
    public String language = "ug";
    /**
     * Read from the intent in onCreate, and null if the extra was missing. Only the
     * mic/camera/storage guide passes it to the requester.
     */
    public String[] requestedPermissions;
    public PermissionRequester permissionHelper;
    /**
     * Decides which guide onCreate shows, and is 0 when the intent has no "request_code" extra.
     */
    public int requestCode;


    /**
     * @param requestedPermissions 索取哪些权限
     * @param requestCode          请求代码
     */
    public static void launch(@NonNull final Context context, final int requestCode, @NonNull final String... requestedPermissions) {
        // The intent is built on the application context, and FLAG_ACTIVITY_NEW_TASK lets it start
        // from a context that is not an activity.
        final Intent intent = new Intent(context.getApplicationContext(), PermissionsActivity.class);
        intent.putExtra("requested_permissions", requestedPermissions);
        intent.putExtra("request_code", requestCode);
        // EXCLUDE_FROM_RECENTS keeps this short-lived screen out of the recent-tasks list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }


    /**
     * 显示无障碍引导观看对话框
     */
    public final void showAccessibilityGuide() {
        // The button takes the escaped text only when language is "ug", while the description
        // takes Chinese only when it is "zh".
        final String btnText = language.equals("ug") ? "\u0626\u06d0\u0686\u0649\u0634" : "立即开始";
        final String des = language.equals("zh") ? "请如上图进行操作" : "\u0646\u06d5\u0646\u0649 \u0686\u06d5\u0643\u0633\u06d5 \u0634\u06c7\u064a\u06d5\u0631\u0646\u0649 \u062a\u06d5\u0631\u062c\u0649\u0645\u06d5 \u0642\u0649\u0644\u0649\u0634 \u0626\u0649\u0642\u062a\u0649\u062f\u0627\u0631\u0649\u0646\u0649 \u0626\u06d0\u0686\u0649\u06ad";
        // Both confirming and cancelling open the accessibility settings and close this screen, so
        // the user reaches settings either way.
        GuideDialogs.showGuideDialog(this, des, btnText, R.drawable.gif_open_access_guide, true, getResources().getDimension(R.dimen.config_dialog_width), getResources().getDimension(R.dimen.config_dialog_height), new BaseDialog.OnDialogActionListener() {
            @Override
            public void onAction(BaseDialog dialog) {
                dialog.dismiss();
                OpenAccessibilitySettingHelper.jumpToSettingPage(PermissionsActivity.this);
                finish();
            }
        }).setOnCancelListener(dialogInterface -> {
            OpenAccessibilitySettingHelper.jumpToSettingPage(PermissionsActivity.this);
            finish();
        });
    }

    /**
     * 显示浮窗引导观看对话框
     */
    public final void showFloatWindowGuide(FloatWindowCallback callback) {
        final String btnText = language.equals("ug") ? "\u0626\u06d0\u0686\u0649\u0634" : "立即开始";
        final String des = language.equals("zh") ? "请如上图进行操作" : "\u0626\u0649\u0643\u0649\u0631\u0627\u0646 \u062a\u06d5\u0631\u062c\u0649\u0645\u0627\u0646\u0646\u0649 \u0626\u06d0\u0686\u0649\u067e \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u06ad";
        // Picks the guide animation by ROM: one GIF on Huawei devices and the other GIF everywhere
        // else.
        GuideDialogs.showGuideDialog(this, des, btnText, RomDetector.INSTANCE.isHuawei() ? R.drawable.gif_float_huawei : R.drawable.gif_float_oppo, true, getResources().getDimension(R.dimen.config_dialog_width_small), getResources().getDimension(R.dimen.config_dialog_height_small), new BaseDialog.OnDialogActionListener() {
            @Override
            public void onAction(BaseDialog dialog) {
                dialog.dismiss();
                // Starts AppUpdateActivity 300 ms after the dialog closes, with isUpdate false and
                // the current language. The callback on the following line runs before this
                // delayed start.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent musicIntent = new Intent(PermissionsActivity.this, AppUpdateActivity.class);
                        musicIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        );
                        musicIntent.putExtra("language", language);
                        musicIntent.putExtra("isUpdate", false);
                        PermissionsActivity.this.startActivity(musicIntent);
                    }
                }, 300);
                // Reports agreement to the onCreate callback, which then asks for the overlay
                // permission.
                callback.onResult(true);
            }
        }).setOnCancelListener(dialogInterface -> {
            // Cancelling also reports true, so the overlay request in onCreate runs whether the
            // user confirms or cancels.
            callback.onResult(true);
            finish();
        });
    }


    /**
     * 显示麦克风、相机、存储权限引导对话框
     */
    public final void showMicStorageCameraGuide() {
        final String btnText = language.equals("ug") ? "\u0626\u06d0\u0686\u0649\u0634" : "立即开始";
        // This starting value is replaced in every case that does not throw.
        String des = "\u0645\u0649\u0643\u0631\u0648\u0641\u0648\u0646\u063a\u0627 \u0626\u0649\u062c\u0627\u0632\u06d5\u062a \u0628\u06d0\u0631\u0649\u067e \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u06ad";
        int res = R.drawable.ic_mic;
        // Request code 1 maps to the microphone, 2 to the camera and 3 to storage. Any other value
        // throws, so only these three codes may reach this method.
        switch (requestCode) {
            case 1:
                des = language.equals("ug") ? "\u0645\u0649\u0643\u0631\u0648\u0641\u0648\u0646\u063a\u0627 \u0626\u0649\u062c\u0627\u0632\u06d5\u062a \u0628\u06d0\u0631\u0649\u067e \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u06ad" : "请开启录音权限之后使用";
                res = R.drawable.ic_mic;
                break;

            case 2:
                des = language.equals("ug") ? "\u0645\u0649\u0643\u0631\u0648\u0641\u0648\u0646\u063a\u0627 \u0626\u0649\u062c\u0627\u0632\u06d5\u062a \u0628\u06d0\u0631\u0649\u067e \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u06ad" : "请开启相机权限之后使用";
                res = R.drawable.ic_cam;
                break;
            case 3:
                des = language.equals("ug") ? "\u0633\u0627\u0642\u0644\u0649\u063a\u06c7\u0686\u0642\u0627 \u0626\u0649\u062c\u0627\u0632\u06d5\u062a \u0628\u06d0\u0631\u0649\u067e \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u06ad" : "请开启存储权限之后使用";
                res = R.drawable.ic_storage;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }

        GuideDialogs.showGuideDialog(this, des, btnText, res, false, getResources().getDimension(R.dimen.config_dialog_width_mini), getResources().getDimension(R.dimen.config_dialog_height_mini), new BaseDialog.OnDialogActionListener() {
            @Override
            public void onAction(BaseDialog dialog) {
                dialog.dismiss();

                // requestEach emits one result per requested permission. A grant notifies
                // PermissionRequest and closes the screen. A denial with a rationale only closes
                // it. A denial without a rationale leaves the screen open.
                permissionHelper.requestEach(requestedPermissions).subscribe(result -> {
                    if (result.granted) {
                        // Runs once for each granted result, so asking for two permissions can
                        // report this request code twice.
                        PermissionRequest.with(PermissionsActivity.this).onPermissionGranted(requestCode);
                        finish();
                    } else if (result.shouldShowRequestPermissionRationale) {
                        finish();
                    }
                });
            }
        }).setOnCancelListener(dialogInterface -> {
            finish();
        });
    }

    /**
     * 显示摇一摇引导观看对话框
     */
    public void showShakeGuide() {
        final String btnText = language.equals("ug") ? "\u0628\u0649\u0644\u062f\u0649\u0645" : "好的";
        final String des = language.equals("zh") ? "摇一摇手机开启音频翻译" : "\u062a\u06d0\u0644\u0649\u0641\u06c7\u0646\u0646\u0649 \u064a\u06d0\u0646\u0649\u0643 \u0633\u0649\u0644\u0643\u0649\u067e \u0641\u0649\u0644\u0649\u0645\u060c\u0646\u0627\u062e\u0634\u0627 \u062a\u06d5\u0631\u062c\u0649\u0645\u0627\u0646\u0649\u0646\u0649 \u0626\u06d0\u0686\u0649\u06ad";
        GuideDialogs.showGuideDialog(this, des, btnText, R.drawable.gif_shake_phone, true, getResources().getDimension(R.dimen.config_dialog_width_small), getResources().getDimension(R.dimen.config_dialog_height_small), new BaseDialog.OnDialogActionListener() {
            @Override
            public void onAction(BaseDialog dialog) {
                dialog.dismiss();
                finish();
            }
        }).setOnCancelListener(dialogInterface -> {
            finish();
        });
    }


    @Override
    public void finish() {
        // Every finish() call in this class ends up here and schedules super.finish() 300 ms later
        // on the current thread's looper. Each call schedules its own close.
        new Handler().postDelayed(() -> super.finish(), 300);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Passes null instead of savedInstanceState, so a recreated activity restores no saved
        // state and rebuilds only from its intent.
        super.onCreate(null);
        language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(this));

        requestedPermissions = getIntent().getStringArrayExtra("requested_permissions");
        requestCode = getIntent().getIntExtra("request_code", 0);
        permissionHelper = new PermissionRequester(this);
        if (requestCode == Constants.KEYBOARD_FLOAT_WINDOW) { //浮窗权限
            // A one-element array, because the lambda below cannot reassign a local int but can
            // change an array element.
            final int[] grantedCount = {0};
            permissionHelper.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(result -> {
                if (result.granted) {
                    // Two permissions are requested, so the flow goes on only at the second grant.
                    // For example, READ granted makes the count 1 and the method returns. WRITE
                    // granted then makes it 2 and the flow continues.
                    if (++grantedCount[0] < 2) {
                        return;
                    }
                    // Waits 100 ms before showing the float-window guide.
                    new Handler().postDelayed(() -> {
                        showFloatWindowGuide(new FloatWindowCallback() {
                            @Override
                            public void onResult(boolean isAgree) {
                                if (isAgree) {
                                    // Starts MediaProjectionStarterActivity only if the overlay
                                    // permission was granted, and closes this screen in both
                                    // cases.
                                    OverlayPermissionHelper.requestOverlayPermission(PermissionsActivity.this, granted -> {
                                        if (granted) {
                                            final Intent intent = new Intent(getApplicationContext(), MediaProjectionStarterActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                            startActivity(intent);
                                        }
                                        finish();
                                    });
                                }
                            }
                        });
                    }, 100);
                } else {
                    // If either storage permission is denied, the screen closes without showing
                    // any guide.
                    finish();
                }
            });
        } else if (requestCode == Constants.REQUEST_CODE_ACCESS) { //无障碍权限
            showAccessibilityGuide();
        } else if (requestCode == Constants.REQUEST_CODE_SHAKE) { //摇一摇
            showShakeGuide();
        } else {
            // Every other request code goes here, after a 100 ms delay. This path throws unless
            // the code is 1, 2 or 3.
            new Handler().postDelayed(() -> showMicStorageCameraGuide(), 100);
        }
    }


}
