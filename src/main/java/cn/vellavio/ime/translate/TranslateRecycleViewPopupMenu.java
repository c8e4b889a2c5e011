/*
 * Shows the long-press menu for one history row, with delete, copy_ug and copy_zh items. Each item
 * passes the clicked view to the listener from setOnClickListener and then dismisses the popup, so
 * the caller tells the actions apart by view id. The listener must be set before the popup is
 * shown, because the handlers call it without a null check. onCreate also applies the configured
 * fonts to all three items.
 */
package cn.vellavio.ime.translate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.FontUtils;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.AttachPopupView;

public class TranslateRecycleViewPopupMenu extends AttachPopupView {

    public OnItemMenuClickListener listener;
    public Context context;

    public TranslateRecycleViewPopupMenu(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Used by the anonymous click handlers to reach the listener field.
     */
    public static OnItemMenuClickListener getListener(TranslateRecycleViewPopupMenu translateRecycleViewPopupMenu) {
        return translateRecycleViewPopupMenu.listener;
    }

    /**
     * Each handler calls the listener before dismiss, so the listener runs while the popup is
     * still showing.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TranslateRecycleViewPopupMenu.getListener(TranslateRecycleViewPopupMenu.this).onClick(view);
                dismiss();
            }
        });
        findViewById(R.id.copy_ug).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TranslateRecycleViewPopupMenu.getListener(TranslateRecycleViewPopupMenu.this).onClick(view);
                dismiss();
            }
        });
        findViewById(R.id.copy_zh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TranslateRecycleViewPopupMenu.getListener(TranslateRecycleViewPopupMenu.this).onClick(view);
                dismiss();
            }
        });
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        // FontUtils is constructed with this context before its static font methods are called.
        new FontUtils(context);
        FontUtils.setSettingFont(viewGroup, 0);
        ((TextView) findViewById(R.id.copy_zh)).setTypeface(FontUtils.getSettingUITypeFace());
        ((TextView) findViewById(R.id.copy_ug)).setTypeface(FontUtils.getSettingUITypeFace());
        ((TextView) findViewById(R.id.delete)).setTypeface(FontUtils.getSettingUITypeFace());
    }

    /**
     * The layout that must contain the delete, copy_ug and copy_zh views looked up in onCreate.
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.translate_recycle_popup;
    }

    public void setOnClickListener(OnItemMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked item view, and the caller switches on its id.
     */
    public interface OnItemMenuClickListener {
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
