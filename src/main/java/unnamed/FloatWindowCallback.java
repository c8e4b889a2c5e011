package unnamed;

/** Told whether the user agreed (or a permission was granted). */
public interface FloatWindowCallback {
    void onResult(boolean isAgree);
}
