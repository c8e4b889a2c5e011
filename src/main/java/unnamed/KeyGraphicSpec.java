package unnamed;

/**
 * The icon of one key (or toolbar item) in a custom-skin component: resource ids per edit target
 * (day, night), plain and selected, and the icon's size in 1080-wide units.
 */
public class KeyGraphicSpec {
    public int keyId;
    public int[] iconRes = new int[2];
    public int[] iconSize = new int[2];
    public int[] normalIds = new int[2];
    public int[] selectedIds = new int[2];
}
