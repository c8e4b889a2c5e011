// Stand-in for the Lottie bottom navigation library (not served), under the names the app imports: told when tabs are picked.
package unnamed;

public interface MenuCallback {
    void onItemSelected(int previousIndex, int index, MenuItem menuItem);

    void onItemUnselected(int index, MenuItem menuItem);

    void onItemReselected(int index, MenuItem menuItem);

    void onItemClicked(int index, MenuItem menuItem);
}
