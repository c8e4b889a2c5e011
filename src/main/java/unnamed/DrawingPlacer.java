package unnamed;

import android.graphics.Canvas;

/** Something drawn over the keyboard (a key preview, an animation), placed with the keyboard. */
public interface DrawingPlacer {
    void updatePosition(int[] originCoords, int width, int height);

    void draw(Canvas canvas);

    void detach();
}
