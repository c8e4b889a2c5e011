package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Loads a picture from its address in the background, and hands it on on the main thread; null when it cannot be read. */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    /** Takes the loaded picture, or null. */
    public interface Loaded {
        void onLoaded(Bitmap bitmap);
    }

    public static class LoadTask extends AsyncTask<String, Void, Bitmap> {
        private final Loaded loaded;

        public LoadTask(Loaded loaded) {
            this.loaded = loaded;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            try (InputStream in = new URL(AppState.getFullUrl(urls[0])).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            loaded.onLoaded(bitmap);
        }
    }
}
