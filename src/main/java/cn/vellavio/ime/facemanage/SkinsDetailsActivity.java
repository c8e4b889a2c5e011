/*
 * Shows one skin's details and takes it through login, phone binding, storage permission, payment,
 * download and applying it to the keyboard. loadSkinDetail fills the page, sets isFree, isBought
 * and needsSwitch, and queues the skin file and cover downloads without starting them. The
 * download button then runs checkStoragePermission, which applies an already stored skin, starts
 * the queue, or asks for payment. When the last queued file completes, the skin is recorded in
 * Realm and startDownload applies it, passing the result to DownloadObserver. Login and payment
 * come back through the listener callbacks, a broadcast and onResume, which re-enter the same
 * checks by way of the public flags.
 */
package cn.vellavio.ime.facemanage;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.adapter.SkinsRecommendListAdapter;
import cn.vellavio.ime.bean.MySkinsBean;
import cn.vellavio.ime.bean.PreEntrustWebIdBean;
import cn.vellavio.ime.bean.SkinDetailsBean;
import cn.vellavio.ime.bean.SkinModel;
import cn.vellavio.ime.bean.SkinPayParamBean;
import cn.vellavio.ime.bean.UserInfoBean;
import cn.vellavio.ime.bean.WXPayStatusBean;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.FileUtils;
import cn.vellavio.ime.common.StringUtils;
import cn.vellavio.ime.databinding.ActivitySkinsDetailsBinding;
import cn.vellavio.ime.receiver.SkinChangeReceiver;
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
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.ZoomOutPageTransformer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Analytics;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppState;
import unnamed.BitmapLoader;
import unnamed.ChatBubbleCallback;
import unnamed.GuideDialogs;
import cn.vellavio.ime.ucenter.OneKeyLoginResultListener;
import cn.vellavio.ime.ucenter.OneKeyLoginHelper;
import unnamed.ClickHelper;
import unnamed.PermissionRequest;
import unnamed.PrefUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import io.reactivex.disposables.Disposable;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Also serves as the one-key login listener: loginPresenter reports the outcome of oneKeyLogin()
 * to onSuccess or onError.
 */
public class SkinsDetailsActivity extends BaseActionBarActivity
    implements OneKeyLoginResultListener {
  public ActivitySkinsDetailsBinding binding;
  public RealmUtils realmUtils;
  public List<SkinDetailsBean.ThisSkinsRecommendDataBean> recommendList;
  public SkinsRecommendListAdapter skinAdapter;
  public OneKeyLoginHelper loginPresenter;
  public BroadcastReceiver networkReceiver;
  public String skinId;
  public String skinTitle;
  public String fileUrl;
  public String coverUrl;
  public MySkinsBean mySkin;
  /**
   * Holds the language that was active when the screen was created. onResume restores it because
   * the download click switches the stored language to "zh" before opening login.
   */
  public String initialLanguage;
  /**
   * Set once a WeChat payment or business webview request has been sent. onResume then asks the
   * server whether the skin has been paid for.
   */
  public boolean payStarted = false;
  /**
   * Root folder for skins. Each skin is stored in skinSaveDir + skinId + "/".
   */
  public final String skinSaveDir = SkinChangeReceiver.skinsDir();
  public Disposable disposable;
  /**
   * Rebuilt by startDownloadTasks on every details load. It is only started by
   * startProgressAnimation.
   */
  public FileDownloadQueueSet downloadTaskManager;
  /**
   * Holds the skin file URL at index 0 and the cover URL at index 1. Its size is the denominator
   * of the progress percentage.
   */
  public ArrayList<String> downloadUrls;
  public boolean isVip = false;
  public boolean isFree;
  public boolean isBought;
  /**
   * True when the skin is already stored in Realm but is not the current skin. In that case the
   * button applies it without downloading or paying.
   */
  public boolean needsSwitch = false;
  /**
   * True while the queue runs. The progress animation switches to 100% as soon as this turns
   * false.
   */
  public boolean downloading;
  /**
   * Limits the download error dialog to one showing per activity instance. The button is still
   * reset to retry on every error.
   */
  public boolean errorShown = false;
  /**
   * Set after a one-key login succeeds, so the next user-info reply continues into
   * checkStoragePermission.
   */
  public boolean waitingLogin = false;
  /**
   * Set after the user-center broadcast, so the next user-info reply resumes the download flow.
   */
  public boolean payPending = false;

  @Override
  public int getContentViewId() {
    return R.layout.activity_skins_details;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initData must run first: it creates the binding and the login helper that initViews uses.
    initData();
    initViews();
    if (Constants.user.isLogin()) {
      loadUserInfo();
    }
    // Runs after initViews because initViews is where skinId is read from the intent.
    loadSkinDetail(skinId);
  }

  @SuppressLint("CheckResult")
  public final void initViews() {
    Intent intent = getIntent();
    if (intent != null) {
      // The "id" extra is used when StringUtils.checkNull accepts it. Otherwise the deep link's id
      // query parameter is used, if it is present.
      if (StringUtils.checkNull(intent.getStringExtra("id"))) {
        skinId = intent.getStringExtra("id");
      } else if (intent.getData() != null && intent.getData().getQueryParameter("id") != null) {
        skinId = intent.getData().getQueryParameter("id");
      }
    }
    setRightIcon(R.drawable.ic_share);
    setOnRightIconClick(
        new RightIconListener() {
          @Override
          public void onRightIconClick(AppCompatImageView ivRightIcon) {
            shareSkin();
          }
        },
        ToolbarIcon.RightIcon);
    setFonts((ViewGroup) binding.getRoot());
    ClickHelper.of(binding.downloadButton)
        .onClick(
            click -> {
              // Logged-out users are sent to the login page and one-key login. The stored language
              // is forced to "zh" here and restored in onResume.
              if (Constants.user == null
                  || Constants.user.getUserId() == null
                  || Constants.user.getUserId().equals("")) {
                ARouter.getInstance().build("/app/loginActivity/").navigation();
                PrefUtils.setLanguage(PreferenceManager.getDefaultSharedPreferences(this), "zh");
                loginPresenter.oneKeyLogin();
              } else {
                // Logged-in users without a mobile number go to phone binding first. Only users
                // with a mobile number reach the permission and payment checks.
                if (Constants.user.getMobile() != null
                    && StringUtils.checkNull(Constants.user.getMobile())) {
                  checkStoragePermission();
                } else {
                  ARouter.getInstance().build("/app/bindPhoneWithVerCodeActivity/").withBoolean("isBind", true).navigation();
                }
              }
            });
  }

  public final void initData() {
    binding = (ActivitySkinsDetailsBinding) getBaseBinding();
    // 0 and 1 are View.LAYOUT_DIRECTION_LTR and RTL. "zh" lays out left to right, and any other
    // language lays out right to left.
    binding.container.setLayoutDirection(language.equals("zh") ? 0 : 1);
    initialLanguage = language;
    recommendList = new ArrayList<>();
    downloadUrls = new ArrayList<>();
    skinAdapter = new SkinsRecommendListAdapter(recommendList, this);
    binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    binding.recyclerView.setAdapter(skinAdapter);
    loginPresenter = new OneKeyLoginHelper(this);
    loginPresenter.setOnOneKeyLoginResultListener(this);
    IntentFilter wifiFilter = new IntentFilter();
    wifiFilter.addAction("OtherUpDateUserCenter");

    // Fires when another screen updates the user center after login. If a mobile number is bound,
    // it reloads the page and then resumes the download flow through payPending and loadUserInfo.
    networkReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null) {
          String action = intent.getAction();
          if ("OtherUpDateUserCenter".equals(action)) {
            loginPresenter.quitLoginPage();
            if (Constants.user.getMobile() != null
                && StringUtils.checkNull(Constants.user.getMobile())) {
              reloadSkin(skinId);
              // Set after reloadSkin because reloadSkin clears this flag.
              payPending = true;
              loadUserInfo();
            } else {
              ARouter.getInstance().build("/app/bindPhoneWithVerCodeActivity/").withBoolean("isBind", true).navigation();
            }
          }
        }
      }
    };
    // Registered as not exported, so broadcasts from other apps do not reach it.
    ContextCompat.registerReceiver(this, networkReceiver, wifiFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    // FileDownloader has to be set up before startDownloadTasks creates tasks, which happens after
    // the details reply arrives.
    FileDownloader.setup(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (networkReceiver != null) {
      unregisterReceiver(networkReceiver);
    }
    if (disposable != null) {
      disposable.dispose();
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    // For request code 1, a grant runs checkStoragePermission again. A denial or an empty result
    // shows the download error.
    if (requestCode == 1) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        checkStoragePermission();
      } else {
        showDownloadError();
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    PrefUtils.setLanguage(PreferenceManager.getDefaultSharedPreferences(this), initialLanguage);
    // After the user returns from WeChat, a started payment is checked with the server. A paid
    // status starts the download.
    if (payStarted) {
      checkBoughtStatus();
    }
    // Every resume reloads the details, which rebuilds the download queue and resets the flags.
    reloadSkin(skinId);
  }

  /**
   * Clears downloading, waitingLogin and payPending. Callers that want the flow to continue must
   * set their flag after this call.
   */
  public void reloadSkin(String skinId) {
    this.skinId = skinId;
    loadSkinDetail(skinId);
    this.downloading = false;
    this.waitingLogin = false;
    this.payPending = false;
    if (Constants.user.isLogin()) {
      loadUserInfo();
    }
  }

  /**
   * With write permission, the checks run in this order: needsSwitch applies the stored skin; a
   * free or bought skin starts the queue and reports the purchase; otherwise a VIP pays directly
   * and other users see the buy VIP dialog. Without permission, it requests permission and runs
   * again when the callback returns the storage request code.
   */
  public final void checkStoragePermission() {
    // 0 is PackageManager.PERMISSION_GRANTED.
    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
      if (needsSwitch) {
        startDownload();
      } else {
        if (isFree) {
          startProgressAnimation();
          // syncPurchase sends the same buySkin request but ignores the reply, so the download
          // does not wait for it.
          syncPurchase(skinId);
        } else if (isBought) {
          startProgressAnimation();
          syncPurchase(skinId);
        } else {
          if (!isVip) {
            showBuyVipDialog();
          } else {
            payForSkin(skinId);
          }
        }
      }
    } else {
      PermissionRequest.with(this)
          .request(
              code -> {
                if (code == Constants.REQUEST_CODE_STORAGE) {
                  checkStoragePermission();
                }
              },
              Constants.REQUEST_CODE_STORAGE,
              "android.permission.WRITE_EXTERNAL_STORAGE");
    }
  }

  /**
   * Asks the server to buy the skin. A reply with buy 0 means no payment is needed, and the queue
   * starts at once. Any other value carries WeChat pay parameters, which are sent to the WeChat
   * app.
   */
  public final void payForSkin(String skinId) {
    ApiClient client = ApiService.getInstance();
    client.init();
    ((ApiService) client)
        .buySkin(
            this,
            new ChatBubbleCallback<String>() {
              @Override
              public void onNext(String data) {
                if (StringUtils.checkNull(data)) {
                  SkinPayParamBean skinPayParamBean =
                      new Gson().fromJson(data, SkinPayParamBean.class);
                  if (skinPayParamBean != null) {
                    if (skinPayParamBean.getBuy() == 0) {
                      startProgressAnimation();
                    } else {
                      IWXAPI api =
                          WXAPIFactory.createWXAPI(
                              getApplicationContext(), "YOUR_WX_APP_ID", false);
                      api.registerApp("YOUR_WX_APP_ID");
                      PayReq request = new PayReq();
                      request.appId = "YOUR_WX_APP_ID";
                      request.partnerId = "YOUR_WX_PARTNER_ID";
                      request.prepayId = skinPayParamBean.getPrepayid();
                      request.packageValue = "Sign=WXPay";
                      request.nonceStr = skinPayParamBean.getNonceStr();
                      request.timeStamp = skinPayParamBean.getTimeStamp();
                      request.sign = skinPayParamBean.getSign();
                      request.signType = skinPayParamBean.getSignType();
                      api.sendReq(request);
                      // The payment result is not delivered here. It is picked up in onResume
                      // through payStarted and checkBoughtStatus.
                      payStarted = true;
                    }
                  }
                }
              }
            },
            "Bearer " + Constants.user.getAccessToken(),
            Constants.user.getUserId(),
            skinId);
  }

  /**
   * Applies a skin that is already on disk. It stores the skin's file name, id and an enabled flag
   * in the default preferences; the file name is the last URL path segment, so ".../a/b.zip" gives
   * "b.zip". It then logs an event and loads the skin settings on an io thread.
   */
  public final void startDownload() {
    binding.loadingContainer.setVisibility(View.VISIBLE);
    PrefUtils.setSkinFileName(PreferenceManager.getDefaultSharedPreferences(this), Uri.parse(fileUrl).getLastPathSegment());
    PrefUtils.setSkinId(PreferenceManager.getDefaultSharedPreferences(this), skinId);
    PrefUtils.setSkinEnabled(PreferenceManager.getDefaultSharedPreferences(this), true);
    Analytics.getInstance().logEvent(1, "skin");
    Observable.<Boolean>create(emitter -> {
      try {
        // Any throwable during loading becomes a false value rather than an error, so the
        // observer's onNext handles both outcomes.
        SkinChangeReceiver.loadSkinSettings(this);
        emitter.onNext(true);
      } catch (Throwable throwable) {
        emitter.onNext(false);
      }
    })
        .subscribeOn(Schedulers.io())
        .map(b -> {
          if (!b) {
            // A failed load switches back to the default skin before the observer shows its error
            // tip.
            SkinChangeReceiver.resetToDefaultSkin(this);
          }
          return b;
        })
        .observeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DownloadObserver(this));
  }

  public final void syncPurchase(String skinId) {
    ApiClient client = ApiService.getInstance();
    client.init();
    ((ApiService) client)
        .buySkin(
            this,
            new ChatBubbleCallback<String>() {
              @Override
              public void onNext(String s) {}
            },
            "Bearer " + Constants.user.getAccessToken(),
            Constants.user.getUserId(),
            skinId);
  }

  /**
   * Queries the pay status for this user and skin. A true status marks the price as bought and
   * starts the queue.
   */
  public final void checkBoughtStatus() {
    ApiClient client = ApiService.getInstance();
    client.init();
    ((ApiService) client)
        .getPayStatus(
            this,
            new ChatBubbleCallback<WXPayStatusBean>() {
              @Override
              public void onNext(WXPayStatusBean wxPayStatusBean) {
                if (wxPayStatusBean != null && wxPayStatusBean.getData().isStatus()) {
                  binding.tvPrice.setText(getResources().getString(R.string.have_bought));
                  startProgressAnimation();
                }
              }
            },
            Constants.user.getUserId(),
            skinId,
            "皮肤");
  }

  /**
   * Fetches a pre-entrust web id and opens it in WeChat's business webview with business type 12.
   * payStarted makes onResume check the purchase afterwards.
   */
  public final void openWxBusinessWebview() {
    ApiClient client = ApiService.getInstance();
    client.init();
    ((ApiService) client)
        .getPreEntrustWebId(
            this,
            new ChatBubbleCallback<PreEntrustWebIdBean>() {
              @Override
              public void onNext(PreEntrustWebIdBean preEntrustWebIdBean) {
                WXOpenBusinessWebview.Req request = new WXOpenBusinessWebview.Req();
                request.businessType = 12;
                HashMap<String, String> extMap = new HashMap<>();
                extMap.put(
                    "pre_entrustweb_id", preEntrustWebIdBean.getData().getPre_entrustweb_id());
                request.queryInfo = extMap;
                Constants.wx_api.sendReq(request);
                payStarted = true;
              }
            },
            "Bearer " + Constants.user.getAccessToken());
  }

  /**
   * Sends an empty user id when there is no user object. Each non-empty reply rebinds the page and
   * rebuilds the download queue.
   */
  public final void loadSkinDetail(String skinId) {
    ApiClient client = ApiService.getInstance();
    client.init();
    ((ApiService) client)
        .getSkinDetails(
            this,
            new ChatBubbleCallback<String>() {
              @Override
              public void onNext(String s) {
                if (StringUtils.checkNull(s)) {
                  SkinDetailsBean skinDetailsBean = new Gson().fromJson(s, SkinDetailsBean.class);
                  if (skinDetailsBean != null) {
                    bindSkinDetail(skinDetailsBean);
                    startDownloadTasks();
                  }
                }
              }
            },
            skinId,
            (Constants.user == null) ? "" : Constants.user.getUserId());
  }

  public final void loadUserInfo() {
    ApiClient client = ApiService.getInstance();
    client.init();
    ((ApiService) client)
        .getUserInfo(
            new ChatBubbleCallback<String>() {
              @Override
              public void onNext(String data) {
                if (StringUtils.checkNull(data)) {
                  UserInfoBean info = new Gson().fromJson(data, UserInfoBean.class);
                  if (info != null) {
                    // Role id 2 marks a VIP. This value chooses between direct payment and the buy
                    // VIP dialog in checkStoragePermission.
                    isVip = info.getRole_id() == 2 || false;
                  }
                  // Continues into the download checks only when a login or user-center update is
                  // pending.
                  if (waitingLogin || payPending) {
                    checkStoragePermission();
                  }
                }
              }
            },
            "Bearer " + Constants.user.getAccessToken(),
            false);
  }

  /**
   * Copies the details reply into the page and into the fields that later steps use: title, cover,
   * file URL, isFree, isBought, needsSwitch and mySkin.
   */
  public final void bindSkinDetail(SkinDetailsBean skinDetailsBean) {
    skinTitle = skinDetailsBean.getSkin().getTitle();
    coverUrl = skinDetailsBean.getSkin().getCover();
    setTitle(skinDetailsBean.getSkin().getTitle());
    List<String> newList = skinDetailsBean.getSkin().getPics();
    BannerImageAdapter imageAdapter =
        new BannerImageAdapter<String>(newList) {
          @Override
          public void onBindView(BannerImageHolder holder, String data, int position, int size) {
            Glide.with(AppState.getContext())
                .load(data)
                .into(holder.imageView);
          }
        };
    binding
        .banner
        .addBannerLifecycleObserver(SkinsDetailsActivity.this)
        .setAdapter(imageAdapter)
        .setBannerRound2(30)
        .setPageTransformer(new ZoomOutPageTransformer())
        .setIndicator(new CircleIndicator(SkinsDetailsActivity.this));
    int fee = skinDetailsBean.getSkin().getFee();
    // Fee 0 shows the free label. For fee 1, non-VIP users see the bought label or "¥" + price
    // along with a VIP-free badge, and VIP users see the price struck through in gray. Any other
    // fee leaves the price text unchanged.
    switch (fee) {
      case 0:
        binding.tvPrice.setText(getResources().getString(R.string.free));
        break;
      case 1:
        if (!isVip) {
          binding.tvPrice.setText(
              (skinDetailsBean.getSkin().getHave_bought() == 1)
                  ? getResources().getString(R.string.have_bought)
                  : "¥"
                  + skinDetailsBean.getSkin().getPrice());
          binding.ivVipFree.setVisibility(View.VISIBLE);
          // "ug" gets its own badge, and every other language uses the zh badge.
          binding.ivVipFree.setImageDrawable(
              language.equals("ug")
                  ? getResources().getDrawable(R.drawable.ic_vip_free_ug)
                  : getResources().getDrawable(R.drawable.ic_vip_free_zh));
        } else {
          binding.tvPrice.setText("¥" + skinDetailsBean.getSkin().getPrice());
          binding.tvPrice.setTextColor(getResources().getColor(R.color.fontGray));
          binding.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        break;
    }
    // These two flags decide in checkStoragePermission whether the queue can start without
    // payment.
    isFree = skinDetailsBean.getSkin().getFee() == 0;
    isBought = skinDetailsBean.getSkin().getHave_bought() == 1;
    // The recommendation list is replaced only while it is empty, so later reloads keep the list
    // from the first load.
    if (recommendList == null || recommendList.size() == 0) {
      recommendList = skinDetailsBean.getThis_skins_recommend_data();
    }
    if (recommendList != null && recommendList.size() > 0) {
      binding.llYouMayLike.setVisibility(View.VISIBLE);
      skinAdapter.setNewData(recommendList);
    }
    fileUrl = skinDetailsBean.getSkin().getFile_url();
    realmUtils = new RealmUtils();
    // There are three button states. A stored skin that is current shows a disabled "using" label.
    // A stored skin that is not current offers a switch. A skin that is not stored offers a
    // download.
    if (realmUtils.findById(SkinModel.class, "skinId", skinId) != null) {
      if (skinId.equals(PrefUtils.getSkinId(PreferenceManager.getDefaultSharedPreferences(this)))) {
        binding.downloadButton.setText(getResources().getString(R.string.using));
        binding.downloadButton.setEnabled(false);
        binding.downloadButton.setBackgroundColor(Color.GRAY);
        needsSwitch = false;
      } else {
        binding.downloadButton.setText(getResources().getString(R.string.switch_skin));
        binding.downloadButton.setEnabled(true);
        binding.downloadButton.setBackgroundColor(getResources().getColor(R.color.fontBlue));
        needsSwitch = true;
      }
    } else {
      binding.downloadButton.setText(getResources().getString(R.string.download));
      binding.downloadButton.setEnabled(true);
      binding.downloadButton.setBackgroundColor(getResources().getColor(R.color.fontBlue));
      needsSwitch = false;
    }
    // mySkin is serialized into info.ini in the skin folder when the download completes.
    mySkin = new MySkinsBean();
    mySkin.setAuthor(skinDetailsBean.getSkin().getAuthor());
    mySkin.setContent(skinDetailsBean.getSkin().getContent());
    mySkin.setCover(AppState.getFullUrl(skinDetailsBean.getSkin().getCover()));
  }

  /**
   * Queues the skin file and then the cover, with tags 1 and 2, into skinSaveDir + skinId + "/".
   * Nothing runs until startProgressAnimation calls start().
   */
  public final void startDownloadTasks() {
    downloadUrls.clear();
    downloadUrls.add(fileUrl);
    downloadUrls.add(coverUrl);
    downloadTaskManager = new FileDownloadQueueSet(downloadListener);
    // Skips queuing when the folder for this id resolves outside the skins root, for example with
    // an id of "../x". The queue object has already been created by this point.
    if (!isInsideSkinDir(skinSaveDir + skinId + "/")) {
      return;
    }
    List<BaseDownloadTask> tasks = new ArrayList<>();
    for (int i = 0; i < downloadUrls.size(); i++) {
      BaseDownloadTask task = FileDownloader.getImpl().create(downloadUrls.get(i));
      // true marks the path as a directory, so the library names each file inside it.
      task.setPath(skinSaveDir + skinId + "/", true);
      task.setCallbackProgressTimes(300);
      task.setMinIntervalUpdateSpeed(400);
      task.setTag(i + 1);
      tasks.add(task);
    }
    // Each task retries once automatically before error is called. Sequential order means the
    // cover finishes last.
    downloadTaskManager.setAutoRetryTimes(1);
    downloadTaskManager.downloadSequentially(tasks);
  }

  /**
   * Resolves both paths canonically and requires the folder to start with the root plus a
   * separator. With a root of /s/skins, /s/skins/7/ passes but /s/skins2/ fails. An IOException
   * counts as outside.
   */
  private boolean isInsideSkinDir(String dir) {
    try {
      String base = new File(skinSaveDir).getCanonicalPath() + File.separator;
      return new File(dir).getCanonicalPath().startsWith(base);
    } catch (IOException e) {
      return false;
    }
  }

  public final void showBuyVipDialog() {
    GuideDialogs.showConfirmDialog(
        getResources().getString(R.string.is_buy_vip_msg),
        getResources().getString(R.string.open_vip_now),
        getResources().getString(R.string.buy_single),
        false,
        new BaseDialog.OnTextClickListener() {
          @Override
          public void onViewBound(BaseDialog dialog, TextView textView) {
            payForSkin(skinId);
          }

          @Override
          public void onViewClick(BaseDialog dialog, TextView textView) {
            openWxBusinessWebview();
          }
        });
  }

  public final FileDownloadListener downloadListener =
      new FileDownloadListener() {
        @Override
        public void started(BaseDownloadTask task) {}

        @Override
        public void connected(BaseDownloadTask task, String etag, boolean resumed, int soFar, int total) {}

        @Override
        public void completed(BaseDownloadTask task) {
          // The tag holds the task's 1-based position in the queue.
          double percent = ((int) task.getTag()) * 100.0 / downloadUrls.size();
          binding.progressBar.setProgress((int) percent);
          if ((int) percent == 100) {
            // The folder is checked again before info.ini is written into it.
            if (!isInsideSkinDir(skinSaveDir + skinId + "/")) {
              downloading = false;
              showDownloadError();
              return;
            }
            // Clearing downloading makes the running animation jump to 100% and stop.
            downloading = false;
            binding.downloadButton.setText("100%");
            FileUtils.writeTxtToFile(
                new Gson().toJson(mySkin), skinSaveDir + skinId + "/", "info.ini");
            realmUtils = new RealmUtils();
            // The Realm record stores only the file names of the cover and skin, together with the
            // folder that holds them.
            SkinModel skinRealmModel =
                new SkinModel(
                    skinId,
                    skinTitle,
                    Uri.parse(coverUrl).getLastPathSegment(),
                    Uri.parse(fileUrl).getLastPathSegment(),
                    skinSaveDir + skinId + "/");
            realmUtils.insertSingle(skinRealmModel);
            realmUtils.Destroy();
            // Applies the newly saved skin. The observer then opens the success page.
            startDownload();
            binding.downloadButton.setEnabled(true);
          }
        }

        @Override
        public void pending(BaseDownloadTask task, int soFar, int total) {}

        @Override
        public void progress(BaseDownloadTask task, int soFar, int total) {}

        @Override
        public void paused(BaseDownloadTask task, int soFar, int total) {}

        @Override
        public void retry(BaseDownloadTask task, Throwable error, int retryCount, int soFar) {}

        @Override
        public void warn(BaseDownloadTask task) {}

        @Override
        public void error(BaseDownloadTask task, Throwable error) {
          // Any task error shows the error dialog and turns the button into retry. The next click
          // goes through checkStoragePermission again.
          showDownloadError();
          binding.downloadButton.setEnabled(true);
          binding.downloadButton.setText(getResources().getString(R.string.retry));
        }
      };

  public final void showDownloadError() {
    if (!errorShown) {
      errorShown = true;
      GuideDialogs.showTipDialog(
          getResources().getString(R.string.info_donwload_error),
          getResources().getString(R.string.alright),
          true,
          (baseDialog, textView) -> {
            baseDialog.cancel();
          });
    }
    binding.downloadButton.setEnabled(true);
    binding.downloadButton.setText(getResources().getString(R.string.retry));
  }

  /**
   * Starts the queue and shows a 0–99% count on the button over three seconds. The count follows a
   * timer, not actual bytes, and it changes to 100% once completed clears downloading.
   */
  public final void startProgressAnimation() {
    binding.downloadButton.setEnabled(false);
    downloading = true;
    downloadTaskManager.start();
    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 99);
    valueAnimator.setDuration(3000);
    valueAnimator.start();
    valueAnimator.addUpdateListener(animation -> {
      if (downloading) {
        binding.downloadButton.setText(animation.getAnimatedValue().toString() + "%");
      } else {
        binding.downloadButton.setText("100%");
        valueAnimator.cancel();
      }
    });
  }

  @Override
  public void onSuccess() {
    // waitingLogin tells the reply to loadUserInfo to continue into checkStoragePermission.
    waitingLogin = true;
    loadUserInfo();
  }

  @Override
  public void onError(String s) {
    waitingLogin = false;
    loginPresenter.quitLoginPage();
    TokenRet ret = TokenRet.fromJson(s);
    // Every reply code except "700000" sends the user to the phone binding page with isBind false.
    if (!"700000".equals(ret.getCode())) {
      ARouter.getInstance().build("/app/bindPhoneWithVerCodeActivity/").withBoolean("isBind", false).navigation();
    }
  }

  /**
   * Shows the share sheet once the cover bitmap has loaded in the background; the main thread
   * does not wait for it.
   */
  public final void shareSkin() {
    BitmapLoader.LoadTask loadImageTask = new BitmapLoader.LoadTask(cover -> {
      BottomShareView bottomShareView = new BottomShareView(this, true, true, false, false);
      bottomShareView.setShareContent(
          skinTitle,
          "这个输入法皮肤好炫，快来看看呀😄",
          "https://share.example/skin/" + skinId,
          cover);
      new XPopup.Builder(this)
          .moveUpToKeyboard(false)
          .enableDrag(false)
          .isDestroyOnDismiss(true)
          .asCustom(bottomShareView)
          .show();
    });
    // The cover path from the details reply is expanded to a full URL before the bitmap is loaded.
    String url = AppState.getFullUrl(coverUrl);

    loadImageTask.execute(url);
  }
}
