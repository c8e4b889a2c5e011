package unnamed;

import cn.vellavio.http.HttpClient;
import cn.vellavio.http.HttpSubscriber;
import cn.vellavio.http.data.BaseRequest;
import cn.vellavio.ime.Base2Activity;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Base of HttpApi: builds the server's interface and runs its calls off the main thread. */
public abstract class BaseHttpApi<T> {
    protected BaseRequest request;

    public abstract T Api();

    public void setRequest(BaseRequest request) {
        this.request = request;
    }

    public T getHttpApi() {
        return Api();
    }

    public <S> S initApi(Class<S> service) {
        return HttpClient.getInstance().create(service);
    }

    /**
     * Runs the call; a wrapped answer (decode) is unwrapped and decoded first. The subscriber is told
     * on the main thread.
     */
    @SuppressWarnings("unchecked")
    public <R> void execute(Base2Activity activity, Flowable<?> flow, HttpSubscriber<R> subscriber, boolean decode) {
        Flowable<?> result = decode
                ? ((Flowable<cn.vellavio.http.data.BaseResponse>) flow).flatMap(HttpClient.getInstance().flatGsonFlow())
                : flow;
        ((Flowable<R>) result).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
