package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.vellavio.base.ViewManager;
import cn.vellavio.ime.R;
import cn.vellavio.utils.dialog.BaseDialog;

/**
 * The app's dialogs over the screen in front: a question with a confirm button, a choice of two
 * actions, a message with one button, a guide with an animation, and a picture preview.
 */
public final class GuideDialogs {
    private GuideDialogs() {
    }

    /** Told that a button of a dialog was tapped. */
    public interface ButtonCallback {
        void onClick(BaseDialog dialog, TextView button);
    }

    /** A dialog of the dialog_confirm layout over the activity; parts that are not used are hidden. */
    static BaseDialog.BaseDialogBuilder<?> build(Activity activity, String message, boolean cancelable) {
        BaseDialog.BaseDialogBuilder<?> builder = new BaseDialog.BaseDialogBuilder<>(activity, R.style.BaseDialogStyle)
                .setContentViewById(R.layout.dialog_confirm)
                .setCancelable(cancelable);
        ((TextView) builder.findView(R.id.tv_message)).setText(message);
        return builder;
    }

    private static Activity front() {
        return ViewManager.getInstance().getTopActivity();
    }

    /** A question: cancel closes it, the confirm button calls back. */
    public static BaseDialog showConfirmDialog(String message, String confirmText, boolean cancelable, ButtonCallback onConfirm) {
        BaseDialog.BaseDialogBuilder<?> builder = build(front(), message, cancelable);
        BaseDialog dialog = builder.create();
        TextView confirm = builder.findView(R.id.tv_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> onConfirm.onClick(dialog, confirm));
        builder.findView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /** A choice of two actions: the first button calls onViewClick, the second onViewBound. */
    public static BaseDialog showConfirmDialog(String message, String firstText, String secondText, boolean cancelable,
                                               BaseDialog.OnTextClickListener listener) {
        BaseDialog.BaseDialogBuilder<?> builder = build(front(), message, cancelable);
        BaseDialog dialog = builder.create();
        TextView first = builder.findView(R.id.tv_confirm);
        TextView second = builder.findView(R.id.tv_cancel);
        first.setText(firstText);
        second.setText(secondText);
        first.setOnClickListener(v -> listener.onViewClick(dialog, first));
        second.setOnClickListener(v -> listener.onViewBound(dialog, second));
        dialog.show();
        return dialog;
    }

    /** A message with one button. */
    public static BaseDialog showTipDialog(String message, String buttonText, boolean cancelable, ButtonCallback onClick) {
        BaseDialog.BaseDialogBuilder<?> builder = build(front(), message, cancelable);
        BaseDialog dialog = builder.create();
        TextView button = builder.findView(R.id.tv_confirm);
        button.setText(buttonText);
        button.setOnClickListener(v -> onClick.onClick(dialog, button));
        builder.findView(R.id.tv_cancel).setVisibility(View.GONE);
        dialog.show();
        return dialog;
    }

    /** A guide: an animation of what to do, its text and one button, sized width by height pixels. */
    public static BaseDialog showGuideDialog(Activity activity, String description, String buttonText, int animationId,
                                             boolean cancelable, float width, float height,
                                             BaseDialog.OnDialogActionListener onAction) {
        BaseDialog.BaseDialogBuilder<?> builder = build(activity, description, cancelable);
        builder.width = (int) width;
        builder.height = (int) height;
        BaseDialog dialog = builder.create();
        ImageView guide = builder.findView(R.id.iv_guide);
        guide.setVisibility(View.VISIBLE);
        Glide.with(activity).load(animationId).into(guide);
        TextView button = builder.findView(R.id.tv_confirm);
        button.setText(buttonText);
        button.setOnClickListener(v -> onAction.onAction(dialog));
        builder.findView(R.id.tv_cancel).setVisibility(View.GONE);
        dialog.show();
        return dialog;
    }

    /** A picture shown large; a tap closes it. */
    public static BaseDialog showEmojiDialog(Activity activity, String pictureUrl) {
        BaseDialog.BaseDialogBuilder<?> builder = build(activity, "", true);
        BaseDialog dialog = builder.create();
        ImageView picture = builder.findView(R.id.iv_guide);
        picture.setVisibility(View.VISIBLE);
        Glide.with(activity).load(AppState.getFullUrl(pictureUrl)).into(picture);
        picture.setOnClickListener(v -> dialog.dismiss());
        builder.findView(R.id.tv_confirm).setVisibility(View.GONE);
        builder.findView(R.id.tv_cancel).setVisibility(View.GONE);
        dialog.show();
        return dialog;
    }
}
