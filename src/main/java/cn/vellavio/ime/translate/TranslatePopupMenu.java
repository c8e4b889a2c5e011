/*
 * Shows a small attached popup with share and delete-history items. Each item passes the clicked
 * view to the listener from setOnClickListener and then dismisses the popup, so the listener must
 * be set before the popup is shown. onCreate also applies the configured fonts to the items.
 */
package cn.vellavio.ime.translate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.AttachPopupView;

public class TranslatePopupMenu extends AttachPopupView {

    public OnMenuClickListener listener;
    public Context context;

    public TranslatePopupMenu(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Used by the anonymous click handlers to reach the listener field.
     */
    public static OnMenuClickListener getListener(TranslatePopupMenu translatePopupMenu) {
        return translatePopupMenu.listener;
    }

    /**
     * Both handlers call the listener before dismiss, and they do not check it for null.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TranslatePopupMenu.getListener(TranslatePopupMenu.this).onClick(view);
                dismiss();
            }
        });
        findViewById(R.id.delete_history).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TranslatePopupMenu.getListener(TranslatePopupMenu.this).onClick(view);
                dismiss();
            }
        });
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        // FontUtils is constructed with this context before its static font methods are called.
        new FontUtils(context);
        FontUtils.setSettingFont(viewGroup, 0);
        ((TextView) findViewById(R.id.share)).setTypeface(FontUtils.getSettingUITypeFace());
        ((TextView) findViewById(R.id.delete_history)).setTypeface(FontUtils.getSettingUITypeFace());
    }

    /**
     * The layout that must contain the share and delete_history views looked up in onCreate.
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.translate_popup_menu;
    }

    public void setOnClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuClickListener {
        void onClick(View view);
    }

    /**
     * These overrides only delegate to the superclass.
     */
    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }
}
