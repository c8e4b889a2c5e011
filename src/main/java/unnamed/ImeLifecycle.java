package unnamed;

/** A panel over the keyboard that the keyboard shows, re-skins and stops. */
public interface ImeLifecycle {
    void refreshTheme();

    void stopEditor();

    void show();
}
