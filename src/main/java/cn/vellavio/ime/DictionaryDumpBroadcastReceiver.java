/*
 * Forwards a debug dump request from a broadcast to the input method this receiver was built with,
 * which handles the named dictionary.
 */
package cn.vellavio.ime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Debugging: dumps the dictionary named in the intent's "dictName" extra. */
public final class DictionaryDumpBroadcastReceiver extends BroadcastReceiver {
    private final LatinIME mLatinIme;

    public DictionaryDumpBroadcastReceiver(LatinIME latinIme) {
        mLatinIme = latinIme;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String dictName = intent.getStringExtra("dictName");
        // An intent without the extra is ignored instead of dumping with a null name.
        if (dictName != null) {
            mLatinIme.dumpDictionaryForDebug(dictName);
        }
    }
}
