/*
 * Shows the about screen for the keyboard app. onCreate binds the layout and its UI model, wires
 * the row clicks, and then asks the server for update info. The update callback sets the status
 * text, the badge and the hasNewVersion flag. onClick reads that flag, so the versions row opens a
 * dialog only after a newer version has been reported. The help and privacy rows open
 * DocumentShowActivity with a url extra.
 */
package cn.vellavio.ime.ucenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.UpdateBean;
import cn.vellavio.ime.databinding.ActivityAboutBinding;
import cn.vellavio.ime.ui.AboutUsUi;

import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;
import unnamed.PrivacyDialog;

/**
 * About screen: shows the version, checks for updates and opens the help and privacy pages.
 */
@Route(path = "/app/aboutUsActivity/")
public class AboutActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Set in initData from the base binding. initViews and the update callback both dereference
     * it, so initData has to run before either of them.
     */
    public ActivityAboutBinding binding;

    /**
     * Stays false until the update reply reports a higher version code. While the request is still
     * pending, tapping the versions row does nothing.
     */
    public boolean hasNewVersion = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initData creates the binding that initViews and the update callback
        // use.
        initData();
        initViews();
        checkUpdate();
    }

    public final void initViews() {
        setTitle(getResources().getString(R.string.about_vellavio));
        setFonts((ViewGroup) binding.getRoot());
        binding.versionText.setText("V2.4.0");

        binding.howToUseRow.setOnClickListener(this);
        binding.privacyRow.setOnClickListener(this);
        binding.extraRow.setOnClickListener(this);
        binding.versionsRow.setOnClickListener(this);
    }

    public final void checkUpdate() {
        ApiClient client = ApiService.getInstance();
        // init is called on the shared client before each request, as in every network call on
        // these screens.
        client.init();
        ((ApiService) client).getUpdateInfo(new ChatBubbleCallback<UpdateBean>() {
            @Override
            public void onNext(UpdateBean updateBean) {
                // a server version code above 53 means an update is available
                if (updateBean.getVersion_code() > 53) {
                    binding.updateStatusText.setText(getResources().getText(R.string.has_new_version));
                    binding.newVersionBadge.setVisibility(View.VISIBLE);
                    // onClick reads this flag to decide whether the versions row shows the dialog.
                    hasNewVersion = true;
                } else {
                    binding.updateStatusText.setText(getResources().getText(R.string.no_new_version));
                    binding.newVersionBadge.setVisibility(View.GONE);
                    hasNewVersion = false;
                }
            }
        });
    }

    public final void initData() {
        binding = (ActivityAboutBinding) getBaseBinding();
        AboutUsUi ui = new AboutUsUi(this);
        binding.setUi(ui);
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.ll_how_to_use:
                i = new Intent(this, DocumentShowActivity.class);
                i.putExtra("url", "https://ime-api.example/api/public/apk_deal?data_type=1");
                startActivity(i);
                break;
            case R.id.ll_privacy:
                i = new Intent(this, DocumentShowActivity.class);
                i.putExtra("url", "https://ime-api.example/api/public/apk_deal");
                startActivity(i);
                break;
            case R.id.ll_versions:
                // Without a reported update this case just breaks, so the tap has no effect.
                if (hasNewVersion) {
                    PrivacyDialog dialog = new PrivacyDialog(this,
                            false, false, language);
                    dialog.show();
                }
                break;
        }
    }
}
