/*
 * Describes one keyboard layout choice: a name, two resource ids for its normal and selected
 * states, a key code, and whether it is the current layout.
 */
package cn.vellavio.ime.bean;

public class KeyBoardLayoutBean {

    /**
     * Defaults to false; only the full constructor or setIsCurrent marks a layout as current.
     */
    public boolean isCurrent = false;

    public String KeyBoardName;

    public int KeyBoardNormalResId;

    public int KeyBoardSelectResId;

    public int KeyBoardPressKeyCode;
    /**
     * Leaves the name null and every id and the key code 0 until the setters run.
     */
    public KeyBoardLayoutBean() {}

    public boolean getIsCurrent() {
        return this.isCurrent;
    }

    public String getKeyBoardName() {
        return this.KeyBoardName;
    }

    public int getKeyBoardNormalResId() {
        return this.KeyBoardNormalResId;
    }

    public int getKeyBoardPressKeyCode() {
        return this.KeyBoardPressKeyCode;
    }

    public int getKeyBoardSelectResId() {
        return this.KeyBoardSelectResId;
    }

    public void setIsCurrent(boolean current) {
        isCurrent = current;
    }

    public void setKeyBoardName(String name) {
        this.KeyBoardName = name;
    }

    public void setKeyBoardNormalResId(int resId) {
        this.KeyBoardNormalResId = resId;
    }

    public void setKeyBoardPressKeyCode(int keycode) {
        this.KeyBoardPressKeyCode = keycode;
    }

    public void setKeyBoardSelectResId(int resId) {
        this.KeyBoardSelectResId = resId;
    }

    /**
     * Arguments map in order: name, normal id, selected id, key code, current flag.
     */
    public KeyBoardLayoutBean(String name, int normalResId, int selectResId, int pressKeyCode, boolean current) {
        this.KeyBoardName = name;
        this.KeyBoardNormalResId = normalResId;
        this.KeyBoardSelectResId = selectResId;
        this.KeyBoardPressKeyCode = pressKeyCode;
        this.isCurrent = current;
    }
}
