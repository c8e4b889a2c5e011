/*
 * Shows the recognized text passed in the "result" extra and offers two actions: copy it to the
 * clipboard, or open a fresh camera screen. The title bar's left button just closes this screen.
 */
package cn.vellavio.ime.ocr;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

public class ResultActivity extends BaseActivity {

    public TextView resultText;
    public TextView cameraButton,pasteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_result);

        // Expects the launching intent to carry extras with "result", as CutImageActivity sends
        // them.
        Bundle bundle = getIntent().getExtras();
        String tmpResult = bundle.getString("result");


        TitleBar titleBar = findViewById(R.id.titleBar);

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        resultText = findViewById(R.id.et_result);
        resultText.setText(tmpResult);

        cameraButton = findViewById(R.id.ib_camera);
        pasteButton = findViewById(R.id.ib_paste);
        // OcrActivity is started without extras, so it starts over with lang "zh" and returnTarget
        // "translate", and this screen closes.
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ResultActivity.this, OcrActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Copies whatever resultText currently holds as plain text with a fixed label.
        pasteButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              String resultString = resultText.getText().toString();
              ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
              cmb.setPrimaryClip(ClipData.newPlainText("识别结果：", resultString));
          }
        });

        // The font is applied to the whole content tree only after every view above has been set
        // up.
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        new FontUtils(this);
        FontUtils.setSettingFont(viewGroup, 0);

    }




}
