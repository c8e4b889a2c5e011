// Stand-in for the Lottie bottom navigation library (not served), under the names the app imports: builds a tab's title look.
package unnamed;

import android.graphics.Typeface;

public class TabItemBuilder {
    private final TabItem item = new TabItem();

    public static TabItemBuilder create(String title) {
        TabItemBuilder builder = new TabItemBuilder();
        builder.item.title = title;
        return builder;
    }

    public static TabItemBuilder from(TabItem other) {
        TabItemBuilder builder = create(other.title);
        builder.item.selectedColor = other.selectedColor;
        builder.item.normalColor = other.normalColor;
        builder.item.selectedTextSize = other.selectedTextSize;
        builder.item.normalTextSize = other.normalTextSize;
        builder.item.typeface = other.typeface;
        return builder;
    }

    public void setTitle(String title) {
        item.title = title;
    }

    public void setSelectedColor(int color) {
        item.selectedColor = color;
    }

    public void setNormalColor(int color) {
        item.normalColor = color;
    }

    public void setSelectedTextSize(int size) {
        item.selectedTextSize = size;
    }

    public void setNormalTextSize(int size) {
        item.normalTextSize = size;
    }

    public void setTypeface(Typeface typeface) {
        item.typeface = typeface;
    }

    public TabItem build() {
        TabItemBuilder copy = from(item);
        return copy.item;
    }
}
