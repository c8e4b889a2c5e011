/* Stand-in for the XPopup library (not served): a popup's side of its anchor. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
