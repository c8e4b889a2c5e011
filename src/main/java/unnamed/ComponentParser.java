/*
 * Turns a component stream into its object with Gson, reading it as UTF-8 and closing the stream
 * once read; the four public parsers differ only in the class they ask for. find() then looks up a
 * resource by its id in a parsed list.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.vellavio.ime.bean.skin.Resource;

/**
 * Reads the custom-skin components (".global", ".key", ".sound", ".anim" files), each the JSON of
 * its component, with its resources' bytes inline as the skin files hold them.
 */
public final class ComponentParser {
    private ComponentParser() {
    }

    private static <T> T parse(InputStream is, Class<T> type) {
        try (Reader reader = new InputStreamReader(is, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static SkinResources parseGlobal(Context context, InputStream is) {
        return parse(is, SkinResources.class);
    }

    public static KeyComponent parseKey(Context context, InputStream is) {
        return parse(is, KeyComponent.class);
    }

    public static SoundComponent parseSound(Context context, InputStream is) {
        return parse(is, SoundComponent.class);
    }

    public static AnimationSet parseAnim(Context context, InputStream is) {
        return parse(is, AnimationSet.class);
    }

    static Resource find(List<Resource> resources, int id) {
        // A linear scan returns the first resource with a matching id, or null when none matches.
        for (Resource resource : resources) {
            if (resource.id == id) {
                return resource;
            }
        }
        return null;
    }
}
