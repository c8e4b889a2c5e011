package cn.vellavio.ime.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Copies an asset out to the app's files, so that it has a path of its own. */
public final class AssetsUtil {
    private AssetsUtil() {
    }

    public static File getFilesFromAssets(Context context, String dir, String name) {
        File out = new File(new File(context.getFilesDir(), dir), name);
        out.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(dir + "/" + name)) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }
}
