/*
 * A LinearLayout that fills itself from a policy layout and shows a bundled HTML agreement in a
 * WebView. The constructor reads the language preference, and initViews runs from onFinishInflate
 * to find the child views, load the page and apply the settings font. A "ug" language loads the
 * first asset path and any other value loads the Chinese one. Links tapped in the page are passed
 * to openDocument, which opens them in a separate activity. showFullAgreement switches both paths
 * to the full-state pages and reloads if the WebView already exists.
 */
package cn.vellavio.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.ucenter.DocumentShowActivity;
import cn.vellavio.ime.utils.FontUtils;

import unnamed.PrefUtils;

public class PolicyServiceView extends LinearLayout {

    public TextView contentView;

    public WebView webView;
    /**
     * This default holds only until the constructor overwrites it from preferences.
     */
    public String language = "ug";

    public String agreementUrl = "file:android_asset/web/useAgreement.html";
    public String agreementUrlZh = "file:android_asset/web/useAgreementZh.html";

    public PolicyServiceView(Context context) {
        this(context, null);
    }

    public PolicyServiceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolicyServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Load preference first
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext());
        // This is read before inflation so that initViews, which runs after inflation, already has
        // the language when it picks a URL.
        language = PrefUtils.getLanguage(sharedPreferences);

        // The layout is inflated with this view as its root, so the later findViewById calls
        // search these children.
        LayoutInflater.from(context).inflate(R.layout.view_policy_service, this);


    }


    /**
     * 显示服务协议的文案
     */
    public void showFullAgreement() {

        // Both fields are overwritten, so every later load through initViews also uses the
        // full-state pages.
        agreementUrl = "file:android_asset/web/useAgreementOpenFullState.html";
        agreementUrlZh = "file:android_asset/web/useAgreementOpenFullStateZH.html";

        // webView stays null until initViews runs. Before that, only the paths change, and
        // initViews then loads the new ones.
        if (webView != null) {
            webView.loadUrl("ug".equals(language) ? agreementUrl : agreementUrlZh);

        }
    }

    public final void initViews() {

        contentView = (TextView) findViewById(R.id.tv_content);

        webView = (WebView) findViewById(R.id.web_view);
        webView.setVisibility(View.VISIBLE);

        // Links clicked in the page open in a separate document activity
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView viewWebView, String url) {
                openDocument(url);
                return true;
            }
        });

        // The same ternary as in showFullAgreement picks the page: the first path for exactly
        // "ug", otherwise the Zh path.
        webView.loadUrl("ug".equals(language) ? agreementUrl : agreementUrlZh);

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.content);
        FontUtils fontUtils = new FontUtils(getContext());
        // The settings font is applied to the views under R.id.content in normal style.
        fontUtils.setSettingFont(viewGroup, Typeface.NORMAL);

    }

    public final void openDocument(String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(getContext(), DocumentShowActivity.class);
        // The flag is set because the view's context may not be an Activity, and starting an
        // activity from a non-Activity context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.getContext().startActivity(intent);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The children exist only once inflation has finished, so findViewById in initViews can
        // find them.
        initViews();
    }
}
