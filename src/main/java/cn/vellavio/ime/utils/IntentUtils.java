package cn.vellavio.ime.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** Intents to screens of the system that the app sends the user to. */
public final class IntentUtils {
    /** What is picked: a picture. */
    public static final int INTENT_PIC = 1001;

    private IntentUtils() {
    }

    /** The system screen that picks the languages (subtypes) of this keyboard. */
    public static Intent getInputLanguageSelectionIntent(String inputMethodId, int flagsForSubtypeSettings) {
        return new Intent(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS)
                .putExtra(Settings.EXTRA_INPUT_METHOD_ID, inputMethodId)
                .addFlags(flagsForSubtypeSettings);
    }

    /**
     * Lets the user pick a picture (type INTENT_PIC); the result comes to the activity under
     * requestCode. Only one picture is picked, from the gallery, as it is, when single is true;
     * otherwise several.
     */
    public static void toPictureSelector(Activity activity, int type, boolean single, boolean camera,
                                         boolean crop, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
