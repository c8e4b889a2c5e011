/*
 * Receives either the audio Uri or an error text for each request.
 */
package cn.vellavio.ime.translate;

import android.net.Uri;

public interface VellavioTTSResultListener {
    void onRequestComplete(Uri uri);
    void onRequestFailed(String errorStr);
}
