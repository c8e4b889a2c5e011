package unnamed;

/** Receives one answer of the app's server: onStart, then onNext with the answer or onError. */
public abstract class ChatBubbleCallback<T> {

    public void onStart() {
    }

    public abstract void onNext(T data);

    /** After onNext or onError: the request is over. */
    public void onComplete() {
    }

    public void onError(Throwable e) {
        AppLogger.e("ChatBubbleCallback", String.valueOf(e));
    }
}
