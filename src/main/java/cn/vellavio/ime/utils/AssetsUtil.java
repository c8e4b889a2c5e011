package cn.vellavio.ime.utils;

import android.content.Context;

import java.io.File;

import cn.vellavio.ime.common.FileUtils;

/** Copies an asset out to the app's files, so that it has a path of its own. */
public final class AssetsUtil {
    private AssetsUtil() {
    }

    public static File getFilesFromAssets(Context context, String dir, String name) {
        File out = new File(new File(context.getFilesDir(), dir), name);
        out.getParentFile().mkdirs();
        FileUtils.copyAssetsFile(context, dir + "/" + name, out.getPath());
        return out;
    }
}
