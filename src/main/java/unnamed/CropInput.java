package unnamed;

import android.net.Uri;

/** A picture to crop and the aspect ratio the crop keeps. */
public class CropInput {
    public final Uri uri;
    public final int aspectX;
    public final int aspectY;

    public CropInput(Uri uri, int aspectX, int aspectY) {
        this.uri = uri;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }
}
