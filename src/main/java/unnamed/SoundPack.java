package unnamed;

import java.util.ArrayList;

import cn.vellavio.ime.bean.skin.Resource;
import cn.vellavio.ime.bean.skin.Sound;

/** A set of key sounds for a custom skin: the sounds and the resources holding their audio. */
public class SoundPack {
    public ArrayList<Sound> sounds = new ArrayList<>();
    public ArrayList<Resource> resources = new ArrayList<>();

    public Resource getResourceById(int id) {
        return ComponentParser.find(resources, id);
    }
}
