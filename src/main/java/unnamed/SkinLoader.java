/*
 * Parses skin JSON into a Skin with Gson, from a stream or a file, rejecting input that yields no
 * skin or no keyboards.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import cn.vellavio.ime.bean.skin.Skin;

/** Reads a skin file: the skin's JSON (its colours, keyboards and keys), as the bundled default.skin holds it. */
public class SkinLoader {

    public Skin load(Context context, InputStream in) throws IOException {
        // The reader closes the stream on every path; empty input makes Gson return null, which is
        // reported as "not a skin".
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Skin skin = new Gson().fromJson(reader, Skin.class);
            if (skin == null || skin.keyboards == null) {
                throw new IOException("not a skin");
            }
            return skin;
        } catch (com.google.gson.JsonParseException e) {
            throw new IOException(e);
        }
    }

    public Skin load(Context context, File file) throws IOException {
        return load(context, new FileInputStream(file));
    }
}
