/*
 * A skinnable relative layout that adds no behavior of its own; its three constructors pass their
 * arguments straight to the parent, so it can be created in code or inflated from XML.
 */
package cn.vellavio.pinyin;

import android.content.Context;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatRelativeLayout;

public class PinyinListView extends SkinCompatRelativeLayout {

    public PinyinListView(Context jvContext) {
        super(jvContext);
    }

    public PinyinListView(Context jvContext, AttributeSet jvAttrSet) {
        super(jvContext, jvAttrSet);
    }

    public PinyinListView(Context jvContext, AttributeSet jvAttrSet, int defStyleAttr) {
        super(jvContext, jvAttrSet, defStyleAttr);
    }

}
