package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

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

    /** The bubble is picked: the one who built the sender is told. */
    public void send() {
        if (onSend != null) {
            onSend.run();
        }
    }

    /** The text on the chosen bubble (or a plain one), sent as a picture; false when it cannot be sent. */
    public boolean sendText(String text) {
        ChatBubbleDataBean bubble = bean != null ? bean
                : PrefUtils.getBackgroundBean(PreferenceManager.getDefaultSharedPreferences(ime));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float density = ime.getResources().getDisplayMetrics().density;
        paint.setTextSize((bubble == null ? 20 : bubble.getTextSize()) * density);
        paint.setColor(Color.parseColor(bubble == null ? "#FFFFFF" : bubble.getTextColor()));
        if (bubble != null) {
            paint.setTypeface(Typeface.createFromAsset(ime.getAssets(), "fonts/" + bubble.getTextTypeFace()));
        }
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
