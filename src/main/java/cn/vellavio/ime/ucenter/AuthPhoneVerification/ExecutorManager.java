package cn.vellavio.ime.ucenter.AuthPhoneVerification;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the login's blocking server calls off the main thread, one at a time. */
public final class ExecutorManager {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ExecutorManager() {
    }

    public static void run(Runnable task) {
        EXECUTOR.execute(task);
    }
}
