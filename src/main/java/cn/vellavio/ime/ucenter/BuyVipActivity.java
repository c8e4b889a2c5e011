/*
 * Runs the VIP purchase screen: the user picks auto-renew or single payment, and a buy tap passes
 * login, phone-binding and already-VIP checks before a WeChat flow starts. Auto-renew asks the
 * server for a pre-entrust id and opens a WeChat business webview; single payment asks the server
 * for a signed order and sends a WeChat PayReq. Either path sets payPending, so returning to the
 * screen rereads the profile, and role_id 2 marks the user VIP, turns on the global VIP flags and
 * reports the entry source. Login results come back through the OneKeyLoginResultListener
 * callbacks or the "OtherUpDateUserCenter" broadcast, and both refresh the header and profile.
 * onCreate must run initData before initViews and the network calls, because binding and
 * loginHelper are assigned there.
 */
package cn.vellavio.ime.ucenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.PreEntrustWebIdBean;
import cn.vellavio.ime.bean.UserInfoBean;
import cn.vellavio.ime.bean.VipBean;
import cn.vellavio.ime.bean.VipPriceBean;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.databinding.ActivityBuyVipBinding;
import cn.vellavio.ime.fab.MediaProjectionStarterActivity;
import cn.vellavio.ime.ui.VipUi;
import cn.vellavio.ime.utils.ShowToast;
import cn.vellavio.keyboard.clipboard.ClipBoardView;
import cn.vellavio.keyboard.extendsinput.ExtendsInputView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;
import com.bumptech.glide.Glide;
import unnamed.PrefUtils;
import unnamed.ClickHelper;

@Route(path = "/app/buyVipActivity/")
public class BuyVipActivity extends Base2Activity implements OneKeyLoginResultListener {

    public ActivityBuyVipBinding binding;
    public OneKeyLoginHelper loginHelper;
    public String savedLanguage;
    public BroadcastReceiver updateReceiver;
    /**
     * Set once a WeChat payment or signing flow has been launched; it picks the success toast and
     * the analytics event in refreshProfile, and makes onResume reread the profile.
     */
    public boolean payPending = false;
    /**
     * Set only by refreshProfile when the server reports role_id 2; while true, a buy tap only
     * shows the already-VIP toast.
     */
    public boolean isVip = false;
    // 0: auto-renew subscription, 1: single payment
    public int payType = 0;
    public VipUi vipUi;
    /**
     * Filled by the ARouter injector and again directly from the intent in initData; sent as
     * "vip_source" in the analytics event after a payment.
     */
    @Autowired(name = "source")
    public String source;
    /**
     * Builds a WeChat PayReq from the fields the server signed for this order; only packageValue
     * is fixed here as "Sign=WXPay".
     */
    public final void startWxPay(VipBean vipBean) {

        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.prepayId = vipBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = vipBean.getNonceStr();
        request.timeStamp = vipBean.getTimeStamp();
        request.sign = vipBean.getSign();
        request.signType = vipBean.getSignType();

        // The payment result is not read in this class; payPending is set so that onResume checks
        // the VIP role once the user comes back from WeChat.
        api.sendReq(request);
        payPending = true;
    }

    /**
     * Needs binding, which initData assigns, so it must run after initData.
     */
    public final void initViews(){

        setStatusTransparent(R.color.statusBlack);

        setFonts((ViewGroup) binding.getRoot());

        //添加划线
        binding.originalPriceFirstTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.originalPriceSecondTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/ROBOTO-MEDIUM.TTF");
        binding.originalPriceFirstTv.setTypeface(typeface);
        binding.originalPriceSecondTv.setTypeface(typeface);
        binding.firstPriceTv.setTypeface(typeface);
        binding.firstPriceSymbolTv.setTypeface(typeface);
        binding.secondPriceTv.setTypeface(typeface);
        binding.secondPriceSymbolTv.setTypeface(typeface);

        // The buyer's card opens the user's VIP orders.
        binding.cardOne.setOnClickListener(view -> ARouter.getInstance().build("/app/vipHistoryActivity/").navigation());

        // One listener serves four views; each branch compares the clicked view, so exactly one
        // branch acts per tap.
        ClickHelper.of(binding.ivBack, binding.buyBtn, binding.singlePayLayout, binding.autoRenewLayout).onClick((view) -> {
            if (view.equals(binding.ivBack)) {
                this.finish();
            }

            if (view.equals(binding.buyBtn)) {
                // Checked in order: not logged in leads to login, logged in without a mobile leads
                // to phone binding, already VIP only shows a toast, otherwise payType chooses the
                // payment path.
                if (Constants.user.isLogin()) {
                    // A stored mobile must be non-null and pass StringUtils.checkNull before any
                    // payment starts.
                    if (Constants.user.getMobile() != null && StringUtils.checkNull(Constants.user.getMobile())) {
                        if (isVip) {
                            ShowToast.success(getResources().getString(R.string.already_vip));
                        } else {
                            if (payType == 0) {
                                requestPreEntrust();
                            } else {
                                refreshVipStatus();
                            }
                        }
                    } else {
                        // isBind true here, unlike onError, which opens the same screen with
                        // false.
                        ARouter.getInstance().build("/app/bindPhoneWithVerCodeActivity/").withBoolean("isBind", true).navigation();
                    }
                } else {
                    navigateToLogin();
                }
            }

            if (view.equals(binding.singlePayLayout)) {
                // Selecting a plan sets payType, gives that layout the gold border and overlay,
                // resets the other layout to gray without overlay, and swaps the fee description.
                payType = 1;
                binding.singlePayLayout.setForeground(new ColorDrawable(ContextCompat.getColor(this, R.color.gold_five)));
                binding.singlePayLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.layout_border_gold, null));
                binding.autoRenewLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.layout_border_gray, null));
                binding.autoRenewLayout.setForeground(null);
                binding.feeDescTv.setText(getResources().getString(R.string.automatic_expire));
            }

            if (view.equals(binding.autoRenewLayout)) {
                // Mirror of the single-payment branch; payType 0 sends the next buy tap to
                // requestPreEntrust.
                payType = 0;
                binding.autoRenewLayout.setForeground(new ColorDrawable(ContextCompat.getColor(this, R.color.gold_five)));
                binding.autoRenewLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.layout_border_gold, null));
                binding.singlePayLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.layout_border_gray, null));
                binding.singlePayLayout.setForeground(null);
                binding.feeDescTv.setText(getResources().getString(R.string.next_month_fee_des));
            }

        });

    }
    /**
     * Opens the login screen, writes "zh" as the stored language, then starts one-key login, whose
     * result arrives in onSuccess or onError; onResume writes savedLanguage back.
     */
    public void navigateToLogin() {
        ARouter.getInstance().build("/app/loginActivity/").navigation();
        PrefUtils.setLanguage(PreferenceManager.getDefaultSharedPreferences(BuyVipActivity.this),"zh");
        loginHelper.oneKeyLogin();
    }
    /**
     * Auto-renew path: fetches a pre-entrust id with the user's bearer token and hands it to
     * WeChat under the key "pre_entrustweb_id" in a business webview request of type 12.
     */
    public final void requestPreEntrust(){
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).getPreEntrustWebId(this, new ChatBubbleCallback<PreEntrustWebIdBean>() {
            @Override
            public void onNext(PreEntrustWebIdBean preEntrustWebIdBean) {
                WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                req.businessType = 12;
                HashMap<String, String> queryInfoMap = new HashMap<>();
                queryInfoMap.put("pre_entrustweb_id", preEntrustWebIdBean.getData().getPre_entrustweb_id());

                req.queryInfo = queryInfoMap;
                // Sent through the shared Constants.wx_api, not an api created here as in
                // startWxPay.
                Constants.wx_api.sendReq(req);
                payPending = true;
            }
        }, "Bearer " + Constants.user.getAccessToken());
    }
    /**
     * Single-payment path: asks the server to create an order, parses the JSON reply into a
     * VipBean and passes it to startWxPay.
     */
    public final void refreshVipStatus() {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).createVipOrder(this, new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String response) {
                VipBean vipBean = new Gson().fromJson(response, VipBean.class);
                startWxPay(vipBean);
            }
        }, "Bearer " + Constants.user.getAccessToken());
    }

    /**
     * Fetches the price list for the current user id and fills the two plan cards; nothing changes
     * when the reply fails StringUtils.checkNull.
     */
    public final void loadVipPrices(){

        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).getVipPrices(this, new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String response) {
                if (StringUtils.checkNull(response)) {
                    Type type = new TypeToken<Collection<VipPriceBean>>() {
                    }.getType();
                    // The code reads entries 0 and 1, so the reply must hold at least two prices
                    // or get throws IndexOutOfBoundsException.
                    List<VipPriceBean> vipPricesBeans = new Gson().fromJson(response, type);

                    // The cast drops the fraction, so a money of 19.9 is shown as "19".
                    binding.firstPriceTv.setText("" + (int) vipPricesBeans.get(0).getMoney());
                    // The tag for the first plan is shown only when its text is non-empty;
                    // otherwise it keeps its layout visibility.
                    if (!vipPricesBeans.get(0).getText().equals("")) {
                        binding.firstTagTv.setText(vipPricesBeans.get(0).getText());
                        binding.firstTagTv.setVisibility(View.VISIBLE);
                    }

                    // A positive second price shows the price layout and hides the tag; zero or
                    // less shows the free layout with the server's tag text instead. INVISIBLE
                    // keeps the hidden layout's space, so the card does not resize.
                    if (vipPricesBeans.get(1).getMoney() > 0) {
                        binding.secondPriceTv.setText("" + (int) vipPricesBeans.get(1).getMoney());
                        binding.secondFreeLayout.setVisibility(View.INVISIBLE);
                        binding.secondPriceLayout.setVisibility(View.VISIBLE);
                        // Fixed title for a paid second plan, set from a literal rather than a
                        // string resource.
                        binding.secondTitleTv.setText("\u0626\u0627\u064a\u0644\u0649\u0642\u0649");
                        binding.secondTagTv.setVisibility(View.GONE);
                    } else {
                        binding.secondFreeLayout.setVisibility(View.VISIBLE);
                        binding.secondPriceLayout.setVisibility(View.INVISIBLE);
                        // Fixed title for the free case, also a literal.
                        binding.secondTitleTv.setText("\u062a\u06c7\u0646\u062c\u0649 \u0626\u0627\u064a\u0644\u0649\u0642\u0649");
                        binding.secondTagTv.setText(vipPricesBeans.get(1).getText());
                    }
                }
            }
        }, Constants.user.getUserId());

    }
    /**
     * Reads the user's role with the bearer token; only role_id 2 changes anything here, so other
     * roles leave the button and the VIP flags untouched.
     */
    public final void refreshProfile() {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).getUserInfo(new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String response) {
                UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                int role_id = userInfoBean.getRole_id();
                if (role_id == 2) {
                    binding.buyTextTv.setText(getResources().getString(R.string.already_vip));
                    binding.buyBtn.setEnabled(false);
                    // payPending decides the message: after a payment flow the open-success text,
                    // otherwise the already-VIP text.
                    ShowToast.success(payPending ? getResources().getString(R.string.vip_open_success) : getResources().getString(R.string.already_vip));
                    // These static setters turn on the VIP features in the OCR starter, clipboard
                    // view and extended input view; onResume turns them off when logged out.
                    MediaProjectionStarterActivity.setAccurateOcrEnabled(true);
                    ClipBoardView.setIsVip(true);
                    ExtendsInputView.setIsVip(true);
                    isVip = true;
                    // The analytics event fires only after a payment flow in this screen and never
                    // in debug builds.
                    if (payPending) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("vip_source", source);
                        if (!AppState.isDebug()) {
                            MobclickAgent.onEventObject(getApplicationContext(), "vip_source", map);
                        }
                    }
                }
            }
        }, "Bearer " + Constants.user.getAccessToken(), false);
    }
    /**
     * Fills the header: nickname, or the mobile passed through StringUtils.encodePhoneNumber when
     * the nickname fails checkNull, and the avatar URL or the nohead drawable.
     */
    public final void refreshUserInfo(){

        binding.nickNameTv.setText(StringUtils.checkNull(Constants.user.getNickName())?Constants.user.getNickName():StringUtils.encodePhoneNumber(Constants.user.getMobile()));
        // Forced left-to-right so a nickname or masked number keeps its order inside a
        // right-to-left layout.
        binding.nickNameTv.setTextDirection(View.TEXT_DIRECTION_LTR);
        Glide.with(AppState.getContext())
                .load(StringUtils.checkNull(Constants.user.getHeadImageUrl())?Constants.user.getHeadImageUrl():Integer.valueOf(R.drawable.nohead))
                .into(binding.headIv);
        Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/ROBOTO-MEDIUM.TTF");
        binding.nickNameTv.setTypeface(typeface);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_buy_vip;
    }

    /**
     * Closes the one-key login page, then opens phone binding with isBind false for every TokenRet
     * code except "700000", which only closes the page.
     */
    @Override
    public void onError(String result) {
        loginHelper.quitLoginPage();
        TokenRet ret = TokenRet.fromJson(result);
        if (!"700000".equals(ret.getCode())) {
            ARouter.getInstance().build("/app/bindPhoneWithVerCodeActivity/").withBoolean("isBind", false).navigation();
        }
    }

    /**
     * Marks the shared user as logged in and refreshes header and role.
     */
    @Override
    public void onSuccess() {
        Constants.user.setLogin(true);
        refreshUserInfo();
        refreshProfile();
    }

    /**
     * Assigns the binding, login helper and receiver that initViews, the network calls and onStart
     * use.
     */
    public final void initData() {

        ARouter.getInstance().inject(this);

        binding = (ActivityBuyVipBinding) getBaseBinding();
        // Keeps the language from the base activity before navigateToLogin can overwrite the
        // stored preference with "zh".
        savedLanguage = language;
        vipUi = new VipUi(this);
        binding.setUi(vipUi);
        source = getIntent().getStringExtra("source");
        loginHelper = new OneKeyLoginHelper(this);
        // Makes this activity receive the one-key login result through onSuccess and onError.
        loginHelper.setOnOneKeyLoginResultListener(this);
        // Built here but registered in onStart, so it only runs while the screen is visible.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("OtherUpDateUserCenter".equals(intent.getAction())) {
                    loginHelper.quitLoginPage();
                    // Same mobile check as a buy tap: with a mobile the user is logged in and the
                    // header and role are refreshed, without one the phone-binding screen opens.
                    if (Constants.user.getMobile() != null && StringUtils.checkNull(Constants.user.getMobile())) {
                        Constants.user.setLogin(true);
                        MediaProjectionStarterActivity.setTranslateAllowed(true);
                        refreshUserInfo();
                        refreshProfile();
                    } else {
                        ARouter.getInstance().build("/app/bindPhoneWithVerCodeActivity/").withBoolean("isBind", true).navigation();
                    }
                }
            }
        };
    }

    /**
     * Order matters: initData supplies binding and loginHelper, initViews wires the clicks, then
     * prices load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        loadVipPrices();
        if (Constants.user.isLogin()) {
            refreshUserInfo();
        } else {
            // A logged-out user gets no avatar or nickname in the header.
            binding.headIv.setVisibility(View.GONE);
            binding.nickNameTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a payment flow the role is reread to see whether the user became VIP.
        if (payPending) {
            refreshProfile();
        }
        // Restores the language captured in initData, undoing the "zh" written by navigateToLogin.
        PrefUtils.setLanguage(PreferenceManager.getDefaultSharedPreferences(AppState.getContext()), savedLanguage);
        if (Constants.user.isLogin()) {
            refreshUserInfo();
            refreshProfile();
        } else {
            // Logged out: the global VIP features are turned off.
            MediaProjectionStarterActivity.setAccurateOcrEnabled(false);
            ClipBoardView.setIsVip(false);
            ExtendsInputView.setIsVip(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("OtherUpDateUserCenter");
        // Registered in onStart and removed in onStop, so broadcasts arrive only while the screen
        // is visible. The two calls must stay paired. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app.
        ContextCompat.registerReceiver(this, updateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(updateReceiver);
        super.onStop();
    }
}
