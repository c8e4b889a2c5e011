/*
 * Holds one menu entry's two names, icon, type code and checkable flag, which are fixed once
 * built. The selected flag is the only mutable field, and MenuTabAdapter shows it in the selected
 * text colour.
 */
package unnamed;

/** One item of the keyboard's menu grid: its names (Uyghur, Chinese), icon, code, and whether it is a switch. */
public class MenuTabItem {
    private final String ugName;
    private final String zhName;
    private boolean selected;
    private final int iconResId;
    private final int type;
    private final boolean checkable;

    public MenuTabItem(String ugName, String zhName, boolean selected, int iconResId, int type, boolean checkable) {
        this.ugName = ugName;
        this.zhName = zhName;
        this.selected = selected;
        this.iconResId = iconResId;
        this.type = type;
        this.checkable = checkable;
    }

    public String getName(String language) {
        // Any value other than "zh", including "en" or null, gets the Uyghur name.
        return "zh".equals(language) ? zhName : ugName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getType() {
        return type;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
