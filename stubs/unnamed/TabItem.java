// Stand-in for the Lottie bottom navigation library (not served), under the names the app imports: the title look of one tab.
package unnamed;

import android.graphics.Typeface;

public class TabItem {
    String title;
    int selectedColor;
    int normalColor;
    int selectedTextSize;
    int normalTextSize;
    Typeface typeface;
}
