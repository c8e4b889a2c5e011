package unnamed;

import android.view.KeyEvent;

/** Turns a key of a hardware keyboard into an input event. */
public interface z0 {
    x0 a(KeyEvent keyEvent);
}
