/*
 * Builds the copy-to-translate result dialog in code: the Builder creates the dialog and a white
 * vertical layout holding the message, the read-aloud switch, the copy button and the close
 * button, from top to bottom. Callers chain the setters to fill in text and listeners, then call
 * create, which returns the dialog made in the constructor; showing it is left to the caller.
 */
package cn.vellavio.ime.copytotranslate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/** The copy-to-translate result: the translation, a read-aloud switch, a copy button and a close button. */
public class TranslateDialog extends Dialog {

    public TranslateDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final TranslateDialog dialog;
        private final TextView message;
        private final Switch voiceSwitch;
        private final Button copyButton;
        private final Button closeButton;

        public Builder(Context context) {
            dialog = new TranslateDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(0xFFFFFFFF);
            message = new TextView(context);
            voiceSwitch = new Switch(context);
            voiceSwitch.setText("🔊");
            copyButton = new Button(context);
            // The buttons use the platform's copy and cancel strings, so their labels follow the
            // device language.
            copyButton.setText(android.R.string.copy);
            closeButton = new Button(context);
            closeButton.setText(android.R.string.cancel);
            layout.addView(message);
            layout.addView(voiceSwitch);
            layout.addView(copyButton);
            layout.addView(closeButton);
            dialog.setContentView(layout);
        }

        /** The copy button. */
        public Builder setButton(View.OnClickListener listener) {
            copyButton.setOnClickListener(listener);
            return this;
        }

        public Builder setClose(View.OnClickListener listener) {
            // The close button has no listener of its own, so the dialog stays open unless the
            // given listener dismisses it.
            closeButton.setOnClickListener(listener);
            return this;
        }

        /** The read-aloud switch. */
        public Builder setSlideSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
            voiceSwitch.setOnCheckedChangeListener(listener);
            return this;
        }

        public Builder setMessage(String text) {
            message.setText(text);
            return this;
        }

        public Builder setSwitchOn(boolean on) {
            // setChecked calls the switch's change listener when the state flips, so call this
            // before setSlideSwitchListener if that listener should not fire for the first state.
            voiceSwitch.setChecked(on);
            return this;
        }

        public TranslateDialog create() {
            return dialog;
        }
    }
}
