/*
 * Builds and shows the keyboard's pop-up dialogs. The alert, confirm, night-mode and loading
 * variants each inflate a layout, fill in or hide its title, image, message and buttons, and wrap
 * it in a Result dialog built on the application context. There is no activity window, so every
 * dialog gets the caller's IBinder token and the attached-dialog window type, is sized to a
 * fraction of the screen width and is centred. Every method stores its new dialog in the shared
 * static field dialog, and the button listeners dismiss whatever that field holds when tapped
 * before reporting through AlertDialogBtnClickListener.
 */
package cn.vellavio.ime.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;

import com.airbnb.lottie.LottieAnimationView;
import cn.vellavio.ime.LatinIME;

import com.bumptech.glide.Glide;
import unnamed.PrefUtils;
import unnamed.Result;

public class CustomizeDialogUtil {

    /**
     * Callback for the dialog buttons, each called after the dialog has been dismissed. Closing a
     * cancelable dialog by touching outside calls neither method, since no cancel listener is set
     * here.
     */
    public interface AlertDialogBtnClickListener{
        void clickPositive();
        void clickNegative();
    }

    /**
     * Shows a single-button alert; the negative button and split line are hidden, so only
     * clickPositive can be reached from it. The Activity is used only for its application context
     * and display width. The window is tied to iBinder rather than to the activity, so iBinder has
     * to be the token of a window that is currently attached.
     */
    public static void showAlertDialog(Activity activity, String title, String message, String positiveBtnName, boolean cancelable, IBinder iBinder, AlertDialogBtnClickListener btnClickListener) {
        // Inflated with a null parent, so the root's layout params are dropped; the size is set on
        // the window further down instead.
        View contentView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.layout_custom_dialogs, null);
        TextView titleView = contentView.findViewById(R.id.title);
        TextView messageView = contentView.findViewById(R.id.message);
        Button positiveBtn = contentView.findViewById(R.id.positiveButton);
        Button negativeBtn = contentView.findViewById(R.id.negativeButton);
        View split_line = contentView.findViewById(R.id.split_line);

        titleView.setText(title);
        messageView.setText(message);
        positiveBtn.setText(positiveBtnName);
        negativeBtn.setVisibility(View.GONE);
        split_line.setVisibility(View.GONE);

        // dismiss() runs before the callback, so a dialog opened inside the callback is not the one
        // dismissed.
        positiveBtn.setOnClickListener(view -> {
            dialog.dismiss();
            btnClickListener.clickPositive();
        });

        // Replaces the shared field before show(); the listener above reads the field only when
        // clicked, so it finds this dialog as long as no other method has stored one since.
        dialog = new Result(activity.getApplicationContext(), R.style.Theme_AppCompat_Dialog);
        // MATCH_PARENT width lets the content fill the window, whose own width is fixed below.
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // cancelable only governs touches outside the dialog; back-key cancelling is left at the
        // Dialog default.
        dialog.setCanceledOnTouchOutside(cancelable);

        // Window width is 80% of the display width in pixels, truncated by the int cast: a 1080 px
        // wide screen gives (int)(1080 * 0.8) = 864 px.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        Window window = dialog.getWindow();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int)(width * 0.8);
        // The token together with TYPE_APPLICATION_ATTACHED_DIALOG attaches this window to the
        // window that owns iBinder, because a dialog on an application context has no token of its
        // own.
        attributes.token = iBinder;
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        // FLAG_ALT_FOCUSABLE_IM inverts how this focusable window interacts with the input method.
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(Gravity.CENTER);
        // The width, token and type written to the attributes object reach the window only here,
        // so this must run before show().
        window.setAttributes(attributes);
        dialog.show();
        //字体
        ViewGroup content_group = contentView.findViewById(R.id.content);
        // The font is applied after show(), to the R.id.content group of the inflated layout.
        FontUtils.setSettingFont(content_group, 0);


    }

    /**
     * Two-button confirm without an image: the content image is hidden, while the negative button
     * and split line keep the visibility the layout gives them. The window setup matches
     * showAlertDialog, at 80% width.
     */
    public static void showConfirmNoImageDialog(Context context, String title, String content, String confirmBtnName, String cancelBtnName, boolean cancelable, IBinder iBinder, AlertDialogBtnClickListener btnClickListener) {
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_custom_dialogs, null);
        TextView titleView = contentView.findViewById(R.id.title);
        TextView messageView = contentView.findViewById(R.id.message);
        ImageView contentImage = contentView.findViewById(R.id.content_image);
        Button positiveBtn = contentView.findViewById(R.id.positiveButton);
        Button negativeBtn = contentView.findViewById(R.id.negativeButton);

        contentImage.setVisibility(View.GONE);
        titleView.setText(title);
        messageView.setText(content);
        positiveBtn.setText(confirmBtnName);
        negativeBtn.setText(cancelBtnName);

        positiveBtn.setOnClickListener(view -> {
            dialog.dismiss();
            btnClickListener.clickPositive();
        });

        negativeBtn.setOnClickListener(view -> {
            dialog.dismiss();
            btnClickListener.clickNegative();
        });

        dialog = new Result(context.getApplicationContext(), R.style.Theme_AppCompat_Dialog);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(cancelable);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int)(width * 0.8);
        attributes.token = iBinder;
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        dialog.show();
        //字体
        ViewGroup content_group = contentView.findViewById(R.id.content);
        FontUtils.setSettingFont(content_group, 0);


    }


    /**
     * Two-button confirm with an image above the message; all texts and the image come from the
     * arguments and no view is hidden.
     */
    public static void showConfirmDialog(Context context, String title, String content, int content_id, String confirmBtnName, String cancelBtnName, boolean cancelable, IBinder iBinder, AlertDialogBtnClickListener btnClickListener) {
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_custom_dialogs, null);
        TextView titleView = contentView.findViewById(R.id.title);
        TextView messageView = contentView.findViewById(R.id.message);
        ImageView contentImage = contentView.findViewById(R.id.content_image);
        Button positiveBtn = contentView.findViewById(R.id.positiveButton);
        Button negativeBtn = contentView.findViewById(R.id.negativeButton);

        titleView.setText(title);
        messageView.setText(content);
        // Glide loads the drawable resource content_id into the image view asynchronously, so the
        // picture can appear after show().
        Glide.with(context).load(content_id).into(contentImage);
        positiveBtn.setText(confirmBtnName);
        negativeBtn.setText(cancelBtnName);

        positiveBtn.setOnClickListener(view -> {
            dialog.dismiss();
            btnClickListener.clickPositive();
        });

        negativeBtn.setOnClickListener(view -> {
            dialog.dismiss();
            btnClickListener.clickNegative();
        });

        dialog = new Result(context.getApplicationContext(), R.style.Theme_AppCompat_Dialog);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(cancelable);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int)(width * 0.8);
        attributes.token = iBinder;
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        dialog.show();
        //字体
        ViewGroup content_group = contentView.findViewById(R.id.content);
        FontUtils.setSettingFont(content_group, 0);
    }

    /**
     * Two-button confirm without a heading: the whole title_box is hidden, so no title is taken.
     * The image view is neither hidden nor loaded here.
     */
    public static void showConfirmNoTitleDialog(Context context, String content, String confirmBtnName, String cancelBtnName, boolean cancelable, IBinder iBinder, AlertDialogBtnClickListener btnClickListener) {
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_custom_dialogs, null);
        TextView messageView = contentView.findViewById(R.id.message);
        Button positiveBtn = contentView.findViewById(R.id.positiveButton);
        Button negativeBtn = contentView.findViewById(R.id.negativeButton);
        View title_box = contentView.findViewById(R.id.title_box);

        messageView.setText(content);
        title_box.setVisibility(View.GONE);
        positiveBtn.setText(confirmBtnName);
        negativeBtn.setText(cancelBtnName);

        positiveBtn.setOnClickListener(view -> {
            dialog.dismiss();
            btnClickListener.clickPositive();
        });

        negativeBtn.setOnClickListener(view -> {
            dialog.dismiss();
            btnClickListener.clickNegative();
        });

        dialog = new Result(context.getApplicationContext(), R.style.Theme_AppCompat_Dialog);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(cancelable);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int)(width * 0.8);
        attributes.token = iBinder;
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        dialog.show();
        //字体
        ViewGroup content_group = contentView.findViewById(R.id.content);
        FontUtils.setSettingFont(content_group, 0);

    }

    /**
     * Single-button version of showConfirmNoTitleDialog: title_box, the negative button and the
     * split line are all hidden, so only clickPositive can be called.
     */
    public static void showAlertNoTitleDialog(Context context, String content, String confirmBtnName, boolean cancelable, IBinder iBinder, AlertDialogBtnClickListener btnClickListener) {
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_custom_dialogs, null);
        TextView messageView = contentView.findViewById(R.id.message);
        Button positiveBtn = contentView.findViewById(R.id.positiveButton);
        Button negativeBtn = contentView.findViewById(R.id.negativeButton);
        View split_line = contentView.findViewById(R.id.split_line);
        View title_box = contentView.findViewById(R.id.title_box);

        title_box.setVisibility(View.GONE);
        messageView.setText(content);
        positiveBtn.setText(confirmBtnName);
        negativeBtn.setVisibility(View.GONE);
        split_line.setVisibility(View.GONE);

        positiveBtn.setOnClickListener(view -> {
            dialog.dismiss();
            btnClickListener.clickPositive();
        });

        dialog = new Result(context.getApplicationContext(), R.style.Theme_AppCompat_Dialog);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(cancelable);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int)(width * 0.8);
        attributes.token = iBinder;
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        dialog.show();
        ViewGroup content_group = contentView.findViewById(R.id.content);
        FontUtils.setSettingFont(content_group, 0);

    }
    /**
     * Shows the night-mode dialog: a switch whose state is saved through PrefUtils.setNightMode,
     * and a button that closes the dialog and calls clickPositive only while the switch is off.
     * Every text, the image, the layout direction and the label gravity depend on whether the
     * stored language equals "zh". The dialog can always be cancelled by touching outside.
     */
    public static void showAlertDialogWithSwitchButton(Context context, IBinder iBinder, AlertDialogBtnClickListener btnClickListener) {
        // language must be non-null because every equals call below dereferences it; any value
        // other than "zh" selects the second string and the right-to-left switch row.
        String language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(context));
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.night_mode_alert_dialog, null);
        Button positiveBtn = contentView.findViewById(R.id.positiveButton);
        TextView titleView = contentView.findViewById(R.id.title);
        TextView switchTitleView = contentView.findViewById(R.id.switch_title);
        SwitchCompat switcher = contentView.findViewById(R.id.switcher);
        ImageView contentImage = contentView.findViewById(R.id.content_image);
        LinearLayout switchArea = contentView.findViewById(R.id.switch_area);

        Glide.with(context).load(language.equals("zh") ? R.drawable.change_to_night_mode_zh:R.drawable.change_to_night_mode).into(contentImage);
        // A "zh" language lays the switch row out left to right; any other language mirrors it
        // right to left, and the switch label's gravity below is mirrored to match.
        switchArea.setLayoutDirection(language.equals("zh") ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        titleView.setText(language.equals("zh") ? "夜间模式":"تۈن ھالەت");
        // The switch starts from the stored PrefUtils night-mode flag, while the button label
        // below follows Configs.NightMode; the two are read separately.
        switcher.setChecked(PrefUtils.isNightMode(PreferenceManager.getDefaultSharedPreferences(context)));
        switchTitleView.setText(language.equals("zh") ? "跟随系统深色模式":"\u0633\u06d0\u0633\u062a\u0649\u0645\u0627 \u062a\u06c8\u0646 \u06be\u0627\u0644\u0649\u062a\u0649\u06af\u06d5 \u0626\u06d5\u06af\u0649\u0634\u0649\u0634");
        // Captured once when the dialog opens; the toast chosen on a blocked button press uses
        // this value even after the switch listener has changed the label.
        boolean isNightMode = Configs.NightMode ==1;
        switchTitleView.setGravity(language.equals("zh") ? Gravity.LEFT | Gravity.CENTER_VERTICAL:Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        if (!isNightMode) {
            positiveBtn.setText(language.equals("zh") ? "开启夜间模式":"تۈن ھالەتنى ئېچىش");
        }else{
            positiveBtn.setText(language.equals("zh") ? "关闭夜间模式":"تۈن ھالەتنى ئېتىش");
        }
        // Half opacity marks the button as blocked while the switch is on; the click listener then
        // shows a toast instead of closing.
        positiveBtn.setAlpha(switcher.isChecked()?0.5f:1f);
        // On each toggle the new state is saved first and then read back. Only when it reads as on
        // does the system uiMode choose the mode: enterNightMode when the night bit is set,
        // otherwise exitNightMode, with the button label updated to match. Turning the switch off
        // only saves the flag and restores full opacity.
        switcher.setOnCheckedChangeListener((compoundButton, b) -> {
            positiveBtn.setAlpha(b?0.5f:1f);
            PrefUtils.setNightMode(PreferenceManager.getDefaultSharedPreferences(context), b);
            if (PrefUtils.isNightMode(PreferenceManager.getDefaultSharedPreferences(context))) {
                int uiMode = context.getResources().getConfiguration().uiMode;
                // The context is cast to LatinIME in both branches, so this dialog must be opened
                // with the LatinIME service as its context, or turning the switch on throws
                // ClassCastException.
                if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    ((LatinIME)context).enterNightMode();
                    positiveBtn.setText(language.equals("zh") ? "关闭夜间模式":"تۈن ھالەتنى ئېتىش");
                } else {
                    ((LatinIME)context).exitNightMode();
                    positiveBtn.setText(language.equals("zh") ? "开启夜间模式":"تۈن ھالەتنى ئېچىش");
                }
            }
        });

        // With the switch off, the dialog closes and clickPositive runs. With it on, the dialog
        // stays open and a warning toast appears, its wording chosen by isNightMode as captured
        // when the dialog opened.
        positiveBtn.setOnClickListener(view -> {
            if (!switcher.isChecked()) {
                dialog.dismiss();
                btnClickListener.clickPositive();
            } else if (isNightMode) {
                ShowToast.warning(language.equals("zh") ? "关闭跟随系统才可以关闭夜间模式" :  "\u0633\u06d0\u0633\u062a\u0649\u0645\u0649\u063a\u0627 \u0626\u06d5\u06af\u0649\u0634\u0649\u0634\u0646\u0649 \u0626\u06d0\u062a\u0649\u06cb\u06d5\u062a\u0633\u0649\u06ad\u0649\u0632 \u062a\u06c8\u0646 \u06be\u0627\u0644\u06d5\u062a\u062a\u0649\u0646 \u0686\u06d0\u0643\u0649\u0646\u06af\u0649\u0644\u0649 \u0628\u0648\u0644\u0649\u062f\u06c7!");
            }else {
                ShowToast.warning(language.equals("zh") ? "关闭跟随系统才可以开启夜间模式" :  "\u0633\u06d0\u0633\u062a\u0649\u0645\u0649\u063a\u0627 \u0626\u06d5\u06af\u0649\u0634\u0649\u0634\u0646\u0649 \u0626\u06d0\u062a\u0649\u06cb\u06d5\u062a\u0633\u0649\u06ad\u0649\u0632 \u062a\u06c8\u0646 \u06be\u0627\u0644\u06d5\u062a\u0646\u0649 \u0642\u0648\u0632\u063a\u0627\u062a\u0642\u0649\u0644\u0649 \u0628\u0648\u0644\u0649\u062f\u06c7!");
            }
        });

        dialog = new Result(context.getApplicationContext(), R.style.Theme_AppCompat_Dialog);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int)(width * 0.8);
        attributes.token = iBinder;
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        dialog.show();
        //字体
        ViewGroup content_group = contentView.findViewById(R.id.content);
        FontUtils.setSettingFont(content_group, 0);
    }

    /**
     * Holds the most recently created dialog; each show method overwrites it, and the button
     * listeners read it at click time rather than keeping their own reference.
     */
    public static Result dialog;
    /**
     * Shows a button-less loading dialog at half the screen width (a 1080 px screen gives 540 px)
     * and returns it, so the caller closes it through the returned reference, or by touching
     * outside when cancelable. The same dialog is also left in the shared field.
     */
    public static Dialog showLoadingDialog(Context context, boolean cancelable, IBinder iBinder) {
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.custom_loading_dialog, null);
        LottieAnimationView animationView = contentView.findViewById(R.id.animation_view);
        // The animation starts before the dialog is shown; setting the repeat count to INFINITE
        // afterwards still makes it loop without end.
        animationView.playAnimation();
        animationView.setRepeatCount(ValueAnimator.INFINITE);

        dialog = new Result(context.getApplicationContext(), R.style.Theme_AppCompat_Dialog);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(cancelable);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int)(width * 0.5);
        attributes.token = iBinder;
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        dialog.show();
        //字体
        ViewGroup content_group = contentView.findViewById(R.id.content);
        FontUtils.setSettingFont(content_group, 0);
        return dialog;
    }

}
