package unnamed;

import android.inputmethodservice.InputMethodService;

/** Asks for hardware-accelerated drawing of the keyboard's window; must run before the service is attached. */
public final class o {
    private o() {
    }

    @SuppressWarnings("deprecation")
    public static boolean a(InputMethodService service) {
        return service.enableHardwareAcceleration();
    }
}
