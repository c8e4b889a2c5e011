package cn.vellavio.ime.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import javax.annotation.Nonnull;

/** A main-thread handler that holds its owner weakly, so pending messages do not keep it alive. */
public class LeakGuardHandlerWrapper<T> extends Handler {
    private final WeakReference<T> ownerInstanceRef;

    public LeakGuardHandlerWrapper(@Nonnull T ownerInstance) {
        super(Looper.getMainLooper());
        ownerInstanceRef = new WeakReference<>(ownerInstance);
    }

    /** The owner, or null once it is gone. */
    public T getOwnerInstance() {
        return ownerInstanceRef.get();
    }
}
