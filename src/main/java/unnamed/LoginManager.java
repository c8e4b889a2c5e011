package unnamed;

import android.app.Activity;

import cn.vellavio.ime.common.Constants;

/**
 * The session after a login: when it starts, the server is asked whether it still accepts the
 * user's token; if it does not, the user is logged out on this device.
 */
public class LoginManager {
    private PhoneBindView view;
    private Activity activity;

    public void setListener(PhoneBindView view) {
        this.view = view;
    }

    public void reset() {
        activity = null;
    }

    public void start(Activity activity) {
        this.activity = activity;
        ApiService.getInstance().getUserInfo(new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String user) {
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof cn.vellavio.http.error.ApiException && LoginManager.this.activity != null) {
                    Constants.user.setLogin(false);
                }
            }
        }, "Bearer " + Constants.user.getAccessToken(), false);
    }
}
