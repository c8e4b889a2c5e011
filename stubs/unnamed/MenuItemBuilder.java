// Stand-in for the Lottie bottom navigation library (not served), under the names the app imports: builds a tab.
package unnamed;

public class MenuItemBuilder {
    private final MenuItem item = new MenuItem();

    public static MenuItemBuilder create(String animation, MenuItem.ResourceType type, TabItem tab, String tag) {
        MenuItemBuilder builder = new MenuItemBuilder();
        builder.item.selectedAnimation = animation;
        builder.item.normalAnimation = animation;
        builder.item.tab = tab;
        builder.item.tag = tag;
        return builder;
    }

    public static MenuItemBuilder from(MenuItem other, TabItem tab) {
        MenuItemBuilder builder = create(other.selectedAnimation, MenuItem.ResourceType.Assets, tab, other.tag);
        builder.item.normalAnimation = other.normalAnimation;
        builder.item.loop = other.loop;
        return builder;
    }

    public void setSelectedAnimation(String animation) {
        item.selectedAnimation = animation;
    }

    public void setNormalAnimation(String animation) {
        item.normalAnimation = animation;
    }

    public void setLoop(boolean loop) {
        item.loop = loop;
    }

    public MenuItem build() {
        return from(item, item.tab).item;
    }
}
