package unnamed;

import android.view.KeyEvent;

/** Turns a key of a hardware keyboard into an input event. */
public interface HardwareEventDecoder {
    Event decodeHardwareKey(KeyEvent keyEvent);
}
