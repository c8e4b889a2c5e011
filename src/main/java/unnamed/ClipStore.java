package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The keyboard's own clipboard history: texts copied while it ran, oldest first, kept on the device. */
public final class ClipStore {
    private static final String PREFS = "clip_store";
    private static final String KEY_CLIPS = "clips";
    private static ClipStore sInstance;
    private final SharedPreferences prefs;

    private ClipStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ClipStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ClipStore(context);
        }
        return sInstance;
    }

    public List<String> getClips() {
        List<String> clips = new Gson().fromJson(prefs.getString(KEY_CLIPS, "[]"), new TypeToken<List<String>>() {
        }.getType());
        return clips == null ? new ArrayList<>() : clips;
    }

    public void saveClips(List<String> clips) {
        prefs.edit().putString(KEY_CLIPS, new Gson().toJson(clips)).apply();
    }

    /** A newly copied text; a copy of a text already kept moves it to the newest place. */
    public void addClip(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        List<String> clips = getClips();
        clips.remove(text);
        clips.add(text);
        saveClips(clips);
    }
}
