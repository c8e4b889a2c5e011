package unnamed;

import cn.vellavio.ime.bean.skin.SkinKey;

/**
 * What the custom-skin preview keyboard reports. A character key's press shows its preview, and
 * letting go after a long press closes the more-keys panel as a plain release does.
 */
public interface KeyPressEffectListener {
    void onKeyPress(SkinKey key);

    void onKeyRelease();

    void onKeyPreview(SkinKey key);

    void onKeyLongPress(SkinKey key);

    default void onCharacterKeyPress(SkinKey key) {
        onKeyPreview(key);
    }

    default void onKeyLongPressRelease() {
        onKeyRelease();
    }
}
