package unnamed;

import java.util.ArrayList;
import java.util.List;

import cn.vellavio.ime.bean.skin.Resource;

/**
 * A custom-skin background component (a ".global" file): the keyboard background and the toolbar
 * background per edit target (day, night), the toolbar icons and the resources they name.
 */
public class SkinResources {
    public int[] backgroundIds = new int[2];
    public int[] foregroundIds = new int[2];
    public List<KeyGraphicSpec> toolbarSpecs = new ArrayList<>();
    public List<Resource> resources = new ArrayList<>();

    public Resource getResource(int id) {
        return ComponentParser.find(resources, id);
    }
}
