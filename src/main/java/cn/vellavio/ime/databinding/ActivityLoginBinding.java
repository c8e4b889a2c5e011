/*
 * Abstract binding base that holds no views or variables and passes its constructor arguments
 * straight to ViewDataBinding.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
