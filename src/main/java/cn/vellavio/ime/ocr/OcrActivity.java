/*
 * Shows a portrait, full-screen camera preview where the user takes a picture or picks one from
 * the gallery, choosing between zh and ug recognition. onResume asks for camera and then storage
 * permission, one at a time, and opens the camera only when both are granted;
 * onRequestPermissionsResult continues that flow. A picked image goes to CutImageActivity together
 * with lang and returnTarget. A result delivered with request code 3 is handed back to the caller
 * with result code 3.
 */
package cn.vellavio.ime.ocr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.vellavio.ime.R;
import cn.vellavio.ime.translate.TranslateActivity;
import cn.vellavio.ime.utils.FontUtils;

import unnamed.CameraManager;
import unnamed.UriHelper;

public final class OcrActivity extends Activity {

    /**
     * Set to "zh" in onCreate and changed only by the two language labels.
     */
    public String lang = "";
    public Camera camera;
    public CameraPreview cameraPreview;
    public FrameLayout cameraContainer;
    /**
     * Tracks whether flashListener has switched the torch on; the camera's actual state is not
     * read back into it.
     */
    public boolean flashOn = false;
    public TextView zhLabel, ugLabel;

    /**
     * Replaced in onCreate by the "return" extra when it is present and non-empty, and by
     * "translate" otherwise.
     */
    public String returnTarget = "ime";

    /**
     * Flash lamp
     */
    public View.OnClickListener flashListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // If the camera lists no flash modes, the click does nothing and flashOn keeps its
            // value. The mode is written only when it differs from the current one.
            if (!flashOn) { // flash is off
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.getSupportedFlashModes() == null) {
                    return;
                } else if (!parameters.getFlashMode().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                }
                flashOn = true;
            } else {// flash is on
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.getSupportedFlashModes() == null) {
                    return;
                } else if (!parameters.getFlashMode().contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                }
                flashOn = false;
            }
        }
    };

    /**
     * Request code 2 routes the picked image to onActivityResult.
     */
    public final void pickImage() {
        Intent intentPick = new Intent(Intent.ACTION_PICK, null);
        intentPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intentPick,
                2);
    }

    /**
     * Runs on every onResume once both permissions are held, and after a granted permission
     * request. setCamera runs even when the permission check fails, passing whatever camera holds.
     * The preview is added to the container only while it is empty, so repeated calls do not stack
     * views.
     */
    public final void openCamera() {
        if (CameraManager.checkPermission(OcrActivity.this)) {
            camera = CameraManager.getInstance().openCamera();
        }
        cameraPreview.setCamera(camera);
        cameraContainer = findViewById(R.id.camera_preview);
        if (cameraContainer.getChildCount() == 0) {
            cameraContainer.addView(cameraPreview);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // A cancelled pick gives null data and leaves the camera screen open, and a URI that
            // cannot be resolved to a file path does the same.
            if (data != null) {
                String path = UriHelper.getRealPath(this, data.getData());

                if (path == null) {
                    return;
                }
                Intent intent = new Intent(this, CutImageActivity.class);
                intent.putExtra("result", path);
                intent.putExtra("lang",lang);
                intent.putExtra("return", returnTarget);
                startActivity(intent);

                finish();
            }
        } else if (requestCode == 3) {
            // setResult hands the intent back to the caller with the "result" text and result code
            // 3; TranslateActivity is not started by this.
            if (data == null) {
                return;
            }
            String message = "return to translate result="+data.getStringExtra("result");
            Intent intent = new Intent(this, TranslateActivity.class);
            intent.putExtra("result", data.getStringExtra("result"));
            setResult(3, intent);
            finish();
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, which is why it precedes the
        // layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_ocr);

        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN); // Set
        // user to full screen

        Bundle bundle = getIntent().getExtras();
        String tmpRtnTarget = "";
        if (bundle != null) {
            tmpRtnTarget = bundle.getString("return");
        }

        // A missing or empty extra gives "translate". For example, ResultActivity's camera button
        // starts this screen without extras, so returnTarget becomes "translate".
        if (tmpRtnTarget ==null || tmpRtnTarget.equals("")) {
            returnTarget = "translate";
        } else {
            returnTarget = tmpRtnTarget;
        }

        View takeButton = findViewById(R.id.iv_take);
        View flashButton = findViewById(R.id.ib_lamp);
        View pictureButton = findViewById(R.id.ib_picture);

        ugLabel = findViewById(R.id.select_ug);
        zhLabel = findViewById(R.id.select_zh);

        lang = "zh";

        findViewById(R.id.close).setOnClickListener(view -> finish());
        ugLabel.setOnClickListener(view -> {
            lang = "ug";
            ugLabel.setAlpha(0.6f);
            zhLabel.setAlpha(0.3f);

        });

        zhLabel.setOnClickListener(view -> {
            lang = "zh";
            ugLabel.setAlpha(0.3f);
            zhLabel.setAlpha(0.6f);
        });


        // cameraPreview is created further down in onCreate, before any click or onResume can use
        // it.
        takeButton.setOnClickListener(v -> cameraPreview.takePicture());

        pictureButton.setOnClickListener(view -> pickImage());

        flashButton.setOnClickListener(flashListener);

        cameraPreview = new CameraPreview(this);
        /*
         * bind activity context for activity lifecycle
         */
        CameraManager.getInstance().bindActivity(OcrActivity.this);

        FontUtils.setSettingFont((ViewGroup) findViewById(android.R.id.content), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, so nothing is done.
        if (grantResults.length == 0) {
            return;
        }
        // Both permission requests use code 1, so a storage grant also ends up here and opens the
        // camera. Any denial shows a toast and closes the screen.
        if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, "您已拒绝打开相机，想要使用此功能请手动打开相机权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Camera permission is asked for first, and storage only once camera is granted. The
        // camera opens directly only when both are already held.
        if (ContextCompat.checkSelfPermission(OcrActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(OcrActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
        } else if (ContextCompat.checkSelfPermission(OcrActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(OcrActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else openCamera();
    }
}
