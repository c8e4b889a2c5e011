/*
 * Lets the user crop a picture, sends the cropped area to a text-recognition web service, then
 * hands the recognized text onward. onCreate reads the image path, language and return target from
 * the launching intent and wires up the buttons. The scan button crops the image, writes the crop
 * to a fixed JPEG file through saveBitmap, and starts the upload while a scan bar animates. The
 * HTTP callback either leaves the screen with the result or posts to the main-thread handler,
 * which shows an error and calls stopScanning to undo the scanning state. The lang and
 * returnTarget fields are shared by the label listeners, the upload and the cancel button.
 */
package cn.vellavio.ime.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.EvetBean;
import cn.vellavio.ime.bean.TranslateBean;
import cn.vellavio.ime.utils.FontUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import unnamed.ScanEdge;

/**
 * Crop screen. It shows the image at the path in extra "result" and uploads the cropped area to an
 * OCR endpoint chosen by lang. The text then goes to ResultActivity when the return target is
 * "ime", or is posted through EventBus otherwise.
 */
public class CutImageActivity extends Activity {

    /**
     * Picks the service endpoint in uploadImage: "ug" selects the ug URL and any other value the
     * zh one. onCreate and the label listeners keep it at "ug" or "zh".
     */
    public String lang = "";
    /**
     * Set from the "return" extra. "ime" sends the recognized text to ResultActivity, and any
     * other value posts it on EventBus.
     */
    public String returnTarget = "";
    public TextView zhLabel, ugLabel;
    public CropImageView cropImage;
    public Animation scanAnimation;
    public ImageView scanBar;
    public ImageView scanButton;
    public TextView scanningText;
    public View toolbar;

    /**
     * Message codes for handler. msgError covers an unsuccessful reply or a failed request,
     * msgFailure a reply that cannot be read as the expected JSON, and msgDone only resets the
     * scanning state.
     */
    public int msgError = 0;
    public int msgFailure = 1;
    public int msgDone = 2;

    /**
     * Bound to the main looper, so toasts and view changes run on the UI thread whichever thread
     * sends the message. Both error codes also switch the scan button to the retry icon before
     * leaving the scanning state.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == msgError) {
                Toast.makeText(CutImageActivity.this,"رەسىم مەزمۇنىدا خەت يوقكەن!", Toast.LENGTH_LONG).show();
                scanButton.setImageResource(R.drawable.cut_image_retry_icon);
                stopScanning();
            } else if (msg.what == msgFailure) {
                Toast.makeText(CutImageActivity.this,"خەت تونۇش مەغلۇپ بولدى!", Toast.LENGTH_LONG).show();
                scanButton.setImageResource(R.drawable.cut_image_retry_icon);
                stopScanning();
            } else if (msg.what == msgDone) {
                stopScanning();
            }
        }
    };

    /**
     * Folder for the cropped image. saveBitmap writes and uploadImage reads the same file, pic.1,
     * so each scan overwrites the previous one.
     */
    public String saveDir = Environment.getExternalStorageDirectory() + "/imedata/";

    /**
     * Posts saveDir/pic.1 as the multipart field "image", so it must run after saveBitmap has
     * written the current crop.
     */
    public void uploadImage() {
        String url;
        // The comparison ignores case, so "UG" also selects the ug endpoint.
        if (lang.equalsIgnoreCase("ug")) {
            url = "https://ocr.example/api/v2/compound/ocr-ug";
        } else {
            url = "https://ocr.example/api/v2/compound/ocr-zh";
        }

        OkHttpUtils.post()
                .addFile("image", "pic.1", new File(saveDir + "pic.1"))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int id) {
                        String result = "-------------" + s;
                        JSONObject jsonObject;
                        try {
                            JSONObject json = new JSONObject(s);
                            // The reply is read as {"success": true, "data": {"result": "..."}}. A
                            // missing key or a non-JSON body throws JSONException and ends in
                            // msgFailure.
                            if (json.getBoolean("success")) {
                                jsonObject = json.getJSONObject("data");
                                Intent intent = new Intent();

                                if (returnTarget.equals("ime")) {
                                    intent.setClass(CutImageActivity.this, ResultActivity.class);
                                    intent.putExtra("result", jsonObject.getString("result"));
                                    startActivity(intent);
                                } else {
                                    // The translation direction follows the recognized language:
                                    // ug text is marked UG_TO_ZH, and anything else ZH_TO_UG.
                                    int translateFrom = TranslateBean.ZH_TO_UG;
                                    if (lang.equalsIgnoreCase("ug")) {
                                        translateFrom = TranslateBean.UG_TO_ZH;
                                    }
                                    EventBus.getDefault().post(new EvetBean<>(jsonObject.getString("result"), 1000, translateFrom));
                                }
                                // The screen closes on both success paths, so the scanning state
                                // is not reset here.
                                finish();

                            } else {
                                // A reply with success false is reported as the no-text error, and
                                // stopScanning leaves the crop editable for a retry.
                                handler.obtainMessage(msgError, "").sendToTarget();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            handler.obtainMessage(msgFailure, "").sendToTarget();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        String error = "error!----" + e.getMessage();
                        Toast.makeText(CutImageActivity.this,"رەسىم مەزمۇنىدىكى خەتنى تونۇغىلى بولمىدى!", Toast.LENGTH_LONG);
                        handler.obtainMessage(msgError, "").sendToTarget();
                    }
                });
    }

    /**
     * Called by the scan button with the cropped image. A null crop only shows a toast, and no
     * upload is started.
     */
    public final void processBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            saveBitmap(bitmap);
            uploadImage();
        } else {
            Toast.makeText(this,"رەسىم كېسىش مەغلۇپ بولدى!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 描述：保存bitmap为JPEG图片.
     * @param bitmap 原图
     */
    public final void saveBitmap(Bitmap bitmap) {
        // Creates saveDir if it is missing and writes the bitmap as JPEG at quality 100 to pic.1,
        // replacing any earlier file. I/O errors are only printed, and processBitmap calls
        // uploadImage afterwards in either case.
        try {
            File file = new File(saveDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File jpgFile = new File(saveDir, "pic.1");
            FileOutputStream outputStream = new FileOutputStream(jpgFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                // close sits in finally so the stream is released even if compress or flush
                // throws.
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses what the scan button set up: it hides the moving bar and the scanning text, shows
     * the toolbar again and re-enables cropping.
     */
    public void stopScanning() {
        scanBar.clearAnimation();
        scanBar.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        scanningText.setVisibility(View.INVISIBLE);
        cropImage.setEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the window is created.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_image);

        Bundle bundle = getIntent().getExtras();
        String tmpPath = "";
        String tmpLang = "";
        if (bundle != null) {
            tmpPath = bundle.getString("result");
            tmpLang = bundle.getString("lang");
            returnTarget = bundle.getString("return");
        }

        ugLabel = findViewById(R.id.select_ug);
        zhLabel = findViewById(R.id.select_zh);
        // Only an exact "ug" extra selects ug; a missing or different value falls back to "zh".
        // The selected label gets alpha 0.6 and the other 0.3, matching the click listeners below.
        if ("ug".equals(tmpLang)) {
            lang = tmpLang;
            ugLabel.setAlpha(0.6f);
            zhLabel.setAlpha(0.3f);
        } else {
            lang = "zh";
            ugLabel.setAlpha(0.3f);
            zhLabel.setAlpha(0.6f);
        }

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

        scanningText = findViewById(R.id.tv_scaning);
        toolbar = findViewById(R.id.toolbar);
        cropImage = findViewById(R.id.cropImageView);
        // tmpPath stays empty when the activity starts without extras.
        cropImage.setImageURI(Uri.fromFile(new File(tmpPath)));
        scanButton = findViewById(R.id.ib_scan);

        scanButton.setOnClickListener(view -> {
            // The crop is taken and the upload started before the UI switches to the scanning
            // state. The reply arrives later and either closes the screen or calls stopScanning.
            processBitmap(cropImage.getCroppedImage());
            scanningText.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.INVISIBLE);
            cropImage.setEnabled(false);

            // The bar moves vertically from ScanEdge.TOP's offset to ScanEdge.BOTTOM's offset,
            // each shifted up by the bar height, over 2000 ms at constant speed. getHeight is read
            // at click time, once the bar has been measured.
            scanAnimation = new TranslateAnimation(0,
                    0,
                    ScanEdge.TOP.getOffset() - scanBar.getHeight(),
                    ScanEdge.BOTTOM.getOffset() - scanBar.getHeight());
            scanAnimation.setRepeatMode(Animation.RESTART);
            scanAnimation.setInterpolator(new LinearInterpolator());
            scanAnimation.setDuration(2000);
            scanAnimation.setFillEnabled(true);
            // Fill-after keeps the bar at its end position when the animation stops.
            scanAnimation.setFillAfter(true);
            scanAnimation.setRepeatMode(Animation.RESTART);

            scanBar.setVisibility(View.VISIBLE);
            scanBar.startAnimation(scanAnimation);
        });

        View cancelButton = findViewById(R.id.ib_cancel);
        // Goes back to the camera screen with the current lang and returnTarget so the choices
        // carry over, then closes this screen.
        cancelButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(CutImageActivity.this, OcrActivity.class);
            intent.putExtra("lang",lang);
            intent.putExtra("return",returnTarget);
            startActivity(intent);
            finish();
        });

        // This lookup runs before any click is possible, so scanBar is set by the time the scan
        // listener reads it, even though the listener is attached above.
        scanBar = findViewById(R.id.scan_bar);

        FontUtils.setSettingFont((ViewGroup) findViewById(android.R.id.content), 0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
