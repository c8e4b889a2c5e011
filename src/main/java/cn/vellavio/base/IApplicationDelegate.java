package cn.vellavio.base;

/** A part of the app that follows the Application's life cycle. */
public interface IApplicationDelegate {
    void onCreate();

    void onLowMemory();

    void onTerminate();

    void onTrimMemory(int level);
}
