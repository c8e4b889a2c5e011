package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An observer that only needs the values; errors are logged and the end is ignored. */
public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        AppLogger.e("SimpleObserver", String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}
