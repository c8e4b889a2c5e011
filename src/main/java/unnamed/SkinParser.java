/*
 * Parses skin JSON with Gson and fits it to the screen width, multiplying the global heights and
 * each key's position and size by one factor, which is kept in skin.scale.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import cn.vellavio.ime.bean.skin.Skin;
import cn.vellavio.ime.bean.skin.SkinKey;
import cn.vellavio.ime.bean.skin.SkinKeyboard;

/**
 * Reads the custom-skin editor's preview keyboards (asset structure.json, a skin laid out 1080
 * wide) and scales their heights and keys to the screen's width.
 */
public class SkinParser {

    public Skin parse(Context context, String json, int screenWidth) {
        Skin skin = new Gson().fromJson(json, Skin.class);
        // Example: 720 / 1080 gives 0.667, so a key 162 wide becomes 108 and one at x 540 moves to
        // 360.
        float scale = screenWidth / (float) skin.global.width;
        skin.scale = scale;
        skin.global.height = Math.round(skin.global.height * scale);
        skin.global.toolbarHeight = Math.round(skin.global.toolbarHeight * scale);
        skin.global.cloudHeight = Math.round(skin.global.cloudHeight * scale);
        skin.global.keyboardHeight = Math.round(skin.global.keyboardHeight * scale);
        for (SkinKeyboard keyboard : skin.keyboards) {
            for (SkinKey key : keyboard.keys) {
                // Each value is rounded on its own, so neighbouring keys may end up a pixel apart
                // or overlapping.
                key.x = Math.round(key.x * scale);
                key.y = Math.round(key.y * scale);
                key.width = Math.round(key.width * scale);
                key.height = Math.round(key.height * scale);
            }
        }
        return skin;
    }
}
