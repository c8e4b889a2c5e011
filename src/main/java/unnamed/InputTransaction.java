package unnamed;

import cn.vellavio.ime.settings.SettingsValues;

/** What handling one input event did, and what must follow: a shift update, new suggestions. */
public final class InputTransaction {
    public static final int SHIFT_NO_UPDATE = 0;
    public static final int SHIFT_UPDATE_NOW = 1;
    public static final int SHIFT_UPDATE_LATER = 2;

    public final SettingsValues settingsValues;
    /** The event. */
    public final Event event;
    public final int shiftState;
    private int requiredShiftUpdate = SHIFT_NO_UPDATE;
    private boolean requiresUpdateSuggestions;
    private boolean didAffectContents;

    public InputTransaction(SettingsValues settingsValues, Event event, int shiftState) {
        this.settingsValues = settingsValues;
        this.event = event;
        this.shiftState = shiftState;
    }

    public void requireShiftUpdate(int update) {
        requiredShiftUpdate = Math.max(requiredShiftUpdate, update);
    }

    public void setRequiresUpdateSuggestions() {
        requiresUpdateSuggestions = true;
    }

    public void setDidAffectContents() {
        didAffectContents = true;
    }

    /** SHIFT_UPDATE_NOW, SHIFT_UPDATE_LATER or SHIFT_NO_UPDATE. */
    public int getRequiredShiftUpdate() {
        return requiredShiftUpdate;
    }

    /** The suggestions must be looked up again. */
    public boolean requiresUpdateSuggestions() {
        return requiresUpdateSuggestions;
    }

    /** The event changed the editor's text. */
    public boolean didAffectContents() {
        return didAffectContents;
    }
}
