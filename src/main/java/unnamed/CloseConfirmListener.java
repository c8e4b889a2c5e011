package unnamed;

/** What the doutu close-confirm panel tells its host: closed unchanged, or emoji suggestions turned off. */
public interface CloseConfirmListener {
    void onClose();

    void onConfirm();
}
