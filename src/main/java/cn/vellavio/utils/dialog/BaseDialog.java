/*
 * Builds an AppCompatDialog from settings recorded on a builder and applies them all at once in
 * create(). The recorded settings are the content view, theme, window size, gravity, animation,
 * listeners, and per-view text, visibility, background, image and click callbacks keyed by view
 * id. Builder setters store values; setContentViewById also inflates the layout, and setGravity
 * may also pick an animation. create() builds the dialog, sets the content view and cancel
 * behaviour, writes the window attributes, then walks each SparseArray and looks up its keyed view
 * in the content view. The builder's dialog field stays null until create() runs, and dismiss()
 * and getDialog() depend on it.
 */
package cn.vellavio.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import cn.vellavio.ime.R;

/**
 * 基类Dialog类
 */
public class BaseDialog extends AppCompatDialog {

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }
    /**
     * 通用的控件点击回调监听器
     *
     * @param <V> {@link View} 子类
     */
    public interface ViewClickCallback<V extends View> {
        /**
         * Receives the dialog the listener was built with and the view that was clicked.
         */
        void onClick2(Dialog dialog, V v);
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener dismissListener) {
        super.setOnDismissListener(dismissListener);
    }

    public BaseDialog(Context context){
        // Uses R.style.BaseDialogStyle as the theme.
        this(context,R.style.BaseDialogStyle);
    }
    public BaseDialog(Context context, int themeResId){
        super(context,themeResId);
    }

    /**
     * 常见的回调监听器
     */
    public interface OnButtonClickListener {
        void clickRight(BaseDialog dialog, TextView tv);

        void clickLeft(BaseDialog dialog, TextView tv);
    }

    public interface OnDialogActionListener {
        void onAction(BaseDialog dialog);
    }

    public interface OnInputConfirmListener {
        void onPositive(BaseDialog dialog, TextView tv);
        void onPositiveWithInput(BaseDialog dialog, TextView tv, AppCompatEditText input);
    }

    public interface OnTextClickListener {
        void onViewClick(BaseDialog dialog, TextView tv);
        void onViewBound(BaseDialog dialog, TextView tv);
    }

    /**
     * 通用的控件点击事件装饰器
     */
    public static class CallbackClickListener implements View.OnClickListener{

        public final ViewClickCallback callback;
        public final BaseDialog dialog;

        /**
         * Registering itself on v means constructing an instance is enough to wire the click, so
         * create() can discard the reference it makes.
         */
        public CallbackClickListener(BaseDialog dialog, View v, ViewClickCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
            v.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // The view passed on is the one this listener was registered on, because only the
            // constructor registers it.
            callback.onClick2(dialog, v);
        }
    }

    /**
     * 通用的Dialog构造器，支持设置对话框View，对话框样式，
     * 控件属性/点击，动作监听器等。
     *
     * @param <B> {@link BaseDialogBuilder} 子类
     */
    public static class BaseDialogBuilder<B extends BaseDialogBuilder> {

        public Context context;
        public BaseDialog dialog;
        public View contentView;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnKeyListener keyListener;
        /**
         * Maps a view id to the text set in create(); every key must be the id of a TextView
         * inside contentView, or create() fails with a NullPointerException.
         */
        public SparseArray<CharSequence> textViews;
        /**
         * Values are View visibility constants such as View.GONE.
         */
        public SparseArray<Integer> visibilities;
        public SparseArray<Drawable> backgrounds;
        public SparseArray<Drawable> images;
        public SparseArray<ViewClickCallback> clickListeners;
        /**
         * Holds the constructor's second argument, which create() passes to BaseDialog as a theme
         * resource; -1 selects BaseDialogStyle instead.
         */
        public int layoutResId = -1;
        /**
         * A value of -1 means no animation was chosen: setGravity may then pick a side animation,
         * and create() otherwise falls back to DialogScaleAnim.
         */
        public int animationRes = -1;
        public int gravity = Gravity.CENTER;
        /**
         * WRAP_CONTENT doubles as "not set": create() replaces it with the content view's own
         * layout size when that view has layout params.
         */
        public int width = WindowManager.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Copied into the window attributes' margin fields, which Android reads as fractions of
         * the available space.
         */
        public int horizontalMargin, verticalMargin;
        /**
         * When true, create() also makes a touch outside the window cancel the dialog.
         */
        public boolean cancelable = true;

        public BaseDialogBuilder(Context context, int layoutResId) {
            textViews = new SparseArray<>();
            visibilities = new SparseArray<>();
            backgrounds = new SparseArray<>();
            images = new SparseArray<>();
            clickListeners = new SparseArray<>();
            this.context = context;
            this.layoutResId = layoutResId;
        }

        public BaseDialog create() {

            // contentView must be supplied through setContentView or setContentViewById before
            // create().
            if (contentView == null) { // 设置对话框View
                throw new IllegalArgumentException("Dialog layout cannot be empty");
            }
            // 若构造器未设置宽高，则使用布局参数中的宽高
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // A view inflated with a null parent, as setContentViewById does, has no layout
            // params, so the builder size is kept.
            if (layoutParams != null) {
                // Example: if the builder width is left at WRAP_CONTENT and the content view's
                // width is MATCH_PARENT, the window becomes full width, while an explicit 600
                // stays 600. The result is written back to the builder, so a later create() reuses
                // it.
                if(width == WindowManager.LayoutParams.WRAP_CONTENT) width = layoutParams.width;
                if(height == ViewGroup.LayoutParams.WRAP_CONTENT) height = layoutParams.height;
            }

            // 是否有设置对话框主题
            if (layoutResId == -1) {
                dialog = new BaseDialog(context);
            } else {
                dialog = new BaseDialog(context, layoutResId);
            }

            /*
            对话框构造器原则：
            1. builder在执行setter方法时只记录数据，不在这里立即执行
            2. 所有记录的数据统一在create方法执行前应用到Dialog
            */

            //设置对话框各属性，事件等
            dialog.setContentView(contentView);
            // With cancelable false, canceled-on-touch-outside is left at the theme's default.
            dialog.setCancelable(cancelable);

            if (cancelable) dialog.setCanceledOnTouchOutside(true);
            if (cancelListener != null) dialog.setOnCancelListener(cancelListener);
            if (dismissListener != null) dialog.setOnDismissListener(dismissListener);
            if (keyListener != null) dialog.setOnKeyListener(keyListener);

            // 应用更改的对话框宽、高、动画等样式
            if (animationRes == -1) animationRes = R.style.DialogScaleAnim;
            // The attributes object is changed in place and then set back, so the window applies
            // the new size, gravity, animation and margins.
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            attrs.width = width;
            attrs.height = height;
            attrs.gravity = gravity;
            attrs.windowAnimations = animationRes;
            attrs.horizontalMargin = horizontalMargin;
            attrs.verticalMargin = verticalMargin;
            dialog.getWindow().setAttributes(attrs);

            // 应用对话框页面控件
            int i;
            // Each array is walked in SparseArray key order, and every id is looked up only inside
            // contentView.
            for (i = 0; i < textViews.size(); ++i) {
                TextView tv = contentView.findViewById(textViews.keyAt(i));
                tv.setText(textViews.valueAt(i));
            }
            for (i = 0; i < visibilities.size(); ++i) {
                View v = contentView.findViewById(visibilities.keyAt(i));
                v.setVisibility(visibilities.valueAt(i));
            }
            for (i = 0; i < backgrounds.size(); ++i) {
                // Level 16 added setBackground; older levels need the setBackgroundDrawable form.
                if (Build.VERSION.SDK_INT >= 16) {
                    contentView.findViewById(backgrounds.keyAt(i)).setBackground(backgrounds.valueAt(i));
                } else {
                    contentView.findViewById(backgrounds.keyAt(i)).setBackgroundDrawable(backgrounds.valueAt(i));
                }
            }
            for (i = 0; i < images.size(); ++i) {
                ImageView img = contentView.findViewById(images.keyAt(i));
                img.setImageDrawable(images.valueAt(i));
            }

            // Each callback gets a CallbackClickListener that attaches itself to the view,
            // replacing any click listener already on it.
            for (i = 0; i < clickListeners.size(); ++i) {
                View v = contentView.findViewById(clickListeners.keyAt(i));
                new CallbackClickListener(dialog, v, clickListeners.valueAt(i));
            }
            return dialog;
        }

        public void dismiss() {
            // Throws a NullPointerException if create() or show() has not run yet.
            dialog.dismiss();
        }

        /**
         * 根据Id获取对话框视图中的控件
         */
        public <T extends View> T findView(@IdRes int id) {
            // Unchecked cast: asking for the wrong view type surfaces as a ClassCastException at
            // the caller's assignment.
            return (T) contentView.findViewById(id);
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public Resources getResources() {
            return context.getResources();
        }

        /**
         * Call this before setGravity to keep this animation, because setGravity only picks one
         * while animationRes is still -1.
         */
        public B setAnimation(int animRes) {
            this.animationRes = animRes;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        /**
         * 以Id的方式设置对话框布局
         */
        public B setContentViewById(int layoutId) {
            // Inflated without a parent, so the layout root's XML size is not kept and create()
            // uses the builder's width and height.
            setContentView(LayoutInflater.from(context).inflate(layoutId, null));
            return (B) this;
        }

        public B setContentView(@NonNull View contentView) {
            this.contentView = contentView;
            return (B) this;
        }

        public B setGravity(int gravity) {
            if (Build.VERSION.SDK_INT >= 17) {
                // Turns START and END into LEFT or RIGHT for the current layout direction so the
                // switch below can match them; for example, START in a left-to-right layout
                // becomes LEFT and selects DialogLeftAnim.
                gravity = Gravity.getAbsoluteGravity(gravity, context.getResources().getConfiguration().getLayoutDirection());
            }
            this.gravity = gravity;

            // 设置和位置相匹配的动画
            if (animationRes == -1) {
                // Only single-side values match; a combined value such as BOTTOM|CENTER_HORIZONTAL
                // falls to default, leaves -1, and create() then uses DialogScaleAnim.
                switch (gravity){
                    case Gravity.LEFT:
                        animationRes = R.style.DialogLeftAnim;
                        break;
                    case Gravity.RIGHT:
                        animationRes = R.style.DialogRightAnim;
                        break;
                    case Gravity.TOP:
                        animationRes = R.style.DialogTopAnim;
                        break;
                    case Gravity.BOTTOM:
                        animationRes = R.style.DialogBottomAnim;
                        break;
                    default:
                        break;
                }
            }

            return (B) this;
        }

        /**
         * 显示对话框
         */
        public BaseDialog show() {
            // Each call builds a new dialog through create(), which replaces the builder's dialog
            // field.
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }

}
