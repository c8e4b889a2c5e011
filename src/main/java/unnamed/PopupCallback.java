package unnamed;

/** What the doutu preview tells its strip, and asks it. */
public interface PopupCallback {
    void onClose();

    void onError();

    String getKeyword();
}
