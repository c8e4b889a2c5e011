package cn.vellavio.ime.facemanage;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.vellavio.ime.BaseActivity;

import java.io.File;

public class ShareQQActivity extends BaseActivity {
    public static final String TAG = ShareQQActivity.class.getSimpleName();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The translucent theme is set before super.onCreate so that it is in place before the
        // window is built.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String send = intent.getStringExtra("send");
        shareToQQ(send);
        finish();
    }

    public void shareToQQ(String saveDir) {
        Intent intentShareQQ = new Intent(Intent.ACTION_SEND);
        ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intentShareQQ.setComponent(comp);
        intentShareQQ.setType("image/*");
        intentShareQQ.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(saveDir)));
        startActivity(intentShareQQ);
    }
}
