package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import cn.vellavio.ime.bean.skin.Resource;

/**
 * A custom-skin key-style component (a ".key" file). Every two-entry array is indexed by edit
 * target (day, night) and holds resource ids or colours; sizes are in 1080-wide units. The
 * preview fields (width, height, textSize, textBaseline, imageIds) style the key preview.
 */
public class KeyComponent {
    public List<KeyGraphicSpec> keyGraphics = new ArrayList<>();
    public int[] charKeyBgRes, charKeyPressedBgRes, funcKeyBgRes, funcKeyPressedBgRes;
    public int[] spaceKeyBgRes, spaceKeyPressedBgRes, shiftKeyBgRes, shiftKeyPressedBgRes;
    public int[] defaultKeyBgRes, defaultKeyPressedBgRes, symbolKeyBgRes, strokeKeyBgRes;
    public int[] textColors, minorTextColors, strokeColors;
    public int[] backspaceIconRes, backspaceIconSize, spaceIconRes, spaceIconSize;
    public int previewWidth, previewHeight, previewOffset, previewAlign;
    public int moreKeysPadding, moreKeyWidth, moreKeyHeight, moreKeysOffset;
    public int[] moreKeysBackground, moreKeyTextColor, moreKeySelectedTextColor, moreKeySelectedBackground;
    public int width, height, textSize, textBaseline;
    public int[] imageIds;
    public List<Resource> resources = new ArrayList<>();

    public Resource getResource(int id) {
        return ComponentParser.find(resources, id);
    }

    public Bitmap getImage(int id) {
        Resource resource = getResource(id);
        return resource == null ? null : BitmapFactory.decodeByteArray(resource.data, 0, resource.data.length);
    }
}
