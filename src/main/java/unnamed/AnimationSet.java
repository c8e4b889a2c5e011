package unnamed;

import java.util.ArrayList;
import java.util.List;

import cn.vellavio.ime.bean.skin.Anim;
import cn.vellavio.ime.bean.skin.Resource;

/**
 * A custom-skin key-press animation component (an ".anim" file): which animation small, medium,
 * space, function and other keys play, the animations and their resources.
 */
public class AnimationSet {
    public int smallKeyAnimId;
    public int mediumKeyAnimId;
    public int spaceAnimId;
    public int functionAnimId;
    public int defaultAnimId;
    public List<Anim> anims = new ArrayList<>();
    public List<Resource> resources = new ArrayList<>();

    public Anim getAnim(int id) {
        for (Anim anim : anims) {
            if (anim.id == id) {
                return anim;
            }
        }
        return null;
    }

    public Resource getResource(int id) {
        return ComponentParser.find(resources, id);
    }
}
