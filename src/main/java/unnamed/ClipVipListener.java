package unnamed;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.vellavio.ime.utils.CustomizeDialogUtil;
import cn.vellavio.keyboard.clipboard.ClipBoardView;

/** The clipboard's "VIP only" dialog: buying opens the VIP page. */
public final class ClipVipListener implements CustomizeDialogUtil.AlertDialogBtnClickListener {
    private final ClipBoardView clipBoardView;

    public ClipVipListener(ClipBoardView clipBoardView) {
        this.clipBoardView = clipBoardView;
    }

    @Override
    public void clickPositive() {
        clipBoardView.imeService.requestHideSelf(0);
        ARouter.getInstance().build("/app/buyVipActivity/").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(clipBoardView.getContext());
    }

    @Override
    public void clickNegative() {
    }
}
