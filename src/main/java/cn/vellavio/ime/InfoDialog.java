/*
 * Builds the agreement dialog for the input method: an AlertDialog showing a bundled HTML page in
 * a WebView, which can only be closed by agreeing.
 */
package cn.vellavio.ime;

import android.app.AlertDialog;
import android.content.Context;
import android.os.IBinder;
import android.webkit.WebView;

import cn.vellavio.ime.utils.DialogUtils;

/** The usage agreement, shown over the keyboard until the user agrees to it. */
public class InfoDialog {

    public static class Builder {
        private final Context context;
        private final LatinIME latinIME;

        public Builder(Context context, LatinIME latinIME) {
            this.context = context;
            this.latinIME = latinIME;
        }

        /** The dialog, attached to the keyboard's window. */
        public AlertDialog create(IBinder windowToken) {
            WebView agreement = new WebView(context);
            agreement.loadUrl("file:android_asset/web/useAgreement.html");
            // The dialog is not cancelable, so back presses and taps outside leave it open, and
            // the agree button is the only way out. Agreeing writes false under showAgreement in
            // the service's private "agreementActivity" preferences, and apply saves it
            // asynchronously.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.usage_agreement_dialog_title)
                    .setView(agreement)
                    .setCancelable(false)
                    .setPositiveButton(R.string.agree, (d, which) -> latinIME
                            .getSharedPreferences("agreementActivity", Context.MODE_PRIVATE)
                            .edit().putBoolean("showAgreement", false).apply())
                    .create();
            // The dialog gets the keyboard's window token before it is returned; the caller still
            // has to show it.
            DialogUtils.attachToKeyboardWindow(dialog, windowToken);
            return dialog;
        }
    }
}
