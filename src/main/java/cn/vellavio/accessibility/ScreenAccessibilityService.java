package cn.vellavio.accessibility;

import cn.vove7.andro_accessibility_api.AccessibilityApi;

/** The app's accessibility service, on which the accessibility helper runs. */
public class ScreenAccessibilityService extends AccessibilityApi {
}
