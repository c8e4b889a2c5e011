/*
 * Shows a document in a WebView whose address comes from the "url" intent extra, under a title bar
 * whose left button closes the screen. Addresses not starting with "file" pass through
 * AppState.serverUrl and load with JavaScript on and a WebViewClient; file addresses load as
 * given.
 */
package cn.vellavio.ime.ucenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import unnamed.StatusBarUtils;
import unnamed.AppState;

public class DocumentShowActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the translucent, title-less theme applies when the window
        // is created.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_document_show);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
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

        String url = getIntent().getStringExtra("url");
        WebView webView=(WebView) findViewById(R.id.web_view);
        // The "url" extra is required; without it url is null and startsWith throws
        // NullPointerException.
        if (!url.startsWith("file")) {
            // The app's server, as every request of the app reaches it.
            url = AppState.serverUrl(url);
            webView.getSettings().setJavaScriptEnabled(true);
            //设置WebViewClient，保证新的网页也在当前WebView中显示，而不会跳转到系统浏览器中
            webView.setWebViewClient(new WebViewClient());
        }
        webView.loadUrl(url);
        FontUtils fontUtils = new FontUtils(this);
        // Applies the app's font setting to every view under the content root after the layout is
        // set.
        fontUtils.setSettingFont((ViewGroup) findViewById(android.R.id.content),0);
    }
}
