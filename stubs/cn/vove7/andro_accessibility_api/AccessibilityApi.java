// Stand-in for the accessibility helper library (cn.vove7:andro_accessibility_api), not served: the base of the
// app's accessibility service, and which service class the helper binds to.
package cn.vove7.andro_accessibility_api;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public abstract class AccessibilityApi extends AccessibilityService {
    public static Class<? extends AccessibilityApi> BASE_SERVICE_CLS;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
