package unnamed;

import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String message) {
        Toast.makeText(AppState.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
