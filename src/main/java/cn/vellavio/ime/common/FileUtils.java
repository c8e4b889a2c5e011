/*
 * Helpers for the input method's file work: picking a cache folder, reading text files, making and
 * deleting files and folders, copying assets out to real files, and moving, renaming and appending
 * to files. Skin sounds and fonts are written from in-memory resource bytes into app-specific
 * external folders. Each copy*Sounds method clears its temp folder before writing through
 * copySoundFile, and copySkinFont also sets the shared Configs.SkinFont. PDF pages are rendered to
 * JPEG. Most methods catch I/O failures and report them through a false, empty or unchanged result
 * rather than throwing.
 */
package cn.vellavio.ime.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;

import cn.vellavio.ime.bean.skin.Resource;
import cn.vellavio.ime.bean.skin.Skin;
import cn.vellavio.ime.bean.skin.SkinKeyboard;
import cn.vellavio.ime.bean.skin.Sound;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import unnamed.PdfCore;
import unnamed.SoundPack;
import unnamed.PdfDocument;
import unnamed.PdfPage;

public class FileUtils {

    public static final String TAG = "FileUtils";

    /**
     * 获取缓存路径
     */
    public static File getCacheDir(Context context) {
        // The external cache is used only when the storage state is exactly MEDIA_MOUNTED; any
        // other state falls back to the internal cache.
        File file;
        if (hasExternalStorage()) {
            file = context.getExternalCacheDir();
        } else {
            file = context.getCacheDir();
        }
        // The result of mkdirs is not checked, so the folder is returned whether or not it could
        // be created.
        if (!file.exists())
            file.mkdirs();
        return file;
    }

    public static boolean hasExternalStorage() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns the first line that StringUtils.checkNull accepts, or null once the stream ends
     * without one. The reader uses the platform default charset and is not closed here, so the
     * caller still owns the stream.
     */
    public static String extractStringFromTXT(InputStream fis) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            if (StringUtils.checkNull(line)) {
                return line;
            }
        }
        return null;
    }

    /**
     * 在SD卡上创建文件
     */
    public static File makeFilePath(String filePath, String fileName) {
        // The path is plain concatenation, so filePath must end with a separator: "/a/b/" plus
        // "c.txt" gives /a/b/c.txt, but "/a/b" gives /a/bc.txt. Errors are printed and the File is
        // still returned, even if it was not created.
        makeRootDirectory(filePath);
        File file = null;
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 删除筛选器 倒行文件夹内的文件
     */
    public static boolean deleteFilteredFiles(File root, FilenameFilter filter) {
        // Returns false for a non-directory or when listing fails. Otherwise it returns true only
        // if every top-level entry matched by the filter was deleted, each along with its whole
        // subtree.
        if (!root.isDirectory()) {
            return false;
        }
        boolean allSuccessful = true;
        File[] list = root.listFiles(filter);
        if (null == list) {
            return false;
        }
        for (File f : list) {
            if (!deleteRecursively(f)) {
                allSuccessful = false;
            }
        }
        return allSuccessful;
    }

    /**
     * 在SD卡上创建目录
     */
    public static void makeRootDirectory(String dirPath) {
        File file;
        try {
            file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            // Creation errors are swallowed, so callers see no sign of failure.
            String msg = "error:" + e;
        }
    }

    /**
     * 递归删除文件夹中的文件
     */
    public static boolean deleteRecursively(File file) {
        // Children are deleted first so the directory is empty before its own delete. Their
        // results are ignored, so a failed child shows up only as this delete returning false.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (null != children) {
                for (File f : children) {
                    FileUtils.deleteRecursively(f);
                }
            }
        }
        return file.delete();
    }

    public static String getFileContent(File file) {
        String content = "";
        // Only names ending in "txt" are read, with no dot required, so "notestxt" also matches.
        // Every line gets "\n", which adds a trailing newline even if the file had none. A missing
        // file yields "", and a read error resets the content to "".
        if (!file.isDirectory()) {
            if (file.getName().endsWith("txt")) {
                try (InputStream instream = new FileInputStream(file)) {
                    InputStreamReader inputreader
                            = new InputStreamReader(instream, "UTF-8");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    while ((line = buffreader.readLine()) != null) {
                        content += line + "\n";
                    }
                } catch (java.io.FileNotFoundException e) {

                } catch (IOException e) {
                    content = "";
                    e.getMessage();
                }
            }
        }
        return content;
    }

    /**
     * Works like the File overload but accepts names ending in "ini" and returns "" at once for a
     * directory.
     */
    public static String getFileContent(String file) {
        String content = "";
        File f = new File(file);
        if (f.isDirectory()) {
            return content;
        }
        if (f.getName().endsWith("ini")) {
            try (InputStream instream = new FileInputStream(f)) {
                InputStreamReader inputreader
                        = new InputStreamReader(instream, "UTF-8");
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
            } catch (java.io.FileNotFoundException e) {

            } catch (IOException e) {
                content = "";
                e.getMessage();
            }
        }
        return content;
    }

    /**
     * 将一个InputStream里面的数据写入到SD卡中
     */
    public static void copyFiles(Context context, String localPath, File localFile) {
        // Copies the asset at localPath over localFile in 1 KB chunks. Failures are only printed,
        // so the caller cannot tell a partial copy from a full one.
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getApplicationContext().getAssets().open(localPath);
            outputStream = new FileOutputStream(localFile.getAbsolutePath());
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param context
     * @param assertName  要复制的asset文件夹下的文件名
     * @param outFileName 要复制出去的文件的文件名
     * @return true if succeed
     */
    public static boolean copyAssetsFile(Context context, String assertName, String outFileName) {
        // Returns true only after the whole asset is copied and flushed. On any IOException it
        // returns false, and the output file may be left partly written.
        File file = new File(outFileName);
        try (InputStream istream = context.getAssets().open(assertName);
             FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = istream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将Assets 中的资源文件转存为真实文件
     */
    public static String copyAssetAndWrite(Context context, String name) {
        try {
            File cacheDir = getCacheDir(context);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outputFile = new File(cacheDir, name);
            if (!outputFile.exists()) {
                boolean res = outputFile.createNewFile();
                if (!res) {
                    return "";
                }
            } else {
                // A file longer than 10 bytes counts as already copied and is returned as is. An
                // existing file of 10 bytes or less is copied again from the asset.
                if (outputFile.length() > 10) {//表示已经写入一次
                    return outputFile.getAbsolutePath();
                }
            }
            // The asset is read from the vellavio_emotion folder under the same name as the cache
            // file. Failures at any step end with "".
            try (InputStream is = context.getResources().getAssets().open("vellavio_emotion/" + name);
                 FileOutputStream fos = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
            }
            return outputFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static byte[] readFileByBytes(String fileName) {
        File file = new File(fileName);
        InputStream in;
        // The buffer is sized from file.length() cast to int. A missing file has length 0, and any
        // open or read error returns a new empty array.
        byte[] tempBytes = new byte[(int) file.length()];
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            in.read(tempBytes, 0, tempBytes.length);//读取文件中的内容到tempbytes中
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return new byte[0];
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
        return tempBytes;
    }

    public static void clearTempSounds(Context context) {
        // The clear* methods delete only the direct entries of the named app-specific external
        // folder. A non-empty subfolder stays because File.delete fails on it.
        File[] contents = context.getExternalFilesDir("TempSounds").listFiles();
        for (File f : contents) {
            f.delete();
        }
    }

    public static void clearKeyboardSplashTempSounds(Context context) {
        File[] contents = context.getExternalFilesDir("SplashTempSounds").listFiles();
        for (File f : contents) {
            f.delete();
        }
    }

    public static void clearTempCustomSounds(Context context) {
        File[] contents = context.getExternalFilesDir("TempCustomSounds").listFiles();
        for (File f : contents) {
            f.delete();
        }
    }

    public static void clearTempFont(Context context) {
        File[] contents = context.getExternalFilesDir("TempFont").listFiles();
        for (File f : contents) {
            f.delete();
        }
    }

    /**
     * The temp folder is cleared first so sounds from an earlier pack do not remain. Each sound is
     * written as Sound<sound id>, with .wav for resource type 202 and .mp3 for any other type.
     */
    public static void copyCustomSounds(Context context, SoundPack soundPack) {
        File soundPath = context.getExternalFilesDir("TempCustomSounds");
        String path = soundPath.getAbsolutePath();
        clearTempCustomSounds(context);
        for (Sound sound : soundPack.sounds) {
            Resource resource = soundPack.getResourceById(sound.resId);
            String ext;
            if (resource.type == 202) ext = ".wav";
            else ext = ".mp3";
            String fileName = path + "/Sound" + sound.id + ext;
            copySoundFile(resource.data, fileName);
        }
    }

    /**
     * Uses the same name rule as skinSoundFile, so a later lookup through that method finds the
     * file written here.
     */
    public static void copySkinSounds(Context context, Skin activeSkin) {
        clearTempSounds(context);
        for (Sound sound : activeSkin.sounds) {
            copySoundFile(activeSkin.getResourceById(sound.resId).data, skinSoundFile(context, activeSkin, sound).getPath());
        }
    }

    /** Where copySkinSounds puts a sound of the skin in use: Sound<id>.wav for a WAV resource (type 202), else .mp3. */
    public static File skinSoundFile(Context context, Skin skin, Sound sound) {
        String ext = skin.getResourceById(sound.resId).type == 202 ? ".wav" : ".mp3";
        return new File(context.getExternalFilesDir("TempSounds"), "Sound" + sound.id + ext);
    }

    /**
     * Keyboards with splashSoundResId 0 have no splash sound and are skipped.
     */
    public static void copyKeyboardSplashSounds(Context context, Skin activeSkin) {
        File soundPath = context.getExternalFilesDir("SplashTempSounds");
        String path = soundPath.getAbsolutePath();
        clearKeyboardSplashTempSounds(context);
        for (SkinKeyboard keyboard : activeSkin.keyboards) {
            if (keyboard.splashSoundResId == 0) {
                continue;
            }
            Resource resource = activeSkin.getResourceById(keyboard.splashSoundResId);
            String ext;
            if (resource.type == 202) ext = ".wav";
            else ext = ".mp3";
            // Files are named by resource id, not by keyboard, so keyboards sharing a resource
            // share one file. Because the folder was just cleared, the exists check only skips
            // those repeats within this run.
            String fileName = path + "/Sound" + resource.id + ext;
            File ioFile = new File(fileName);
            if (ioFile.exists()) {
                continue;
            }
            copySoundFile(resource.data, fileName);
        }
    }

    public static void copy(File from, File to) throws IOException {
        // REPLACE_EXISTING overwrites the target. java.nio.file is only available from Android API
        // level 26.
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * The whole array replaces any existing content. On failure the partial file is deleted, so
     * callers can use the file's existence as the success signal, which copySkinFont does.
     */
    public static void copySoundFile(byte[] data, String fileName) {
        File file = new File(fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
        } catch (IOException e) {
            file.delete();
            e.printStackTrace();
        }
    }

    public static void copySkinFont(Context context, Skin skin) {
        // A skin with no fonts uses the bundled asset font. Otherwise only the first font entry is
        // used.
        if (skin.fonts.size() < 1) {
            Configs.SkinFont = Typeface.createFromAsset(context.getAssets(), "fonts/VellavioSkin.ttf");
            return;
        }
        File soundPath = context.getExternalFilesDir("TempFont");
        String path = soundPath.getAbsolutePath();
        clearTempFont(context);
        Resource resource = skin.getResourceById(skin.fonts.get(0).resId);
        String ext;
        // Type 302 maps to .eot and 303 to .otf; any other type is treated as .ttf. The file is
        // always named Font plus that extension.
        if (resource.type == 302) ext = ".eot";
        else if (resource.type == 303) ext = ".otf";
        else ext = ".ttf";
        String fileName = path + "/Font" + ext;
        copySoundFile(resource.data, fileName);
        // This check works because copySoundFile deletes the file when writing fails, and then the
        // bundled font is used instead.
        if (!new File(fileName).exists()) {
            Configs.SkinFont = Typeface.createFromAsset(context.getAssets(), "fonts/VellavioSkin.ttf");
            return;
        }
        Configs.SkinFont = Typeface.createFromFile(fileName);
    }

    /**
     * The move is a copy followed by a delete, and both paths are joined to fileName by
     * concatenation, so oldPath and newPath need trailing separators. Any exception returns false.
     */
    public static boolean moveFile(String oldPath, String fileName, String newPath) {
        try {
            File destDir = new File(newPath);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            try (InputStream inStream = new FileInputStream(oldPath + fileName);
                 FileOutputStream fs = new FileOutputStream(newPath + fileName)) {
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteCount);
                }
                fs.flush();
            }
            // The delete result is ignored, so true is returned even if the source file remains.
            new File(oldPath + fileName).delete();
            return true;
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * 文件重命名
     *
     * @param oldFile 老文件
     * @param newFile 新文件
     * @return 是否重命名成功
     */
    public static boolean renameTo(File oldFile, File newFile) {
        // Any existing target is deleted before the rename. If the rename then fails, the old
        // target is already gone and false is returned.
        newFile.delete();
        return oldFile.renameTo(newFile);
    }

    public static String skinDir(Context context) {
        File file;
        // The folder lives under the app-specific external files directory named skin.
        file = context.getExternalFilesDir("skin");
        return file.getAbsolutePath();
    }

    public static boolean convertPDFToImage(Context context, String pdfPath, String savePath) {
        PdfDocument document = new PdfDocument(new PdfCore());

        document.setContentResolver(context.getContentResolver());

        document.setSource(Uri.fromFile(new File(pdfPath)));
        int pages = document.getPageCount();

        for (int i = 0; i < pages; i++) {
            PdfPage pdfPage = document.openPage(i);
            RectF cropBounds = new RectF(0, 0, 1, 1);
            // Each page is scaled to fit within 1080 by 1920 while keeping its aspect ratio. For a
            // 612 by 792 page, 1080/612 ≈ 1.765 is below 1920/792 ≈ 2.424, so the bitmap is about
            // 1080 by 1397.
            double scale = Math.min((double) 1080 / (double) pdfPage.getWidth(), (double) 1920 / (double) pdfPage.getHeight());
            int width = (int) (pdfPage.getWidth() * scale);
            int height = (int) (pdfPage.getHeight() * scale);
            Bitmap pdfBitmap = pdfPage.renderBitmap(width, height, cropBounds);

            // The .image folder under savePath is created on the first page if needed.
            File externalFolder = new File(savePath, ".image");
            if (!externalFolder.exists()) {
                externalFolder.mkdirs();
            }
            File convertedImage = new File(externalFolder.getPath() + File.separator, "convertedImage.jpeg");

            try {
                FileOutputStream outputStream = new FileOutputStream(convertedImage);
                int quality = 100;
                // JPEG is written at quality 100. The first IOException returns false, and pages
                // written before it stay on disk.
                pdfBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.close();
            } catch (IOException e) {

                e.getLocalizedMessage();
                return false;
            }

        }
        return true;
    }

    /**
     * Appends strcontent plus CRLF to filePath + fileName, so filePath must end with a separator.
     * The text is encoded with the platform default charset.
     */
    public static void writeTxtToFile(String strcontent, String filePath, String fileName) {
        //生成文件夹之后，再生成文件
        makeFilePath(filePath, fileName);

        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                String msg = "Create the file:" + strFilePath;
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" makes each content write reach storage before write returns. Seeking to
            // the current length turns the write into an append.
            try (RandomAccessFile raf = new RandomAccessFile(file, "rwd")) {
                raf.seek(file.length());
                raf.write(strContent.getBytes());
            }
        } catch (Exception e) {
            // Write errors are swallowed, so the caller is not told when the append fails.
            String msg = "Error on write File:" + e;
        }
    }

}
