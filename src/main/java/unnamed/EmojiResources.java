/*
 * Lists the built-in categories, each with a JSON animation and a text asset under emoji/.
 * getEmojiNames reads a category's source into names. Each name is then turned into its text or
 * its drawable id.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The built-in emoji: the categories, each listing its emoji by name in an asset. A name is the
 * emoji's code points in hex joined by '-', and its picture is the drawable "emoji_" + name with
 * '_' for '-'.
 */
public final class EmojiResources {
    /**
     * getCategories returns the categories in this order.
     */
    private static final String[] CATEGORIES = {"wechat", "smileys", "animals", "food", "symbols"};

    private EmojiResources() {
    }

    public static List<EmojiCategory> getCategories(Context context) {
        List<EmojiCategory> categories = new ArrayList<>();
        for (String name : CATEGORIES) {
            categories.add(new EmojiCategory(name, "emoji/" + name + ".json", "emoji/" + name + ".txt"));
        }
        return categories;
    }

    public static List<String> getEmojiNames(Context context, String source) {
        try (InputStream in = context.getAssets().open(source)) {
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            String names = new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8).trim();
            // Names may be separated by any whitespace. A blank asset gives an empty list rather
            // than the single empty name that split would return.
            return names.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names.split("\\s+")));
        } catch (IOException e) {
            // A missing or unreadable asset also gives an empty list.
            return new ArrayList<>();
        }
    }

    public static String getEmojiText(String name) {
        StringBuilder text = new StringBuilder();
        for (String codePoint : name.split("-")) {
            // Each hex part becomes one code point, so "1f600" yields 0x1F600, which is stored as
            // a surrogate pair.
            text.appendCodePoint(Integer.parseInt(codePoint, 16));
        }
        return text.toString();
    }

    public static int getDrawableId(String resourceName) {
        Context context = AppState.getContext();
        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }
}
