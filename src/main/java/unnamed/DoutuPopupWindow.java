/*
 * Built through Builder with the input method and a callback, then given its data by setData()
 * before show(). show() puts an OK/Cancel dialog over the keyboard with the picture loaded into
 * it. Cancel reports onClose, and OK runs send(), which loads the picture again as a bitmap, draws
 * the keyword on it and passes it to PictureSender, reporting onError on failure.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.utils.DialogUtils;
import cn.vellavio.ime.bean.DoutuEmojiDataBean;

/** The doutu preview over the keyboard: the picture with the keyword on it, to send or to close. */
public final class DoutuPopupWindow {
    private final LatinIME ime;
    private final PopupCallback callback;
    private DoutuEmojiDataBean data;

    private DoutuPopupWindow(Builder builder) {
        ime = builder.ime;
        callback = builder.callback;
    }

    public void setData(DoutuEmojiDataBean data) {
        this.data = data;
    }

    public Dialog show() {
        ImageView preview = new ImageView(ime);
        AlertDialog dialog = new AlertDialog.Builder(ime)
                .setView(preview)
                .setPositiveButton(android.R.string.ok, (d, which) -> send())
                .setNegativeButton(android.R.string.cancel, (d, which) -> callback.onClose())
                .create();
        Glide.with(ime).load(AppState.getFullUrl(data.url)).into(preview);
        // An input method has no activity window, so the dialog is given the keyboard window's
        // token before it is shown.
        IBinder token = ime.getWindow().getWindow().getDecorView().getWindowToken();
        DialogUtils.attachToKeyboardWindow(dialog, token);
        dialog.show();
        return dialog;
    }

    /** The picture with the keyword drawn where the data places it (on a 240 grid), sent to the app. */
    private void send() {
        Glide.with(ime).asBitmap().load(AppState.getFullUrl(data.url)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A mutable ARGB_8888 copy is drawn on, since a Canvas needs a mutable bitmap and
                // the loaded one may not be.
                Bitmap picture = resource.copy(Bitmap.Config.ARGB_8888, true);
                if (data.have_word != 0) {
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.parseColor(data.color));
                    // Sizes and positions are on a 240-unit grid scaled to the picture: with
                    // textSize 20 on a 480-pixel-wide picture, the text is 40 px, and x_axis "60"
                    // becomes x = 120.
                    paint.setTextSize(data.textSize * picture.getWidth() / 240f);
                    paint.setTypeface(Typeface.createFromAsset(ime.getAssets(), "fonts/" + data.getFont()));
                    // The y value is the text's baseline.
                    new Canvas(picture).drawText(callback.getKeyword(),
                            Float.parseFloat(data.x_axis) * picture.getWidth() / 240f,
                            Float.parseFloat(data.y_axis) * picture.getHeight() / 240f, paint);
                }
                // onClose runs after a send whether or not it succeeded, following onError on
                // failure.
                if (!PictureSender.send(ime, picture)) {
                    callback.onError();
                }
                callback.onClose();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load reports onError only; no onClose follows.
                callback.onError();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * build() copies the callback as set; the dialog's buttons and send() call it without a null
     * check.
     */
    public static class Builder {
        private final LatinIME ime;
        private PopupCallback callback;

        public Builder(LatinIME ime) {
            this.ime = ime;
        }

        public Builder setCallback(PopupCallback callback) {
            this.callback = callback;
            return this;
        }

        public DoutuPopupWindow build() {
            return new DoutuPopupWindow(this);
        }
    }
}
