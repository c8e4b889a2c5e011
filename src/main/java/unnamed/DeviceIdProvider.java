package unnamed;

import android.provider.Settings;

/** This device's id, as the system gives it to the app. */
public class DeviceIdProvider {
    private static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    public static DeviceIdProvider getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return Settings.Secure.getString(AppState.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
