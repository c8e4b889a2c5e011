package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Asks for runtime permissions from an activity and reports each answer as it comes: granted, or
 * refused with or without a reason to explain. A headless fragment of the activity receives the
 * system's answers (and the results of screens opened for them).
 */
public final class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private static final int REQUEST_PERMISSIONS = 42;
    private static final int REQUEST_SCREEN = 43;

    /** One permission's answer. */
    public static final class Permission {
        public final String name;
        public final boolean granted;
        public final boolean shouldShowRequestPermissionRationale;

        Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
            this.name = name;
            this.granted = granted;
            this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
        }
    }

    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Each permission's answer; those already granted answer at once. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> holder().request(permissions, emitter));
    }

    /** Opens a screen (such as a system setting) and runs onReturn when the user comes back. */
    public void openForResult(Intent screen, Runnable onReturn) {
        holder().open(screen, onReturn);
    }

    private Holder holder() {
        Holder holder = (Holder) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (holder == null) {
            holder = new Holder();
            activity.getSupportFragmentManager().beginTransaction().add(holder, TAG).commitNow();
        }
        return holder;
    }

    /** The headless fragment that receives the answers. */
    public static final class Holder extends Fragment {
        private ObservableEmitter<Permission> emitter;
        private Runnable onReturn;

        void request(String[] permissions, ObservableEmitter<Permission> emitter) {
            java.util.List<String> ask = new java.util.ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                    emitter.onNext(new Permission(permission, true, false));
                } else {
                    ask.add(permission);
                }
            }
            if (ask.isEmpty()) {
                emitter.onComplete();
                return;
            }
            this.emitter = emitter;
            requestPermissions(ask.toArray(new String[0]), REQUEST_PERMISSIONS);
        }

        void open(Intent screen, Runnable onReturn) {
            this.onReturn = onReturn;
            startActivityForResult(screen, REQUEST_SCREEN);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_PERMISSIONS || emitter == null) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            emitter.onComplete();
            emitter = null;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_SCREEN && onReturn != null) {
                Runnable done = onReturn;
                onReturn = null;
                done.run();
            }
        }
    }
}
