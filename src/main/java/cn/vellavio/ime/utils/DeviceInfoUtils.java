package cn.vellavio.ime.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Facts about the device that a login reports to the server. */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceProduct() {
        return Build.PRODUCT;
    }

    public static String getDeviceAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The device's id; apps may not read the IMEI itself, so the system's Android id stands for it. */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
