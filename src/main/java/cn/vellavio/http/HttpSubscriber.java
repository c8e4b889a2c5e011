/*
 * Base subscriber for request results. Subclasses supply onNext, while both errors and completion
 * close the loading dialog and dispose the subscription; errors are only printed. It also holds
 * the error code strings shared with other classes, such as the not-logged-in code that
 * DataCheckInterceptor throws.
 */
package cn.vellavio.http;

import io.reactivex.subscribers.DisposableSubscriber;
import unnamed.LoadingDialog;

public abstract class HttpSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        LoadingDialog.dismiss();
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onComplete() {
        LoadingDialog.dismiss();
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static final String ERROR_DEFAULT = "-1";
    public static final String ERROR_NOT_LOGIN = "2000";//登录失效，code=2000
    public static final String ERROR_NOT_LOGIN_CANCEL = "2001";//不登录code=2001
    public static final String ERROR_NETWORK = "-4";
    public static final String ERROR_TIME_OUT = "-5";
    public static final String ERROR_BUSY = "-3";
    public static final int ERROR_NOT_VARIFY_LOGIN = 403;//未登录状体

    @Override
    public abstract void onNext(T t);
}
