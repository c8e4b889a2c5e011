package unnamed;

import cn.vellavio.ime.utils.CustomizeDialogUtil;
import cn.vellavio.keyboard.extendsinput.ExtendsInputView;

/** The extends-input panel's notice ("only for video editors"): nothing follows it, the dialog closes itself. */
public final class AlertCallback implements CustomizeDialogUtil.AlertDialogBtnClickListener {

    public AlertCallback(ExtendsInputView view) {
    }

    @Override
    public void clickPositive() {
    }

    @Override
    public void clickNegative() {
    }
}
