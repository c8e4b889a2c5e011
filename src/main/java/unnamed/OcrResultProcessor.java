package unnamed;

/** Translates a text through the app's server: Uyghur into Chinese, anything else into Uyghur. */
public final class OcrResultProcessor {
    private Callback callback;

    public interface Callback {
        /** The translation, or the error's message when succeeded is false; on the main thread. */
        void onResult(String result, boolean succeeded);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void process(String text) {
        boolean fromUyghur = TextChecker.isUyghur(text);
        ApiService.getInstance().translate(new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String data) {
                callback.onResult(data, true);
            }

            @Override
            public void onError(Throwable e) {
                callback.onResult(String.valueOf(e.getMessage()), false);
            }
        }, text, fromUyghur ? "ug" : "zh", fromUyghur ? "zh" : "ug");
    }
}
