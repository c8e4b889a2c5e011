package unnamed;

import android.app.Dialog;
import android.content.Context;

/** The app's plain dialog, in the given theme; its content is set by the one who shows it. */
public class Result extends Dialog {

    public Result(Context context, int themeResId) {
        super(context, themeResId);
    }
}
