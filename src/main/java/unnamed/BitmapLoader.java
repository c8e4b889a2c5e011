package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Loads a picture from its address in the background; null when it cannot be read. */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    public static class LoadTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            try (InputStream in = new URL(AppState.getFullUrl(urls[0])).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
