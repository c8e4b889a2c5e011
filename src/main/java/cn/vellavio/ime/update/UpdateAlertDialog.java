/*
 * Builds the popup that announces an app update, showing a title, the new version and a change
 * log, with a download button and a close button. The Builder constructor inflates the layout,
 * fills in the texts and wires both buttons, keeping the views and context in public fields.
 * create() must then be called to size and type the window before the dialog is shown. Download
 * opens the skin manager activity with an "update" extra and hides the keyboard, while close
 * records the dismissal time in shared preferences.
 */
package cn.vellavio.ime.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.R;
import cn.vellavio.ime.skinmanage.SkinMainActivity;
import cn.vellavio.ime.utils.DialogUtils;
import cn.vellavio.ime.utils.FontUtils;

public class UpdateAlertDialog extends Dialog {
    private UpdateAlertDialog(final Context context, final int themeResId) {
        super(context, themeResId);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        public View mLayout;
        public UpdateManager updateManager;
        public Context mContext;
        public ProgressBar progressBar;
        public UpdateAlertDialog mDialog;
        public LatinIME mLatinIME;
        public RelativeLayout buttonArea;
        public RelativeLayout downArea;

        /**
         * Constructor using a context for this builder and the {@link UpdateAlertDialog} it creates.
         */
        public Builder(final Context context, final LatinIME latinIME, final String title, final String info, final UpdateManager manager, final String newVer, final String locale) {
            // The dialog exists before the layout is inflated, so the layout can be attached to it
            // right away.
            mDialog = new UpdateAlertDialog(context, R.style.Theme_AppCompat_Dialog);
            // set content

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.update_popup_view, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvUpdateLog = (TextView) mLayout.findViewById(R.id.updateLog);
            // locale must be non-null; exactly "ug" gives the change log left-to-right layout, and
            // any other value gives right-to-left.
            if (locale.equals("ug")) {
                tvUpdateLog.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                tvUpdateLog.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }

            TextView tvTitle = (TextView) mLayout.findViewById(R.id.info);
            TextView tvNewVer = (TextView) mLayout.findViewById(R.id.newVer);

            tvUpdateLog.setText(info);
            tvTitle.setText(title);
            tvNewVer.setText(newVer);
            updateManager = manager;

            progressBar = (ProgressBar) mLayout.findViewById(R.id.progressBar);

            buttonArea = (RelativeLayout) mLayout.findViewById(R.id.buttonArea);
            downArea = (RelativeLayout) mLayout.findViewById(R.id.downArea);
            ((View) mLayout.findViewById(R.id.download)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The intent's target is resolved through a themed wrapper around the input
                    // method service, not through an activity.
                    intent.setClass(DialogUtils.getPlatformDialogThemeContext(latinIME), SkinMainActivity.class);
                    intent.putExtra("update", "yes");
                    // NEW_TASK is required because the activity is started from a service context
                    // rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    latinIME.startActivity(intent);
                    // Hides the keyboard window so the opened activity is not covered by it.
                    latinIME.hideWindow();
                }
            });
            ((View) mLayout.findViewById(R.id.close)).setOnClickListener(view -> {
                // mContext is only assigned near the end of the constructor, which is still in
                // time because this runs on a later click. commit writes the timestamp
                // synchronously before the dialog closes.
                SharedPreferences sp = mContext.getSharedPreferences("agreementActivity", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putLong("checkUpdateTime", System.currentTimeMillis());
                editor.commit();
                mDialog.dismiss();
            });

            mLatinIME = latinIME;
            // The constructor leaves the dialog non-cancelable, but create() later allows back-key
            // cancelling again.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mContext = context;
            FontUtils.setSettingFont((ViewGroup) mLayout.findViewById(R.id.content), 0);

        }

        /**
         * Sets the window width to 80 percent of the screen, so a 1080-pixel-wide display gives
         * 864 pixels.
         */
        public UpdateAlertDialog create() {
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            Window dialogWindow = mDialog.getWindow();
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (screenWidth * 0.8);
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            // Flips how this focusable window relates to the input method, so the dialog does not
            // become the keyboard's input target.
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // The changed width and type only take effect once the attributes are written back to
            // the window.
            dialogWindow.setAttributes(lp);
            return mDialog;
        }


    }


}
