package unnamed;

import android.util.Log;

/** Writes app log lines to the system log. */
public class LogPrinter {

    public void print(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
