package unnamed;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.vellavio.ime.utils.CustomizeDialogUtil;
import cn.vellavio.ime.LatinIME;

/** A keyboard panel's "VIP only" dialog (clipboard, extends input): buying opens the VIP page. */
public final class ClipVipListener implements CustomizeDialogUtil.AlertDialogBtnClickListener {
    private final View panel;

    /** The panel is the keyboard's, so its context is the input method. */
    public ClipVipListener(View panel) {
        this.panel = panel;
    }

    @Override
    public void clickPositive() {
        ((LatinIME) panel.getContext()).requestHideSelf(0);
        ARouter.getInstance().build("/app/buyVipActivity/").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(panel.getContext());
    }

    @Override
    public void clickNegative() {
    }
}
