/*
 * Shows a camera's preview on this surface and takes one picture on request. The JPEG is saved to
 * the cache, and its path goes to the crop screen together with the activity's lang and
 * returnTarget. The preview starts from whichever comes last, setCamera or surface creation, since
 * it needs both.
 */
package cn.vellavio.ime.ocr;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The camera's live picture on the OCR screen; a taken picture goes to the crop screen. */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final OcrActivity activity;
    private Camera camera;

    public CameraPreview(OcrActivity activity) {
        super(activity);
        this.activity = activity;
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera != null && getHolder().getSurface().isValid()) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            // On failure the camera is dropped, so later takePicture calls do nothing until
            // setCamera is called again.
            camera = null;
        }
    }

    public void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, taken) -> {
            // Each picture overwrites the same cache file.
            File picture = new File(activity.getCacheDir(), "ocr_picture.jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(data);
            } catch (IOException e) {
                Toast.makeText(activity, "Could not save the picture", Toast.LENGTH_SHORT).show();
                // Taking a picture stops the camera's preview, so it is restarted to let the user
                // try again.
                if (camera != null) {
                    startPreview();
                }
                return;
            }
            Intent intent = new Intent(activity, CutImageActivity.class);
            intent.putExtra("result", picture.getAbsolutePath());
            intent.putExtra("lang", activity.lang);
            intent.putExtra("return", activity.returnTarget);
            activity.startActivity(intent);
            activity.finish();
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops; releasing the camera is left to its owner.
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
