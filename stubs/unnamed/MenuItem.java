// Stand-in for the Lottie bottom navigation library (not served), under the names the app imports: one tab: its title and its selected and normal animations.
package unnamed;

public class MenuItem {
    public enum ResourceType { Assets }

    TabItem tab;
    String selectedAnimation;
    String normalAnimation;
    String tag;
    boolean loop = true;

    public String getTag() {
        return tag;
    }
}
