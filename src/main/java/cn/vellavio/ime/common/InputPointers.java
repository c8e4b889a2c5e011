package cn.vellavio.ime.common;

/**
 * The points of a gesture over the keys, handed along the batch-input callbacks. Gesture typing is
 * off in this keyboard (SettingsValues.mGestureInputEnabled), so no batch carries points.
 */
public final class InputPointers {
}
