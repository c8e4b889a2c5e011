/*
 * Builds the "me" tab: user name and avatar, version label, and rows that open settings, help,
 * about, downloads, VIP and message pages or agreement documents. Login state lives in the shared
 * Constants.user. onCreateView loads that state, creates a OneKeyLoginHelper that reports to this
 * fragment, and registers a receiver whose actions refresh the header, mark the user logged in,
 * start phone verification or show the bottom login popup. The receiver is registered per view and
 * unregistered in onDestroyView, so onCreateView must run before onResume, onDestroyView and any
 * tap. Every header refresh goes through updataUIuserinfo.
 */
package cn.vellavio.ime.ucenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.vellavio.base.BaseFragment;
import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.skinmanage.BottomEnterView;
import cn.vellavio.ime.skinmanage.MyDownloadActivity;
import cn.vellavio.ime.update.UpdateManager;
import cn.vellavio.ime.utils.FontUtils;

import com.lxj.xpopup.XPopup;

import com.bumptech.glide.Glide;

public class MeFragment extends BaseFragment implements View.OnClickListener, Handler.Callback, OneKeyLoginResultListener {
    public static final String TAG = MeFragment.class.getSimpleName();

    /**
     * Bound in onCreateView to the login and user_head views; both act as login triggers and show
     * the current user.
     */
    public TextView userName;
    public ImageView userHead;

    public static final int CAMERA_PERMISSIONS = 1;
    /**
     * Request code given to requestPermissions; the result goes to the host activity's permission
     * callback, not to this fragment.
     */
    public static final int STORAGE_AND_CAMERA_PERMISSIONS = 2;
    public BroadcastReceiver broadcastReceiver;
    public OneKeyLoginHelper oneKeyLoginHelper;
    public final Handler handler = new Handler(Looper.getMainLooper());


    private void checkForOpenOrGet(boolean open) {
        // Requests all four permissions together when any one is missing; when all four are
        // granted nothing happens.
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, STORAGE_AND_CAMERA_PERMISSIONS);
        }

    }


    @Override
    public boolean handleMessage(Message msg) {
        // msg.what 1 redraws the header and 2 opens the bottom login popup; other values are
        // ignored.
        switch (msg.what) {
            case 1:
                //我的：登录状态/用户信息更新
                updataUIuserinfo();
                break;
            case 2:
                showLoginDialog();
                break;
            default:
                break;
        }
        // Returning false tells Handler the message is not consumed, so its own handleMessage also
        // runs.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Only request code 1002 with result code 1 reads the extra, and intent must be
            // non-null in that case.
            case 1002:
                if (resultCode == 1) {
                    String result = intent.getStringExtra("result");
                    String text = "登陆成功：" + result;
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.message_icon:
                intent.setClass(getActivity(), MessageContentActivity.class);
                startActivity(intent);
                break;
            case R.id.login:
            case R.id.user_head:
                // A tap while logged in does nothing; login starts only for a logged-out user,
                // through the helper's one-key page.
                if (!Constants.user.isLogin()) {
                    oneKeyLoginHelper.oneKeyLogin();
                }
                break;
            case R.id.user_setting:
                intent.setClass(getActivity(), ImeSettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.user_help:
                intent.setClass(getActivity(), HelpActivity.class);
                startActivity(intent);
                break;
            case R.id.user_about:
                intent.setClass(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.user_skin:
                intent.setClass(getActivity(), MyDownloadActivity.class);
                // MyDownloadActivity serves both skin and face downloads, told apart by the type
                // extra.
                intent.putExtra("type", "skin");
                startActivity(intent);
                break;

            case R.id.user_face:
                intent.setClass(getActivity(), MyDownloadActivity.class);
                intent.putExtra("type", "face");
                startActivity(intent);
                break;
            case R.id.user_vip:
                intent.setClass(getActivity(), VipActivity.class);
                startActivity(intent);

                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super to pair with the registration in onCreateView; each new view
        // registers a fresh receiver into the same field.
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A new helper for each view; it needs the holding activity for the SDK and HTTP calls,
        // and this fragment receives its results.
        oneKeyLoginHelper = new OneKeyLoginHelper(getHoldingActivity());
        oneKeyLoginHelper.setOnOneKeyLoginResultListener(this);

        View view = inflater.inflate(R.layout.fragment_me1, container, false);
        userHead = view.findViewById(R.id.user_head);
        userName = view.findViewById(R.id.login);

        TextView verName = (TextView) view.findViewById(R.id.version);
        UpdateManager updateManager = new UpdateManager(getContext());
        // The label is the version name from UpdateManager with a "v" in front.
        verName.setText("v" + updateManager.getVerName());

        userName.setOnClickListener(this);
        userHead.setOnClickListener(this);
        // The rows that onClick opens pages for.
        for (int row : new int[] {R.id.message_icon, R.id.user_setting, R.id.user_help, R.id.user_about,
                R.id.user_skin, R.id.user_face, R.id.user_vip}) {
            view.findViewById(row).setOnClickListener(this);
        }

        View serviceContract = view.findViewById(R.id.service_contract);
        serviceContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Agreement pages are local HTML assets, and DocumentShowActivity opens them from
                // the url extra.
                intent.putExtra("url", "file:android_asset/web/userAgreementContent.html");
                intent.setClass(getContext(), DocumentShowActivity.class);
                startActivity(intent);
            }
        });
        View contract = view.findViewById(R.id.user_contract);
        contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("url", "file:android_asset/web/privacyPolicy.html");
                intent.setClass(getContext(), DocumentShowActivity.class);
                startActivity(intent);
            }
        });
        FontUtils fontUtils = new FontUtils(getActivity());
        FontUtils.setSettingFont((ViewGroup) view, 0);
        // Loads the stored user into Constants.user first, so the isLogin check below sees the
        // saved state.
        Constants.user.getUserInfo(getHoldingActivity());
        if (Constants.user.isLogin()) {
            updataUIuserinfo();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("OtherUpDateUserCenter");
        intentFilter.addAction("verifyPhone");
        intentFilter.addAction("weChatLogin");
        intentFilter.addAction("updateUserInfo");

        // Handles the app's user-center broadcasts. OneKeyLoginHelper sends updateUserInfo after a
        // successful login and weChatLogin after a failed one-key token. The header is redrawn
        // before setLogin(true); the order does not matter, because updataUIuserinfo reads only
        // profile fields.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "OtherUpDateUserCenter":
                        updataUIuserinfo();
                        Constants.user.setLogin(true);
                        break;
                    case "verifyPhone":
                        updataUIuserinfo();
                        Constants.user.setLogin(true);
                        // After a verifyPhone broadcast, the helper's verify page opens to confirm
                        // the number.
                        showAuthLoginDialogBottom();
                        break;
                    case "weChatLogin":
                        showLoginDialog();
                        break;
                    case "updateUserInfo":
                        updataUIuserinfo();
                        break;
                }
            }
        };

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; ContextCompat applies the
        // flag where the platform supports it.
        ContextCompat.registerReceiver(getActivity(), broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // oneKeyLoginHelper is set in onCreateView, which always runs before onResume.
        oneKeyLoginHelper.mUIConfig.onResume();
    }

    public void showAuthLoginDialogBottom() {
        oneKeyLoginHelper.oneKeyVerify();
    }

    public void showLoginDialog() {
        // The popup stays in place when the keyboard opens, cannot be dragged, and is destroyed on
        // dismiss, so each call builds a new BottomEnterView.
        XPopup.Builder builder = new XPopup.Builder(getContext()).moveUpToKeyboard(Boolean.valueOf(false)).enableDrag(false).isDestroyOnDismiss(true);
        BottomEnterView dp = new BottomEnterView(getContext());
        builder.asCustom(dp).show();
    }


    public void updataUIuserinfo() {
        // Closes any open SDK login page first, so a refresh after login also dismisses it.
        oneKeyLoginHelper.mUIConfig.mAuthHelper.quitLoginPage();
        String nickName = Constants.user.getNickName();
        String headImageUrl = Constants.user.getHeadImageUrl();
        String userTxt = "";
        // Falls back to the mobile number when the nickname is null or empty; for example,
        // nickname "" shows the mobile number instead.
        if (nickName == null || nickName.isEmpty()) {
            userTxt = Constants.user.getMobile();
        } else {
            userTxt = nickName;
        }
        userName.setText(userTxt);
        if (headImageUrl == null || headImageUrl.isEmpty()) {
            userHead.setImageResource(R.drawable.nohead);
        } else {
            // Glide needs a context; while the fragment is detached, the previous avatar stays.
            if (this.getContext() != null) {
                Glide.with(this.getContext()).load(headImageUrl).into(userHead);
            }
        }
    }

    /**
     * Nothing to do here: on the login path, the helper's updateUserInfo broadcast already
     * triggers the header refresh.
     */
    @Override
    public void onSuccess() {
    }

    /**
     * Failures are not shown here; for codes other than 700000, the helper's onTokenFailed already
     * sends the user to another login route.
     */
    @Override
    public void onError(String code) {
    }
}
