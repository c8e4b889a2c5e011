/*
 * Shows one emoji pack by id, prices it for the current user and downloads its files into a
 * per-pack folder on external storage. The id comes from an intent extra or a link; loadDetail
 * fetches the pack and bindDetail fills the views, the pics list and the picUrls download list. A
 * click on the download button passes login and phone-binding checks, then reaches handleDownload.
 * That method starts the sequential download, opens the VIP choice dialog or requests a payment; a
 * payment sets awaitingPayResult so that onResume asks the server for the result. When the last
 * task completes, info.ini and a FaceModel row record the pack, and the button then closes the
 * screen.
 */
package cn.vellavio.ime.facemanage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.adapter.EmojiListAdapter;
import cn.vellavio.ime.bean.EmojiDetailsBean;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.bean.MyFaceBean;
import cn.vellavio.ime.bean.PayParamBean;
import cn.vellavio.ime.bean.PreEntrustWebIdBean;
import cn.vellavio.ime.bean.UserInfoBean;
import cn.vellavio.ime.bean.WXPayStatusBean;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.FileUtils;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.databinding.ActivityEmojiDetailsBinding;
import cn.vellavio.ime.skinmanage.BottomShareView;
import cn.vellavio.ime.utils.RealmUtils;
import cn.vellavio.utils.dialog.BaseDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LoadingDialog;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.BitmapLoader;
import unnamed.ChatBubbleCallback;
import unnamed.ClickHelper;
import unnamed.DialogDefaults;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import unnamed.GuideDialogs;
import com.bumptech.glide.Glide;
import cn.vellavio.ime.ucenter.OneKeyLoginHelper;
import cn.vellavio.ime.ucenter.OneKeyLoginResultListener;
import unnamed.PermissionRequest;
import unnamed.PrefUtils;
import unnamed.PrefsManager;

public class EmojiDetailsActivity extends BaseActionBarActivity implements OneKeyLoginResultListener {
    ActivityEmojiDetailsBinding binding;
    private EmojiDetailsBean emojiDetails;
    /**
     * Number of files in the current download: every picture URL plus the cover and the icon. The
     * completed callback divides task tags by it to get a percentage.
     */
    private int picCount;
    /**
     * pics feeds the preview grid and is filled only on the first detail load; picUrls is rebuilt
     * on every load and is what startDownloads fetches.
     */
    private ArrayList<String> pics, picUrls;
    /**
     * Set by bindDetail and read by the listener, the info.ini writer and the share action, so
     * they stay null until the first detail reply arrives.
     */
    private String emojiId, faceTitle, faceCover, faceIcon, titleText;
    /**
     * Both come from the latest detail reply: free when the fee is "0", haveBought when
     * have_bought is "1".
     */
    private boolean free, haveBought;
    private String currentLanguage;
    private MyFaceBean myFace;
    /**
     * Set once a payment or contract request has been sent, so that the next onResume calls
     * checkPayStatus.
     */
    private boolean awaitingPayResult = false;
    /**
     * Once-per-screen guards so that the loading dialog and the error dialog are not stacked when
     * several tasks report.
     */
    private boolean loadingShown = false, errorShown = false;
    private RealmUtils realmUtils;
    private OneKeyLoginHelper oneKeyLoginHelper;
    private BroadcastReceiver refreshReceiver;
    /**
     * After a full download, the next press of the download button calls finish() instead of
     * downloading again.
     */
    private boolean downloadFinished = false;
    private boolean isVip = false;

    @Override
    public void onError(String code) {
        // Login failure from the one-key helper: the code string is parsed as a TokenRet. Any
        // result code other than 700000 sends the user to phone binding with isBind false.
        LoadingDialog.dismiss();
        TokenRet token = TokenRet.fromJson(code);
        if (!"700000".equals(token.getCode())) {
            ARouter.getInstance().build("/app/bindPhoneWithVerCodeActivity/").withBoolean("isBind",false).navigation();
        }
    }

    @Override
    public void onSuccess() {
        // After a successful one-key login, the detail is reloaded with pass true, so pics is not
        // appended twice, and the download flow is retried.
        loadDetail(emojiId, true);
        handleDownload();
    }

    private final FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        public void pending(BaseDownloadTask task, int finishedCount, int totalCount) {
            // Only the first pending report of this screen shows the loading dialog, because
            // loadingShown is never cleared.
            if (!loadingShown) {
                LoadingDialog.show("");
                loadingShown = true;
            }
        }

        @Override
        public void started(BaseDownloadTask task) {

        }

        @Override
        public void connected(BaseDownloadTask task, String etag, boolean resumed, int soFar, int total) {

        }

        @Override
        public void completed(BaseDownloadTask task) {
            LoadingDialog.dismiss();
            // Tags run from 1 to picCount and tasks finish in order, so the tag is the number of
            // files done. With 8 pictures plus cover and icon, picCount is 10 and tag 4 gives
            // 40.0; with picCount 3, tag 1 gives 33.3, shown as 33%.
            double progress = 100D * (int) task.getTag() / picCount;
            binding.progressBar.setProgress((int) progress);
            binding.downLoadBtn.setText((int) progress + "%");
            String folder = emojiFolder();
            // Only the last task reaches 100; the folder is checked again because a null folder
            // means the id did not resolve to a direct child of packsDir.
            if ((int) progress == 100 && folder != null) {
                int count = PrefsManager.getInstance().getStore(AppConfig.AppConfigKeys.AppInfo).getPreferences().getInt("emojiDownloadCount", 0);
                // Bumps a running count of completed pack downloads in the app-info preference
                // store.
                PrefsManager.getInstance().getStore(AppConfig.AppConfigKeys.AppInfo).getEditor().putInt("emojiDownloadCount", ++count).commit();
                FileUtils.writeTxtToFile(new Gson().toJson(myFace), folder, "info.ini");
                realmUtils = new RealmUtils();
                // Cover and icon are stored by file name only (the last URL segment), matching the
                // names the downloader saved inside the folder.
                realmUtils.insertSingle(new FaceModel(emojiId, faceTitle, Uri.parse(faceCover).getLastPathSegment(), folder, Uri.parse(faceIcon).getLastPathSegment(), 1));
                realmUtils.Destroy();
                binding.downLoadBtn.setText(getResources().getString(R.string.finish));
                downloadFinished = true;
            }
        }

        @Override
        public void paused(BaseDownloadTask task, int finishedCount, int totalCount) {

        }

        @Override
        public void progress(BaseDownloadTask task, int finishedCount, int totalCount) {

        }

        @Override
        public void retry(BaseDownloadTask task, Throwable e, int retryCount, int soFar) {

        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            // Any task failure shows the error dialog once and turns the button into a retry
            // button.
            showDownloadError();
        }

        @Override
        public void warn(BaseDownloadTask task) {

        }
    };

    private void handleDownload() {
        // Files go to external storage, so the write permission is required first. Without it the
        // request callback re-enters this method with the storage request code.
        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            if (downloadFinished) {
                finish();
            } else {
                // Decision order: free or already bought packs download at once (after the server
                // is told through recordDownload); non-VIP users get the VIP dialog; VIP users go
                // to payForEmoji.
                if (free || haveBought) {
                    recordDownload(emojiId);
                    startDownloads();
                } else if (!isVip) {
                    showVipDialog();
                } else {
                    payForEmoji(emojiId);
                }
            }
        } else {
            PermissionRequest.with(this).request(requestCode -> {
                if (requestCode == Constants.REQUEST_CODE_STORAGE) {
                    handleDownload();
                }
            }, Constants.REQUEST_CODE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void payForEmoji(String emojiId) {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).payEmoji(this, new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String s) {
                // The reply is parsed as PayParamBean. A buy value of 0 starts the download with
                // no payment step; any other value builds a payment request from the server's
                // prepay id, nonce, timestamp and signature.
                if (StringUtils.checkNull(s)) {
                    Gson gson = new Gson();
                    PayParamBean payParamBean = gson.fromJson(s, PayParamBean.class);
                    if (payParamBean != null) {
                        if (payParamBean.getBuy() == 0) {
                            startDownloads();
                        } else {
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            PayReq request = new PayReq();
                            request.appId = "YOUR_WECHAT_APP_ID";
                            request.partnerId = "YOUR_PARTNER_ID";
                            request.prepayId = payParamBean.getPrepayid();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = payParamBean.getNonceStr();
                            request.timeStamp = payParamBean.getTimeStamp();
                            request.sign = payParamBean.getSign();
                            request.signType = payParamBean.getSignType();
                            msgApi.sendReq(request);
                            // The payment finishes in another app; when this screen resumes,
                            // checkPayStatus confirms it with the server.
                            awaitingPayResult = true;
                        }
                    }
                }
            }
        }, "Bearer " + Constants.user.getAccessToken(), Constants.user.getUserId(), emojiId);
    }

    @SuppressLint("CheckResult")
    private void setupViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // An id in the "id" extra wins. Otherwise the "id" query parameter of the launch URI
            // is used; with neither, emojiId stays null and emojiFolder refuses to build a path.
            if (StringUtils.checkNull(intent.getStringExtra("id")))
                emojiId = intent.getStringExtra("id");
            else if (intent.getData() != null) {
                if (intent.getData().getQueryParameter("id") != null)
                    emojiId = intent.getData().getQueryParameter("id");
            }
        }
        setRightIcon(R.drawable.ic_share);
        setOnRightIconClick(new RightIconListener() {
            @Override
            public void onRightIconClick(AppCompatImageView v) {
                shareEmoji();
            }

            @Override
            public void onRightTextClick(AppCompatTextView v) {
                super.onRightTextClick(v);
            }

            @Override
            public void onAddClick(AppCompatImageView v) {
                super.onAddClick(v);
            }

            @Override
            public void onPreClick(AppCompatImageView v) {
                super.onPreClick(v);
            }

            @Override
            public void onNoticeClick(AppCompatImageView v) {
                super.onNoticeClick(v);
            }

            @Override
            public void onMsgClick(AppCompatImageView v) {
                super.onMsgClick(v);
            }

            @Override
            public void onSearchClick(AppCompatImageView v) {
                super.onSearchClick(v);
            }
        },ToolbarIcon.RightIcon);
        // Three routes: a logged-in user with a mobile number downloads; a logged-in user without
        // one is sent to phone binding with isBind true; anyone else gets the login screen plus
        // the one-key login flow.
        ClickHelper.of(binding.downLoadBtn).onClick(v -> {
            if (Constants.user != null && Constants.user.getUserId() != null && !Constants.user.getUserId().equals("")) {
                if (Constants.user.getMobile() != null && StringUtils.checkNull(Constants.user.getMobile())) {
                    handleDownload();
                } else {
                    ARouter.getInstance().build("/app/bindPhoneWithVerCodeActivity/").withBoolean("isBind", true).navigation();
                }
            } else {
                ARouter.getInstance().build("/app/loginActivity/").navigation();
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                // The language preference is forced to "zh" during login; onResume writes back the
                // currentLanguage saved in initData.
                PrefUtils.setLanguage(sp, "zh");
                oneKeyLoginHelper.oneKeyLogin();
            }
        });
    }

    private void initData() {
        // Must run before setupViews and the other callers, which all dereference binding.
        binding = (ActivityEmojiDetailsBinding) getBaseBinding();
        // Any language other than "zh" lays the screen out right to left.
        binding.rootLayout.setLayoutDirection(!language.equals("zh") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        pics = new ArrayList<>();
        picUrls = new ArrayList<>();
        currentLanguage = language;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        oneKeyLoginHelper = new OneKeyLoginHelper(this);
        oneKeyLoginHelper.setOnOneKeyLoginResultListener(this);
        // Another screen can update the user center and send this broadcast; on receipt the detail
        // is reloaded and the download retried, or the user is sent to phone binding if no mobile
        // number is set yet.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() != null && intent.getAction().equals("OtherUpDateUserCenter")) {
                    LoadingDialog.dismiss();
                    if (Constants.user.getMobile() != null && StringUtils.checkNull(Constants.user.getMobile())) {
                        loadDetail(emojiId, true);
                        handleDownload();
                    } else {
                        ARouter.getInstance().build("/app/bindPhoneWithVerCodeActivity/").withBoolean("isBind", true).navigation();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("OtherUpDateUserCenter");
        // Registered as not exported, so only broadcasts from inside this app reach it; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, refreshReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // The downloader must be set up before startDownloads creates tasks with
        // FileDownloader.getImpl().
        FileDownloader.setup(this);
    }

    private void recordDownload(String emojiId) {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).payEmoji(this, new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String s) {
            }
        }, "Bearer " + Constants.user.getAccessToken(), Constants.user.getUserId(), emojiId);
    }

    /**
     * pass is false only for the onCreate load, which is the one that appends the preview
     * pictures. Later loads refresh prices and download data without growing pics.
     */
    private void loadDetail(String emojiId, boolean pass) {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).getEmojiDetails(this, new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String s) {
                if (StringUtils.checkNull(s)) {
                    Gson gson = new Gson();
                    emojiDetails = gson.fromJson(s, EmojiDetailsBean.class);
                    if (emojiDetails != null)
                        bindDetail(emojiDetails, pass);
                }
            }
        }, emojiId, Constants.user == null ? "" : Constants.user.getUserId());
    }

    private void checkPayStatus() {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).getPayStatus(this, new ChatBubbleCallback<WXPayStatusBean>() {
            @Override
            public void onNext(WXPayStatusBean wxPayStatusBean) {
                // A true status means the server saw the payment: the price label becomes "have
                // bought" and the download starts without another click.
                if (wxPayStatusBean != null && wxPayStatusBean.getData().isStatus()) {
                    binding.tvPrice.setText(getResources().getString(R.string.have_bought));
                    startDownloads();
                }
            }
        }, Constants.user.getUserId(), emojiId, "表情");
    }

    private void openWxContract() {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).getPreEntrustWebId(this, new ChatBubbleCallback<PreEntrustWebIdBean>() {
            @Override
            public void onNext(PreEntrustWebIdBean preEntrustWebIdBean) {
                WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                // Opens the signing page of the payment service for the pre-entrust id obtained
                // from the server; awaitingPayResult then makes onResume check the result.
                req.businessType = 12;
                HashMap<String, String> map = new HashMap<>();
                map.put("pre_entrustweb_id", preEntrustWebIdBean.getData().getPre_entrustweb_id());
                req.queryInfo = map;
                Constants.wx_api.sendReq(req);
                awaitingPayResult = true;
            }
        }, "Bearer " + Constants.user.getAccessToken());
    }

    private void loadUserRole() {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).getUserInfo(new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String s) {
                if (StringUtils.checkNull(s)) {
                    Gson gson = new Gson();
                    UserInfoBean userInfoBean = gson.fromJson(s, UserInfoBean.class);
                    if (userInfoBean != null) {
                        // Role id 2 marks a VIP. The reply is asynchronous, so a detail bound
                        // before it arrives still prices the pack as for a non-VIP.
                        isVip = userInfoBean.getRole_id() == 2;
                    }
                }
            }
        }, "Bearer " + Constants.user.getAccessToken(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData creates binding and oneKeyLoginHelper, which setupViews then uses, so the two
        // calls must stay in this order.
        initData();
        setupViews();
        setFonts((ViewGroup) binding.getRoot());
        if (Constants.user.isLogin())
            loadUserRole();
        // This first load uses pass false so that the preview grid gets its pictures; onResume
        // issues a second load with pass true.
        loadDetail(emojiId, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled here; a refusal shows the download error and a grant
        // retries the flow.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handleDownload();
            } else {
                showDownloadError();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        PrefUtils.setLanguage(sp, currentLanguage);
        // The detail is reloaded on every resume, so prices and bought state reflect a payment
        // made in another app.
        loadDetail(emojiId, true);
        if (awaitingPayResult) {
            checkPayStatus();
        }
        // Re-enabled on each resume; bindDetail disables it again when the pack is already in the
        // database.
        binding.downLoadBtn.setEnabled(true);
    }

    private void bindDetail(EmojiDetailsBean emojiDetails, boolean pass) {
        titleText = emojiDetails.getTitle();
        setTitle(titleText);
        Glide.with(getApplicationContext()).load(emojiDetails.getCover()).into(binding.ivCover);
        // Fee "0" shows free. Fee "1" shows the price, or "have bought" with a VIP-free badge for
        // non-VIPs; VIPs see the price struck through in gray. Other fee values leave the label
        // unchanged.
        switch (emojiDetails.getFee()) {
            case "0":
                binding.tvPrice.setText(getResources().getString(R.string.free));
                break;
            case "1":
                if (!isVip) {
                    binding.tvPrice.setText(emojiDetails.getHave_bought().equals("1") ? getResources().getString(R.string.have_bought) : "¥" + emojiDetails.getPrice());
                    binding.ivVipFree.setVisibility(View.VISIBLE);
                    // The badge image is chosen by language: "ug" gets its own drawable and every
                    // other language gets the zh one.
                    binding.ivVipFree.setImageDrawable(language.equals("ug") ? getResources().getDrawable(R.drawable.ic_vip_free_ug) : getResources().getDrawable(R.drawable.ic_vip_free_zh));
                } else {
                    binding.tvPrice.setText("¥" + emojiDetails.getPrice());
                    binding.tvPrice.setTextColor(getResources().getColor(R.color.fontGray));
                    binding.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                }
                break;
        }
        free = emojiDetails.getFee().equals("0");
        haveBought = emojiDetails.getHave_bought().equals("1");
        if (!pass) {
            pics.addAll(emojiDetails.getPics());
        }
        EmojiListAdapter adapter = new EmojiListAdapter(pics, this);
        binding.recyclerView.setAdapter(adapter);
        realmUtils = new RealmUtils();
        // A FaceModel row with this faceId means the pack was downloaded before, so the button is
        // disabled and greyed.
        boolean downloaded = realmUtils.findById(FaceModel.class, "faceId", emojiId) != null;
        if (downloaded) {
            binding.downLoadBtn.setEnabled(false);
            binding.downLoadBtn.setText(getResources().getString(R.string.downloaded));
            binding.downLoadBtn.setBackgroundColor(Color.GRAY);
        }
        faceTitle = emojiDetails.getTitle();
        faceCover = emojiDetails.getCover();
        faceIcon = emojiDetails.getIcon();
        picUrls.clear();
        picUrls.addAll(emojiDetails.getPics());
        picUrls.add(faceCover);
        picUrls.add(faceIcon);
        // Example: 12 pictures give 14 URLs, with the cover and the icon last, so the last two
        // tags are those two files.
        picCount = picUrls.size();
        myFace = new MyFaceBean();
        myFace.setId(emojiId);
        myFace.setName(emojiDetails.getTitle());
        myFace.setAuthor(emojiDetails.getAuthor());
        myFace.setContent(emojiDetails.getContent());
        // Icon and cover go through AppState.encodePath before they are stored in the pack
        // description written to info.ini.
        myFace.setIcon(AppState.encodePath(emojiDetails.getIcon()));
        myFace.setCover(AppState.encodePath(emojiDetails.getCover()));
        List<String> list = new ArrayList<>();
        // Stored pictures come from pics, not picUrls: the names of the downloaded files, which
        // the keyboard's emoji panel reads beside info.ini.
        for (int i = 0; i < pics.size(); i++) {
            list.add(Uri.parse(pics.get(i)).getLastPathSegment());
        }
        myFace.setPics(list);
    }

    private void showVipDialog() {
        // The listener's first callback calls payForEmoji and its second calls openWxContract.
        GuideDialogs.showConfirmDialog(getResources().getString(R.string.is_buy_vip_msg), getResources().getString(R.string.open_vip_now), getResources().getString(R.string.buy_single), false, new BaseDialog.OnTextClickListener() {
            @Override
            public void onViewBound(BaseDialog dialog, TextView positiveButton) {
                payForEmoji(emojiId);
            }

            @Override
            public void onViewClick(BaseDialog dialog, TextView negativeButton) {
                openWxContract();
            }
        });
    }

    private void showDownloadError() {
        if (!errorShown) {
            errorShown = true;
            GuideDialogs.showTipDialog(getResources().getString(R.string.info_donwload_error), getResources().getString(R.string.alright), true, DialogDefaults.DEFAULT_CALLBACK);
        }
        // The button is reset even when the dialog was already shown, so every failure leaves a
        // retry button.
        binding.downLoadBtn.setEnabled(true);
        binding.downLoadBtn.setText(getResources().getString(R.string.retry));
    }

    /** Where downloaded emoji packs are kept, a folder per pack id; my emojis deletes them there. */
    public static String packsDir() {
        return Environment.getExternalStorageDirectory() + "/imedata/.emoji/";
    }

    private String emojiFolder() {
        if (emojiId == null) {
            return null;
        }
        try {
            // Both paths are made canonical, so an id containing separators or ".." resolves
            // elsewhere and fails the parent check. Example: "../x" resolves beside packsDir, not
            // inside it, and null is returned.
            File base = new File(packsDir()).getCanonicalFile();
            File dir = new File(base, emojiId).getCanonicalFile();
            if (!base.equals(dir.getParentFile())) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        // The string form is returned with a trailing slash; the downloader treats it as a
        // directory.
        return packsDir() + emojiId + "/";
    }

    private void startDownloads() {
        String folder = emojiFolder();
        if (folder == null) {
            showDownloadError();
            return;
        }
        FileDownloadQueueSet downloadQueue = new FileDownloadQueueSet(downloadListener);
        List<BaseDownloadTask> tasks = new ArrayList<>();
        // Task tags run from 1 to picUrls.size() in list order.
        for (int i = 0; i < picUrls.size(); i++) {
            BaseDownloadTask task = FileDownloader.getImpl().create(picUrls.get(i));
            // The true flag tells FileDownloader the path is a directory, so each file keeps the
            // name the downloader picks for it.
            task.setPath(folder, true);
            task.setCallbackProgressTimes(300);
            task.setMinIntervalUpdateSpeed(400);
            // completed reads this tag to compute the progress percentage.
            task.setTag(i + 1);
            tasks.add(task);
        }
        // Sequentially: the files are fetched one after another.
        downloadQueue.downloadSequentially(tasks);
        downloadQueue.start();
    }

    private void shareEmoji() {
        BitmapLoader.LoadTask fetchTask = (BitmapLoader.LoadTask) new BitmapLoader.LoadTask(bitmap -> {
            // The share view is built once the icon fetch has finished in the background; a failed
            // fetch gives a null icon.
            BottomShareView shareView = new BottomShareView(this, true, true, false, false);
            // The icon bitmap fetched from faceIcon goes into the share card together with the
            // pack title and a link built from emojiId.
            shareView.setShareContent(titleText, "我发现了好玩的表情，大家快来看看吧～",
                    "https://www.share.example/emoji/" + emojiId, bitmap);
            new XPopup.Builder(this)
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(shareView)
                    .show();
        }).execute(faceIcon);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_emoji_details;
    }
}
