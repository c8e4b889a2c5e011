/* Stand-in for the XPopup library (not served): the popup's animation; the stand-in shows popups without one. */
package com.lxj.xpopup.animator;

public class PopupAnimator {
}
