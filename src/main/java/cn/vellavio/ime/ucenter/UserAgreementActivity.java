/*
 * Shows the user agreement page in a WebView under a title bar whose left button closes the
 * activity. Afterwards the setting font is applied to the agreement container.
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

import unnamed.AppState;
import unnamed.WindowUtils;

public class UserAgreementActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agreement_activity);

        WindowUtils.applyEdgeToEdge(this);
        WindowUtils.applyNavigationBar(this);

        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        // Only the left button acts: it finishes the activity, while title and right clicks are
        // ignored.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) { finish(); }
            @Override
            public void onTitleClick(View v) { }
            @Override
            public void onRightClick(View v) { }
        });

        WebView webView = (WebView) findViewById(R.id.user_agreement_web_view);
        // JavaScript is enabled, and a plain WebViewClient keeps link navigation inside this
        // WebView instead of handing it to an external browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The address passes through AppState.serverUrl before loading.
        webView.loadUrl(AppState.serverUrl("https://prod.im.example/api/public/apk_deal"));

        // A FontUtils is created with this activity before the static call that sets fonts inside
        // agreement_content.
        new FontUtils(this);
        FontUtils.setSettingFont((ViewGroup) findViewById(R.id.agreement_content), 0);
    }
}
