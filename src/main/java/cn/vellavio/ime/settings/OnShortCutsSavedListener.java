package cn.vellavio.ime.settings;

/** Told when a shortcut group or sentence was saved, so that its list is read again. */
public interface OnShortCutsSavedListener {
    void onSaved();
}
