/*
 * An ActivityResultContract for the system crop screen: createIntent passes the picture, its
 * aspect ratio and where to write the result, and parseResult turns the answer into the cropped
 * picture's Uri.
 */
package cn.vellavio.ime.customskin.cropImage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

import unnamed.CropInput;

/** Asks the system's crop screen to cut a picture to the given aspect ratio; gives the cut picture. */
public class CropImage extends ActivityResultContract<CropInput, Uri> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, CropInput input) {
        return new Intent("com.android.camera.action.CROP").setDataAndType(input.uri, "image/*")
                .putExtra("crop", "true").putExtra("aspectX", input.aspectX).putExtra("aspectY", input.aspectY)
                .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, input.uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // A cancelled crop or a missing answer intent gives null, so callers must check the Uri.
        if (resultCode != android.app.Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getData();
    }
}
