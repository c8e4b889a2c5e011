package unnamed;

import cn.vellavio.ime.bean.skin.Resource;
import cn.vellavio.ime.bean.skin.Sound;

/**
 * A custom-skin key-sound component (a ".sound" file): the sound pack and which sound character,
 * special, backspace, enter and other keys make.
 */
public class SoundComponent extends SoundPack {
    public int characterSoundId;
    public int specialSoundId;
    public int backspaceSoundId;
    public int enterSoundId;
    public int defaultSoundId;

    /** The sound with this id, or null. */
    public SoundItem getSoundItem(int id) {
        for (Sound sound : sounds) {
            if (sound.id == id) {
                SoundItem item = new SoundItem();
                item.resId = sound.resId;
                return item;
            }
        }
        return null;
    }

    public Resource getResource(int id) {
        return getResourceById(id);
    }

    public static class SoundItem {
        public int resId;
    }
}
