/*
 * Interface with one method, taking a float size when something changes size.
 */
package unnamed;

public interface SizeChangeListener {
    void onSizeChanged(float size);
}
