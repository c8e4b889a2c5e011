/*
 * Abstract binding base holding final references to a screen's views: a RelativeLayout root, a
 * NestedScrollView, four RecyclerViews, two TextViews, two plain Views, and a RadioGroup with two
 * RadioButtons. It binds no variables. The constructor only stores the views it is given, and the
 * concrete subclass looks them up and passes them in a fixed order. The order of the parameters
 * therefore has to match the arguments there exactly.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMainSearchBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton picFaceButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final RadioGroup emojiTypeGroup;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final RecyclerView recommendList;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView historyTitle;
    @NonNull
    public final TextView recommendTitle;
    @NonNull
    public final View lineOne;
    @NonNull
    public final View lineTwo;
    @NonNull
    public final RadioButton wordFaceButton;

    /**
     * Parameters are positional. Swapping two of the same type, such as two RecyclerViews or the
     * two RadioButtons, would still compile but bind the wrong views to these fields.
     */
    public ActivityMainSearchBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, RadioButton picFaceButton, RecyclerView recyclerView, RecyclerView resultList,
                                        RadioGroup emojiTypeGroup, RelativeLayout rootLayout, RecyclerView historyList,
                                        RecyclerView recommendList, NestedScrollView scrollView, TextView historyTitle,
                                        TextView recommendTitle, View lineOne, View lineTwo, RadioButton wordFaceButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picFaceButton = picFaceButton;
        this.recyclerView = recyclerView;
        this.resultList = resultList;
        this.emojiTypeGroup = emojiTypeGroup;
        this.rootLayout = rootLayout;
        this.historyList = historyList;
        this.recommendList = recommendList;
        this.scrollView = scrollView;
        this.historyTitle = historyTitle;
        this.recommendTitle = recommendTitle;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.wordFaceButton = wordFaceButton;
    }

}
