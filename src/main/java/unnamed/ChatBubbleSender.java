/*
 * A sender is made through Builder with the keyboard service, an optional bubble and an optional
 * callback. send downloads the bubble's picture with Glide, stores it as a PNG in the app's files
 * and records that path on the bubble before running the callback. sendText later reads that saved
 * path to paint the bubble behind the text, then hands the finished bitmap to PictureSender.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.bean.ChatBubbleDataBean;

/**
 * Chat bubbles: picking one (send) makes it the compose bar's bubble; sending a text (sendText)
 * draws the text on the chosen bubble and sends that picture to the app being typed in.
 */
public final class ChatBubbleSender {
    private final LatinIME ime;
    private final ChatBubbleDataBean bean;
    private final Runnable onSend;

    private ChatBubbleSender(Builder builder) {
        ime = builder.ime;
        bean = builder.bean;
        onSend = builder.onSend;
    }

    /** The bubble is picked: its picture is kept in the app's files, then the one who built the sender is told. */
    public void send() {
        // With no bubble or no picture address there is nothing to download, so the pick completes
        // at once.
        if (bean == null || bean.getUrl() == null) {
            picked();
            return;
        }
        Glide.with(ime).asBitmap().load(AppState.getFullUrl(bean.getUrl())).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The file name comes from the address's hash in hex, so picking the same bubble
                // again overwrites the same file.
                File kept = new File(ime.getFilesDir(), "bubble_" + Integer.toHexString(bean.getUrl().hashCode()) + ".png");
                try (FileOutputStream out = new FileOutputStream(kept)) {
                    resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                    bean.setSaveFilePath(kept.getPath());
                } catch (IOException e) {
                    // picked without its picture: the text goes on a plain bubble
                }
                // Runs whether or not the file was written; without a saved path, sendText falls
                // back to a solid colour.
                picked();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                picked();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void picked() {
        if (onSend != null) {
            onSend.run();
        }
    }

    /** The text on the chosen bubble (or a plain one), sent as a picture; false when it cannot be sent. */
    public boolean sendText(String text) {
        // Without a bubble from the builder, the one stored in the default preferences is used. If
        // that is null too, size 20, white text and the default typeface apply.
        ChatBubbleDataBean bubble = bean != null ? bean
                : PrefUtils.getBackgroundBean(PreferenceManager.getDefaultSharedPreferences(ime));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float density = ime.getResources().getDisplayMetrics().density;
        paint.setTextSize((bubble == null ? 20 : bubble.getTextSize()) * density);
        paint.setColor(Color.parseColor(bubble == null ? "#FFFFFF" : bubble.getTextColor()));
        if (bubble != null) {
            paint.setTypeface(Typeface.createFromAsset(ime.getAssets(), "fonts/" + bubble.getTextTypeFace()));
        }
        // With density 2, padding is 48 px, so a text measuring 200 px gives a picture 296 px
        // wide. Its height is the font spacing plus 96 px.
        int padding = (int) (24 * density);
        int width = (int) paint.measureText(text) + 2 * padding;
        int height = (int) (paint.getFontSpacing() + 2 * padding);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Bitmap background = bubble == null || bubble.getSaveFilePath() == null ? null
                : BitmapFactory.decodeFile(bubble.getSaveFilePath());
        if (background != null) {
            canvas.drawBitmap(Bitmap.createScaledBitmap(background, width, height, true), 0, 0, null);
        } else {
            canvas.drawColor(0xFF1E88E5);
        }
        // The baseline sits one ascent below the top padding, because ascent is negative and
        // measured from the baseline.
        canvas.drawText(text, padding, padding - paint.ascent(), paint);
        return PictureSender.send(ime, picture);
    }

    public static class Builder {
        private final LatinIME ime;
        private ChatBubbleDataBean bean;
        private Runnable onSend;

        public Builder(LatinIME ime) {
            this.ime = ime;
        }

        public Builder setBean(ChatBubbleDataBean bean) {
            this.bean = bean;
            return this;
        }

        public Builder onSend(Runnable onSend) {
            this.onSend = onSend;
            return this;
        }

        public ChatBubbleSender build() {
            return new ChatBubbleSender(this);
        }
    }
}
