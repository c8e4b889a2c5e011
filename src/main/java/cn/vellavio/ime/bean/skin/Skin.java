/*
 * Holds a loaded skin: its name, version, Global block, toolbar, keys, keyboards, and lists of
 * resources, fonts, animations and sounds. Each lookup scans one list in order and returns the
 * first entry whose id matches, so a duplicate id hides later entries. The package name and path
 * are static, so setting them through any instance changes them for every Skin.
 */
package cn.vellavio.ime.bean.skin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

public class Skin {
    public static String skinPackageName; /*皮肤包名*/
    public static String skinPath; /*皮肤所在路径*/
    public String name; /*皮肤名*/
    public int version; /*皮肤版本*/
    public boolean noMargin; /*是否有间隔*/
    public Global global;
    public Toolbar toolbar;
    public ArrayList<SkinKey> defaultKeys;
    public ArrayList<SkinKeyboard> keyboards;
    public ArrayList<Resource> resources;
    public ArrayList<Font> fonts;
    public ArrayList<Anim> anims;
    public ArrayList<Sound> sounds;

    /**
     * 皮肤的缩放比，默认为1，例如1.2
     */
    public float scale = 1;

    public Anim getAnimationById(int id) {
        for (int i = 0; i < anims.size(); i++) {
            Anim a = anims.get(i);
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /**
     * 获取手写按键
     */
    public SkinKey getHandwriteKey() {
        SkinKeyboard keyboard;
        // Keyboard 62 is requested, but getKeyboardById falls back to the first keyboard, so when
        // 62 is absent the key search runs on that keyboard instead.
        keyboard = getKeyboardById(62);
        if (keyboard != null) {
            for (SkinKey key : keyboard.keys) {
                // Returns the first key of type 6. If no key has that type, the keyboard's first
                // key is returned, which needs a non-empty keys list.
                if (key.type == 6) {
                    return key;
                }
            }
            return keyboard.keys.get(0);
        }
        return null;
    }

    public Bitmap getImageResourceById(int id) {
        // Id 0 returns null without searching. Each match decodes the bytes into a new Bitmap, and
        // BitmapFactory yields null for data it cannot decode.
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < resources.size(); i++) {
            Resource r = resources.get(i);
            if (r.id == id) {
                byte[] data = r.data;
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        }
        return null;
    }

    public SkinKeyboard getKeyboardById(int id) {
        for (SkinKeyboard keyboard : keyboards) {
            if (keyboard.id == id) {
                return keyboard;
            }
        }
        // When nothing matches, the first keyboard is returned rather than null; an empty list
        // makes get(0) throw.
        return keyboards.get(0);
    }

    public Resource getResourceById(int id) {
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < resources.size(); i++) {
            Resource r = resources.get(i);
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    public byte[] getResourceDataById(int id) {
        // Unlike getResourceById and getImageResourceById, this method searches for id 0 like any
        // other id.
        for (int i = 0; i < resources.size(); i++) {
            Resource r = resources.get(i);
            if (r.id == id) {
                return r.data;
            }
        }
        return null;
    }

    public int getResourceFileTypeById(int id) {
        for (int i = 0; i < resources.size(); i++) {
            Resource r = resources.get(i);
            if (r.id == id) {
                return r.type;
            }
        }
        // Returns 0 for a missing id, which cannot be told apart from a resource whose type is 0.
        return 0;
    }

    public String getSkinPackageName() {
        return skinPackageName;
    }

    public void setSkinPackageName(String skinPackageName) {
        Skin.skinPackageName = skinPackageName;
    }

    public String getSkinPath() {
        return skinPath;
    }

    public void setSkinPath(String skinPath) {
        Skin.skinPath = skinPath;
    }

    public Sound getSoundById(int id) {
        for (int i = 0; i < sounds.size(); i++) {
            Sound s = sounds.get(i);
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

}
