/*
 * Reports help and feedback as unsupported and gives empty values for the about-keyboard entry: a
 * zero title resource id and a null intent, while showing the form does nothing.
 */
package cn.vellavio.ime.utils;

import android.content.Context;
import android.content.Intent;

public class FeedbackUtils {

    public static void showHelpAndFeedbackForm(Context appContext) {
        // Not supported; does nothing.
    }

    public static boolean isHelpAndFeedbackFormSupported() {
        return false;
    }

    public static int getAboutKeyboardTitleResId() {
        return 0;
    }

    public static Intent getAboutKeyboardIntent(Context context){

        return null;
    }
}
