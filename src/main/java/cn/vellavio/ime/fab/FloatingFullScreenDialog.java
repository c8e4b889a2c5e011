/*
 * Declares a full-screen dialog that only subclasses can create, through its protected
 * constructor, and an abstract builder whose title and message setters return the builder for
 * chaining.
 */
package cn.vellavio.ime.fab;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

public class FloatingFullScreenDialog extends AppCompatDialog {

    protected FloatingFullScreenDialog(Context context) {
        super(context);
    }

    public static abstract class FullScreenDialogBuilder {

        public abstract FullScreenDialogBuilder setTitle(@NonNull String title);

        public abstract FullScreenDialogBuilder setMessage(@NonNull String text);

    }

}
