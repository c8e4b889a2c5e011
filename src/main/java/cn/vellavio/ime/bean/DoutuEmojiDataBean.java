/*
 * Describes one downloadable sticker image and, when have_word is 1, the text drawn on it: color,
 * font, size and an x/y position, with fallbacks applied by the getters. The downloaded file and
 * its name are set later through the setDownloaded... setters and read back through
 * getDownloadFile and getDownloadFileName.
 */
package cn.vellavio.ime.bean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import unnamed.AppState;

public class DoutuEmojiDataBean implements Serializable {

    public String color;
    public File mDownloadFile;
    public String font;
    public int have_word;
    public String mDownloadFileName;
    public int textSize;
    public String url;
    public String x_axis;
    public String y_axis;

    public String getColor() {
        if(color == null || color.isEmpty()) return "#FFFFFF";
        if(!color.startsWith("#")) return "#FFFFFF";
        return color;
    }

    public File getDownloadFile() {
        return mDownloadFile;
    }

    public String getDownloadFileName() {
        return mDownloadFileName;
    }

    public String getFont() {
        if(font == null || font.isEmpty()) return "vellavio22doutu.otf";
        // Returns the default for a null name, a name with no extension or a missing asset, so the
        // result is never null.
        String[] strings = font.split("\\.");
        if(strings.length < 2) return "vellavio22doutu.otf";
        try {
            // only checks that the font exists in the assets
            InputStream inputStream = AppState.getContext().getAssets().open("fonts/"+font);
            if(inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "vellavio22doutu.otf";
        }
        return font;
    }

    public int getHaveWord() {
        return have_word;
    }

    public int getTextSize() {
        // A size of 0, the int default when unset, becomes 20; negative sizes are returned
        // unchanged.
        if(textSize == 0) return 20;
        return textSize;
    }

    public String getUrl() {
        return url;
    }

    public int getXAxis() {
        if(x_axis != null) {
            // Rounding x - 0.5 floors the value: "12.7" gives 12, "12.0" gives 12 and "-1.2" gives
            // -2; a non-numeric string throws NumberFormatException.
            return Math.round(Float.parseFloat(x_axis) -0.5f);
        }
        return 0;
    }

    public int getYAxis() {
        if(y_axis != null) {
            return Math.round(Float.parseFloat(y_axis) -0.5f);
        }
        return 0;
    }

    public boolean isHaveWord() {
        // Only exactly 1 counts; 0, 2 or any other value means the image carries no text.
        return 1 == getHaveWord();
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDownloadedFile(File downloadedFile) {
        this.mDownloadFile = downloadedFile;
    }

    public void setDownloadedFileName(String downloadedFileName) {
        this.mDownloadFileName = downloadedFileName;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setHave_word(int have_word) {
        this.have_word = have_word;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
