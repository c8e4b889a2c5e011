/*
 * Pairs a sound id with its resource id.
 */
package cn.vellavio.ime.bean.skin;

public class Sound {

    public int id;

    public int resId;

}
