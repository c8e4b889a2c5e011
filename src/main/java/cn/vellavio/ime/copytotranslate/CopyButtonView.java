package cn.vellavio.ime.copytotranslate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The floating copy-to-translate button: a translate area and a read-aloud area, side by side. */
public class CopyButtonView extends LinearLayout {

    public CopyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
