/*
 * Builds the user's custom skin. build loads the bundled default.skin and empties its resource,
 * font, sound and animation lists. It refills them from the chosen components and rewrites the
 * global backgrounds and each key's backgrounds, text colours, sound and animation. Component
 * resources pass through copy, which adds each one once via add, so keys sharing a resource object
 * share one id. The result is written as JSON with a PNG preview; any IOException or
 * RuntimeException makes build return false.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import cn.vellavio.ime.bean.skin.Anim;
import cn.vellavio.ime.bean.skin.Font;
import cn.vellavio.ime.bean.skin.Resource;
import cn.vellavio.ime.bean.skin.Skin;
import cn.vellavio.ime.bean.skin.SkinKey;
import cn.vellavio.ime.bean.skin.SkinKeyboard;
import cn.vellavio.ime.bean.skin.Sound;
import cn.vellavio.ime.receiver.SkinChangeReceiver;

/**
 * Writes the skin made in the custom-skin editor: the keyboard's own layouts (the bundled
 * default.skin) with the picked background or photo, key backgrounds and text colours, font, key
 * sounds and key-press animations, as "UserSkin.skin" beside its preview "UserSkinBg.png" in the
 * user skin's folder, where the skin loader reads it.
 */
public class SkinCreator {
    /**
     * The user skin's id, -1, also names its folder, so both files land in skinsDir() followed by
     * "-1/".
     */
    private static final int USER_SKIN_ID = -1;
    private static final int KEYCODE_DELETE = -5, KEYCODE_ENTER = 10, KEYCODE_SPACE = 32;

    private Skin out;
    /**
     * Keyed by object identity, not equals: two distinct Resource objects with the same bytes are
     * stored twice, while one object reached from many keys is stored once.
     */
    private final Map<Resource, Integer> copied = new IdentityHashMap<>();

    public static int getUserSkinId() {
        return USER_SKIN_ID;
    }

    public static String getSkinDir(String id) {
        return SkinChangeReceiver.skinsDir() + id + "/";
    }

    public boolean build(Context context, Skin skin, SkinResources resources, KeyComponent keys,
                         SoundComponent sounds, AnimationSet effects, Bitmap globalBitmap, Bitmap keyBitmap,
                         boolean hasCustomImage, String fontPath, boolean customFont, int[] fontColors,
                         boolean[] colorSet, float densityScale, Bitmap preview) {
        try {
            // The layouts come from default.skin; everything resource-backed is cleared below so
            // only what this build adds is written, and resource ids restart at 1.
            out = new SkinLoader().load(context, context.getAssets().open("default.skin"));
            out.name = skin.name;
            out.resources = new ArrayList<>();
            out.fonts = new ArrayList<>();
            out.sounds = new ArrayList<>();
            out.anims = new ArrayList<>();
            // Indexes 0 and 1 are the two edit targets, taking globalBitmap and keyBitmap
            // respectively. A custom photo becomes a new PNG resource with toolbar background id
            // 0, meaning none; otherwise both ids come from the background component.
            for (int i = 0; i < 2; i++) {
                Bitmap photo = i == 0 ? globalBitmap : keyBitmap;
                if (hasCustomImage && photo != null) {
                    out.global.bgResId[i] = add(100, png(photo));
                    out.global.toolbarBgResId[i] = 0;
                } else {
                    out.global.bgResId[i] = copy(resources.getResource(resources.backgroundIds[i]));
                    out.global.toolbarBgResId[i] = copy(resources.getResource(resources.foregroundIds[i]));
                }
            }
            if (customFont && fontPath != null) {
                Font font = new Font();
                font.id = 1;
                // Files ending in .otf, in any letter case, are stored with type 303 and others
                // with 301; the whole font file is read into memory.
                font.resId = add(fontPath.toLowerCase().endsWith(".otf") ? 303 : 301, Files.readAllBytes(new File(fontPath).toPath()));
                out.fonts.add(font);
            }
            if (sounds != null) {
                for (Sound sound : sounds.sounds) {
                    Sound copy = new Sound();
                    copy.id = sound.id;
                    copy.resId = copy(sounds.getResource(sound.resId));
                    out.sounds.add(copy);
                }
            }
            if (effects != null) {
                for (Anim anim : effects.anims) {
                    // A Gson round trip makes a separate Anim, so setting resId below leaves the
                    // component's own Anim unchanged; the component animation must list at least
                    // two resource ids.
                    Anim copy = new Gson().fromJson(new Gson().toJson(anim), Anim.class);
                    copy.resId = new int[]{copy(effects.getResource(anim.resId[0])), copy(effects.getResource(anim.resId[1]))};
                    out.anims.add(copy);
                }
            }
            for (SkinKeyboard keyboard : out.keyboards) {
                for (SkinKey key : keyboard.keys) {
                    // Type 1 keys other than space use the character backgrounds and sound;
                    // everything else, space included, is treated as a function key.
                    boolean character = key.type == 1 && key.keyCode != KEYCODE_SPACE;
                    for (int i = 0; i < 2; i++) {
                        if (keys != null) {
                            key.bgResId[i] = copy(keys.getResource(character ? keys.charKeyBgRes[i] : keys.funcKeyBgRes[i]));
                            key.pressedBgResId[i] = copy(keys.getResource(character ? keys.charKeyPressedBgRes[i] : keys.funcKeyPressedBgRes[i]));
                            key.textColor[i] = keys.textColors[i];
                        }
                        // A colour picked in the editor for this target overrides the key
                        // component's text colour, and applies even when no key component is
                        // given.
                        if (colorSet[i]) {
                            key.textColor[i] = fontColors[i];
                        }
                    }
                    if (sounds != null) {
                        key.soundId = character ? sounds.characterSoundId : key.keyCode == KEYCODE_DELETE ? sounds.backspaceSoundId
                                : key.keyCode == KEYCODE_ENTER ? sounds.enterSoundId : sounds.defaultSoundId;
                    }
                    if (effects != null) {
                        // Width is in default.skin's unscaled units: width 100 takes the small
                        // animation and 130 the medium; only keys 150 or wider are checked for
                        // space.
                        key.animId = key.width < 110 ? effects.smallKeyAnimId : key.width < 150 ? effects.mediumKeyAnimId
                                : key.keyCode == KEYCODE_SPACE ? effects.spaceAnimId : effects.defaultAnimId;
                    }
                }
            }
            String id = String.valueOf(USER_SKIN_ID);
            File dir = new File(getSkinDir(id));
            dir.mkdirs();
            Files.write(new File(dir, "UserSkin.skin").toPath(), new Gson().toJson(out).getBytes(StandardCharsets.UTF_8));
            try (OutputStream cover = new FileOutputStream(new File(dir, "UserSkinBg.png"))) {
                preview.compress(Bitmap.CompressFormat.PNG, 100, cover);
            }
            // The loader prefers its cached copy of a skin id, so the earlier user skin's is dropped.
            PrefUtils.removeSkinId(PreferenceManager.getDefaultSharedPreferences(context), id);
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Appends a resource and returns its 1-based position as its id: with two resources already
     * present the new one gets 3, so 0 stays free to mean none.
     */
    private int add(int type, byte[] data) {
        Resource resource = new Resource();
        resource.id = out.resources.size() + 1;
        resource.type = type;
        resource.data = data;
        out.resources.add(resource);
        return resource.id;
    }

    /** Puts a component's resource into the skin once and gives its id there; 0 for none. */
    private int copy(Resource resource) {
        if (resource == null) {
            return 0;
        }
        Integer id = copied.get(resource);
        if (id == null) {
            id = add(resource.type, resource.data);
            copied.put(resource, id);
        }
        return id;
    }

    private static byte[] png(Bitmap bitmap) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }
}
