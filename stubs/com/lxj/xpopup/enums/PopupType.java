/* Stand-in for the XPopup library (not served): where a popup shows. */
package com.lxj.xpopup.enums;

public enum PopupType {
    Center, Bottom, AttachView, ImageViewer, Position
}
