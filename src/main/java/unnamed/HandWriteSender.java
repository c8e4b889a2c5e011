package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import cn.vellavio.ime.LatinIME;

/** The handwriting pad's picture: the strokes or the editor's text over the chosen paper, sent to the app being typed in. */
public final class HandWriteSender {
    private final LatinIME ime;

    private HandWriteSender(Builder builder) {
        ime = builder.ime;
    }

    /** False when there is nothing to send or it cannot be sent. */
    public boolean send(Drawable background, Bitmap picture) {
        if (picture == null) {
            return false;
        }
        Bitmap sent = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sent);
        if (background != null) {
            background.setBounds(0, 0, sent.getWidth(), sent.getHeight());
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawBitmap(picture, 0, 0, null);
        return PictureSender.send(ime, sent);
    }

    public static final class Builder {
        private final LatinIME ime;

        public Builder(LatinIME ime) {
            this.ime = ime;
        }

        public HandWriteSender build() {
            return new HandWriteSender(this);
        }
    }
}
