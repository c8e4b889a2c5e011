package unnamed;

import android.inputmethodservice.InputMethodService;

/** Asks for hardware-accelerated drawing of the keyboard's window; must run before the service is attached. */
public final class HardwareAccelerationCompatUtils {
    private HardwareAccelerationCompatUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean enableHardwareAcceleration(InputMethodService service) {
        return service.enableHardwareAcceleration();
    }
}
