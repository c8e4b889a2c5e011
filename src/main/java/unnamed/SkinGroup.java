package unnamed;

import java.util.List;

/** A titled group of components in the server's list for a custom-skin editor tab. */
public class SkinGroup {
    private String title;
    private List<SkinItem> items;

    public String getTitle() {
        return title;
    }

    public List<SkinItem> getItems() {
        return items;
    }
}
