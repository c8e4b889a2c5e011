/*
 * Gives the keyboard's views their fonts and renders text to an image. The category getters take
 * typefaces from the IMEApplication singleton. Asset loading by file name uses the static context
 * that the constructor stores, so an instance must be built before getTypeface, textAsBitmap,
 * CreateStrToBitmap, setMyFonts or getSettingFont run. The two view walkers give every TextView
 * descendant a typeface, and a text size when it is non-zero, recursing into nested groups.
 */
package cn.vellavio.ime.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.vellavio.ime.aliemsa.IMEApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.PrefUtils;

public class FontUtils {
    /**
     * Shared by all instances and the static helpers; each construction overwrites it, so the last
     * context passed in is the one used for asset and preference lookups.
     */
    public static Context mContext;

    public FontUtils(Context context) {
        FontUtils.mContext = context;
    }

    /**
     * Returns the absolute path of the saved PNG, or an empty string when opening, writing or
     * closing the file throws an IOException; the context argument is not read.
     */
    public static String CreateStrToBitmap(Context context, String content) {
        Bitmap bm = FontUtils.textAsBitmap(content, 30f);
        // The file name is fixed, so each call replaces the image written by the previous call.
        String imgPath = Environment.getExternalStorageDirectory() + "/abc.png";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(imgPath));
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            return "";
        }
        return imgPath;
    }

    public static  Typeface getKeyBoardTypeFace(){
        // Each of these five getters forwards to the application singleton, so they return
        // whatever fonts it currently holds rather than loading assets here.
        Typeface keyboardFont = IMEApplication.getInstace().getKeyboardFont();
        return  keyboardFont;
    }

    public static  Typeface getWordArtFontTypeFace(){
        Typeface wordArtFont = IMEApplication.getInstace().getWordArtFont();
        return  wordArtFont;
    }

    public static  Typeface getSettingUITypeFace(){
        Typeface uiFont = IMEApplication.getInstace().getUiFont();
        return  uiFont;
    }

    public static  Typeface getPinyinTypeFace(){
        Typeface pinyinFont = IMEApplication.getInstace().getPinYinFont();
        return  pinyinFont;
    }

    public static  Typeface getUgKeyBoardTypeFace(){
        Typeface ugKeyboardFont = IMEApplication.getInstace().getUgKeyboardFont();
        return  ugKeyboardFont;
    }
    /**
     * 字体样式
     *
     * @param txt
     */
    public static void setMyFonts(TextView txt) {
        // Font path
        String fontPath = "fonts/UKIJTOR.TTF";

        // Loading Font Face
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), fontPath);

        // Applying font
        txt.setTypeface(tf);
    }


    /**
     * 根据指定名称的字体
     *
     * @param typefaceName
     */
    public static Typeface getTypeface(String typefaceName) {
       // Loads from assets/fonts/<typefaceName>; the name must include its extension, e.g.
       // "vellavio1.otf".
       Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + typefaceName);
        // Asks for the NORMAL style of the loaded family, so the returned typeface is not bold or
        // italic.
        tf = Typeface.create(tf, Typeface.NORMAL);
        return tf;
    }

    /**
     * 设置字体
     *
     * @param group
     */
    public static void setSettingFont(ViewGroup group, int fontSize) {
        if (group == null) {
            return;
        }
        int count = group.getChildCount();
        View v;
        // Fetched at each group level, because each recursive call fetches it again from the
        // singleton.
        Typeface typeface = FontUtils.getSettingUITypeFace();
        for (int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            // EditText and Button extend TextView, so this branch catches every text view and the
            // cast below cannot fail; a text view is never recursed into.
            if (v instanceof TextView || v instanceof EditText || v instanceof Button) {
                TextView tv = (TextView) v;
                tv.setTypeface(typeface);
                // Zero keeps the existing size; any other value is applied in scaled pixels, so 16
                // gives 16sp.
                if (fontSize != 0) {
                    ((TextView) v).setTextSize(fontSize);
                }
            } else if (v instanceof ViewGroup) {
                setSettingFont((ViewGroup) v, fontSize);
            }
        }
    }

    /**
     * 切换字体
     *
     * @param group
     */
    public void setFont(ViewGroup group, Typeface font, int fontSize) {
        // Same walk as setSettingFont but with a typeface chosen by the caller and no null check,
        // so the group must not be null.
        int count = group.getChildCount();
        View v;
        for (int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            if (v instanceof TextView || v instanceof EditText || v instanceof Button) {
                TextView tv = (TextView) v;
                tv.setTypeface(font);
                if (fontSize != 0) {
                    ((TextView) v).setTextSize(fontSize);
                }
            } else if (v instanceof ViewGroup) {
                setFont((ViewGroup) v, font, fontSize);
            }
        }
    }

    public static Bitmap textAsBitmap(String text, float textSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(FontUtils.getTypeface("vellavio1.otf"));
        // Wraps the text at 210 px, with a 1.3 line-spacing multiplier and extra top and bottom
        // padding included.
        StaticLayout sl = new StaticLayout(text, textPaint, 210, Layout.Alignment.ALIGN_NORMAL, 1.3F, 0, true);

        // getWidth returns the 210 px wrap width, so the bitmap is always 230 px wide; its height
        // is the text height plus 20, which leaves a 10 px margin on every side after the canvas
        // is shifted.
        Bitmap bitmap = Bitmap.createBitmap(sl.getWidth() + 20, sl.getHeight() + 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 设置绘制的起始位置
        canvas.translate(10, 10);
        // 白色背景
        canvas.drawColor(Color.WHITE);
        // Drawn after the white fill, so the text sits on top of it; the fill covers the whole
        // bitmap whatever the translation.
        sl.draw(canvas);
        String.format("1:%d %d", sl.getWidth(), sl.getHeight());
        return bitmap;

    }

    public Typeface getSettingFont() {
        // Reads the font file name stored in the default shared preferences and loads that asset
        // through getTypeface.
        String fontName = PrefUtils.getFontFileName(PreferenceManager.getDefaultSharedPreferences(mContext), mContext.getResources());
        Typeface typeface = FontUtils.getTypeface(fontName);
        return typeface;
    }
}
