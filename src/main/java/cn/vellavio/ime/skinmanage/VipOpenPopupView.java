/*
 * A centered XPopup popup that inflates center_popup_vip_view and keeps a reference to its text
 * view.
 */
package cn.vellavio.ime.skinmanage;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.vellavio.ime.R;

import com.lxj.xpopup.core.CenterPopupView;

public class VipOpenPopupView extends CenterPopupView {

    public TextView textView;

    public VipOpenPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // textView stays null until the popup's onCreate runs, so it can be read only after the
        // popup has been built.
        textView = (TextView) findViewById(R.id.text);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.center_popup_vip_view;
    }
}
