package unnamed;

/** Dialog callbacks the app uses in many places. */
public final class DialogDefaults {
    /** Closes the dialog. */
    public static final GuideDialogs.ButtonCallback DEFAULT_CALLBACK = (dialog, button) -> dialog.dismiss();

    private DialogDefaults() {
    }
}
