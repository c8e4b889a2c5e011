package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** Paints a shape in the skin's colour, keeping its outline. */
public class SkinColorFilter extends PorterDuffColorFilter {
    public SkinColorFilter(int color) {
        super(color, PorterDuff.Mode.SRC_IN);
    }
}
