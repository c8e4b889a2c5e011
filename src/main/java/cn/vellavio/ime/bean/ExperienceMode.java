/*
 * Two-mode enum whose getMode maps a stored index back to a constant.
 */
package cn.vellavio.ime.bean;

public enum  ExperienceMode {

    Full, Basic;

    public static ExperienceMode getMode(int idx) {
        if(idx == ExperienceMode.Full.ordinal()) {
            return ExperienceMode.Full;
        }
        if(idx == ExperienceMode.Basic.ordinal()) {
            return ExperienceMode.Basic;
        }
        // Unknown indexes, such as 7 or -1, default to Full.
        return ExperienceMode.Full;
    }
}
