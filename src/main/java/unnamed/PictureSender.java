/*
 * Writes a bitmap as a PNG file in the keyboard's cache, then starts an ACTION_SEND intent that
 * offers the file as a FileProvider content URI with read access granted. When the focused
 * editor's package is known, the intent is aimed at that app. The result is false only when
 * writing the file fails.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.vellavio.ime.LatinIME;

/** Sends a picture to the app being typed in, through the system's share to that app. */
final class PictureSender {

    private PictureSender() {
    }

    static boolean send(LatinIME ime, Bitmap picture) {
        // Prefers the external cache and falls back to the internal one when it is unavailable;
        // the millisecond timestamp gives each picture its own name.
        File file = new File(ime.getExternalCacheDir() != null ? ime.getExternalCacheDir() : ime.getCacheDir(),
                "picture_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write failure nothing is sent, and the caller gets false.
            return false;
        }
        EditorInfo editorInfo = ime.getCurrentInputEditorInfo();
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ime, ime.getPackageName(), file))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Without a focused editor or its package name, the intent is left open to any app that
        // handles it.
        if (editorInfo != null && editorInfo.packageName != null) {
            send.setPackage(editorInfo.packageName);
        }
        // NEW_TASK, set above, lets the input method service start an activity.
        ime.startActivity(send);
        return true;
    }
}
