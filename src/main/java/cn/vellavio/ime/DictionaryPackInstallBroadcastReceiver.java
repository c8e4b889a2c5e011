package cn.vellavio.ime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A dictionary pack was installed, removed or sent a new dictionary: the main dictionary loads again. */
public final class DictionaryPackInstallBroadcastReceiver extends BroadcastReceiver {
    private final LatinIME mService;

    public DictionaryPackInstallBroadcastReceiver(LatinIME service) {
        mService = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mService.resetSuggestMainDict();
    }
}
