/*
 * Screen shown after a skin download. ARouter fills cover, title, skinId and saveDir from the
 * intent. The test field gets focus and the soft keyboard so the skin can be tried, and two share
 * views send the skin through ShareUtils. A negative skin id hides the share section.
 */
package cn.vellavio.ime.facemanage;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.databinding.ActivitySkinDownloadSuccessBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.BitmapLoader;
import unnamed.KeyboardUtils;
import unnamed.ShareUtils;
import unnamed.ClickHelper;

@Route(path = "/app/skinDownloadSucceedActivity/")
public class SkinDownloadSuccessActivity extends BaseActionBarActivity {

    @Autowired(name = "cover")
    public String cover;
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "id")
    public String skinId;
    @Autowired(name = "saveDir")
    public String saveDir;
    public ActivitySkinDownloadSuccessBinding binding;

    @Override
    public int getContentViewId() {
        return R.layout.activity_skin_download_success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySkinDownloadSuccessBinding) getBaseBinding();
        setBackground(R.color.transparent);
        // "zh" keeps LTR with inherited text direction; any other language switches to RTL with
        // first-strong text direction.
        binding.testEdit.setLayoutDirection(language.equals("zh") ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        binding.testEdit.setTextDirection(language.equals("zh") ? View.TEXT_DIRECTION_INHERIT : View.TEXT_DIRECTION_FIRST_STRONG);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must come before the parseInt of skinId below and before any share click, since both
        // read the injected fields.
        ARouter.getInstance().inject(this);
        setFonts((ViewGroup) binding.getRoot());
        // Posting to a Handler defers the keyboard request until after onCreate returns, by at
        // least 100 ms.
        new Handler().postDelayed(() -> {
            KeyboardUtils.showSoftInput(this, binding.testEdit);
        }, 100);
        ClickHelper.of(binding.llWeChat, binding.llMoments).onClick(this::onShareClick);
        // For example, skinId "-1" hides both llShare and tvShare, while "12" keeps them visible.
        if (Integer.parseInt(skinId) < 0) {
            binding.llShare.setVisibility(View.GONE);
            binding.tvShare.setVisibility(View.GONE);
        }
    }

    /**
     * Shares once the cover image has downloaded in the background. If the download fails, bitmap
     * is null and the share still goes ahead.
     */
    public final void onShareClick(View view) {
        new BitmapLoader.LoadTask(bitmap -> {
            if (view.equals(binding.llWeChat)) {
                // The first argument is 0 for llWeChat and 1 for llMoments. The title, text and
                // link are the same for both, and the link ends in skinId.
                ShareUtils.share(0, title, "这个输入法皮肤好炫，快来看看呀\uD83D\uDE04", "https://share.example/skin/" + skinId, bitmap);
            } else if (view.equals(binding.llMoments)) {
                ShareUtils.share(1, title, "这个输入法皮肤好炫，快来看看呀\uD83D\uDE04", "https://share.example/skin/" + skinId, bitmap);
            }
        }).execute(cover);
    }
}
