/*
 * Holds the confirm callback until create(), which makes a new SkinFinishDialog with the context
 * and that callback each time; if setOnConfirm was never called, the callback passed is null.
 */
package unnamed;

import android.content.Context;

import java.util.function.Consumer;

/** Builds the dialog that names a new custom skin. */
public class CreateSkinDialogBuilder {
    private final Context context;
    private Consumer<String> onConfirm;

    public CreateSkinDialogBuilder(Context context) {
        this.context = context;
    }

    public void setOnConfirm(Consumer<String> onConfirm) {
        this.onConfirm = onConfirm;
    }

    public SkinFinishDialog create() {
        return new SkinFinishDialog(context, onConfirm);
    }
}
