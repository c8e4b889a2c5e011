/*
 * Holds fixed integer constants: four paddings, all zero, and a balloon text size of 20.
 */
package cn.vellavio.ime.suggestions;

public class Config {
    public static final int mPaddingTop=0;
    public static final int mPaddingLeft=0;
    public static final int mPaddingRight=0;
    public static final int mPaddingBottom=0;
    public static final int showBalloonTextSize=20;
}
