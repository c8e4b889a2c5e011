/*
 * Shows one emoji pack, fetched by id from a web API, and lets a signed-in user buy it and
 * download it to shared storage. onCreate fills the fields and views from the response, and
 * disables the button if Realm already holds a record for this id. A tap checks login and storage
 * permission, then asks the server whether payment is needed. If it is, a WeChat pay request is
 * sent, and a WXPAY_SUCCESS broadcast later starts the download; if not, StartDownload runs at
 * once. StartDownload opens a JSON text in myface and hands the first file to DownloadUtil; the
 * listener then chains each next file by downIndex, and at the end writes info.ini and inserts a
 * FaceModel.
 */
package cn.vellavio.ime.facemanage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.databinding.ActivityFaceDetailBinding;
import cn.vellavio.ime.netutils.DownloadUtil;
import cn.vellavio.ime.ucenter.OneKeyLoginHelper;
import cn.vellavio.ime.common.FileUtils;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.RealmUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLDecoder;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityThemer;

/**
 * Fields hold the pack details parsed in onCreate, plus the download state (list, downIndex,
 * myface) that StartDownload and the listener share across asynchronous callbacks.
 */
public class FaceDetailActivity extends Base2Activity {

    public CommonTitleBar titleBar;
    public ImageView cover;
    public String downUrl = "";
    public RecyclerView recyclerView;
    /**
     * Picture URLs from the response. StartDownload appends the icon and cover URLs, so during a
     * download the last two entries are those two.
     */
    public ArrayList<String> list;
    /**
     * Counts the files handed to DownloadUtil so far; a success callback that finds it equal to
     * list.size() means the last file is done.
     */
    public int downIndex = 0;
    public String faceId = "", faceName = "", faceAuthor = "", faceContent = "";
    public String iconDownUrl = "", faceCover = "";
    public double facePrice = 0.00;
    /**
     * Set only from the response's isfree value; it decides whether the free label or the price is
     * shown.
     */
    public boolean isFree = true;
    public WXPayReceiver wxPayReceiver;
    public ActivityFaceDetailBinding binding;
    public OneKeyLoginHelper oneKeyLoginHelper;
    /**
     * JSON text for info.ini, built in pieces: opened in StartDownload, given picture names by the
     * listener, and closed after the last file.
     */
    public StringBuilder myface;
    public ProgressBar progressBar = null;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        // setTheme only affects views inflated after it, so it comes before super.onCreate.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(saveInstanceState);
        binding = (ActivityFaceDetailBinding) getBaseBinding();
        oneKeyLoginHelper = new OneKeyLoginHelper(this);
        ActivityThemer.applyTheme(this);
        ActivityThemer.applyStatusBar(this);
        titleBar = binding.titlebar;
        titleBar.getCenterTextView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Used only to build the request URL; the response's id replaces it before any download.
        faceId = getIntent().getStringExtra("id");


        String faceUrl = "https://api.keyboard.example/api/public/expression/" + faceId;
        OkHttpUtils.get()
                .url(faceUrl)
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        // Any missing key throws JSONException, which skips every later step,
                        // including building list and the Realm check.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("pics");
                            faceId = jsonObject.getString("id");
                            iconDownUrl = URLDecoder.decode(jsonObject.getString("icon"));
                            faceName = jsonObject.getString("title");
                            faceAuthor = jsonObject.getString("author");
                            faceContent = jsonObject.getString("content");
                            titleBar.getCenterTextView().setText(faceName);
                            binding.skinDetailTitle.setText(faceName);
                            binding.skinDetailAuthor.setText(getResources().getString(R.string.author) + faceAuthor);
                            binding.skinDetailDown.setText(getResources().getString(R.string.down_count) + jsonObject.getString("downcount"));
                            facePrice = jsonObject.getDouble("price");
                            // An isfree of 1 marks the pack as paid, so the price is shown in red;
                            // any other value shows the free label in blue.
                            isFree = jsonObject.getInt("isfree") == 1 ? false : true;
                            if (isFree) {
                                binding.skinDetailFree.setText(R.string.free);
                                binding.skinDetailFree.setTextColor(Color.parseColor("#0080ff"));
                            } else {
                                binding.skinDetailFree.setText(facePrice + "يۈەن");
                                binding.skinDetailFree.setTextColor(Color.parseColor("#F44336"));
                            }
                            faceCover = URLDecoder.decode(jsonObject.getString("cover"));
                            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(FaceDetailActivity.this).build();
                            ImageLoader.getInstance().init(config);
                            ImageLoader.getInstance().displayImage(faceCover, cover);
                            // Rebuilt on each response, with every URL decoded; the adapter shows
                            // the pictures in a four-column grid.
                            list = new ArrayList<String>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String pic = URLDecoder.decode(jsonArray.getString(i));
                                list.add(pic);
                            }
                            GridLayoutManager mLayoutManager = new GridLayoutManager(FaceDetailActivity.this, 4);
                            recyclerView.setLayoutManager(mLayoutManager);
                            FaceRecyclerAdapter rcAdapter = new FaceRecyclerAdapter(list, FaceDetailActivity.this);
                            recyclerView.setAdapter(rcAdapter);
                            realmUtils = new RealmUtils();
                            // A stored FaceModel with this faceId means the pack was downloaded
                            // before, so the button is disabled, relabelled and greyed.
                            FaceModel item = (FaceModel) realmUtils.findById(FaceModel.class, "faceId", faceId);
                            if (item != null) {
                                binding.downLoadBtn.setEnabled(false);
                                binding.downLoadBtn.setText("چۈشۈرۈلگەن");
                                binding.downLoadBtn.setBackgroundColor(Color.GRAY);
                            }
                            // The Realm helper is closed right away; onDestroy closes the same
                            // field again if it is non-null.
                            realmUtils.Destroy();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(FaceDetailActivity.this, "获取数据失败！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(FaceDetailActivity.this, "مۇلازىمىتىردا كاشىلا كۆرۈلدى!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        cover = binding.cover;
        progressBar = binding.progressBar;
        binding.downLoadBtn.setBackgroundColor(Color.parseColor("#0080ff"));
        binding.downLoadBtn.setOnClickListener(view -> {
            // With no user or an empty user id, the one-key login starts instead, and nothing else
            // runs on this tap.
            if (Constants.user == null || Constants.user.getUserId() == null || Constants.user.getUserId().equals("")) {
                oneKeyLoginHelper.oneKeyLogin();
                return;
            }
            // Request code 1 matches the only case handled in onRequestPermissionsResult, which
            // continues to StartDownloadOrPay if permission is granted.
            int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            } else {
                StartDownloadOrPay();
            }

        });
        recyclerView = binding.recyclerview;

        wxPayReceiver = new WXPayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WXPAY_SUCCESS");
        // Not exported, so only broadcasts from this app reach it; its single action is
        // WXPAY_SUCCESS.
        ContextCompat.registerReceiver(this, wxPayReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        FrameLayout fl = binding.content;
        FontUtils fontUtils=new FontUtils(this);
        fontUtils.setSettingFont(fl,0);
    }
    public RealmUtils realmUtils;
    @Override
    public void onDestroy() {
        if (realmUtils != null){
            realmUtils.Destroy();
        }
        super.onDestroy();
    }
    /**
     * Reached either straight from the server's reply or from WXPayReceiver after payment; it
     * resets downIndex, so a retry after a failure starts from the first file.
     */
    public void StartDownload() {
        binding.downLoadBtn.getBackground().setAlpha(0);
        binding.downLoadBtn.setTextColor(Color.parseColor("#0080ff"));
        myface = new StringBuilder();
        // faceId is put between plain quotes, while name, author and content go through
        // JSONObject.quote, which escapes them and adds the quotes.
        myface.append("{").append("\"id\":").append("\"").append(faceId).append("\"")
                .append(",").append("\"name\":").append(JSONObject.quote(faceName)).append(",")
                .append("\"author\":").append(JSONObject.quote(faceAuthor)).append(",")
                .append("\"content\":").append(JSONObject.quote(faceContent)).append(",")
                .append("\"icon\":").append("\"").append(getFileNameAndExt(iconDownUrl)).append("\"").append(",")
                .append("\"cover\":").append("\"").append(getFileNameAndExt(faceCover)).append("\"").append(",")
                .append("\"pics\":[");
        downIndex = 0;
        // Appends the icon and cover only if they are not already the last two entries. For
        // example, [p1,p2] becomes [p1,p2,icon,cover] on the first call, and a second call leaves
        // it unchanged.
        if (list.size() < 2 || !iconDownUrl.equals(list.get(list.size() - 2)) || !faceCover.equals(list.get(list.size() - 1))) {
            list.add(iconDownUrl);
            list.add(faceCover);
        }
        // Every file goes into a folder named after faceId under emojiDir(), under its URL's last
        // path segment.
        DownloadUtil.get().download(FaceDetailActivity.this, list.get(downIndex), emojiDir() + faceId + "/", getFileNameAndExt(list.get(downIndex)), listner);

    }

    /**
     * The server's reply decides between payment and a direct download; it needs a logged-in
     * Constants.user for the id and the bearer token.
     */
    public void StartDownloadOrPay() {
        // user_id and faceId are put into the JSON without quotes, so they are sent as raw tokens.
        String json = "{\"user_id\":" + Constants.user.getUserId() + ",\"product_id\":" + faceId + "}";
            OkHttpUtils.postString()
                    .url("https://api.keyboard.example/api/public/expression/download")
                    .addHeader("Authorization", "Bearer " + Constants.user.getAccessToken())
                    .content(json)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(FaceDetailActivity.this, "چۈشۈرۈشتە كاشىلا كۆرۈلدى!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // If success is false, or the JSON cannot be parsed, nothing
                                // changes on screen.
                                if (object.getBoolean("success")) {
                                    JSONObject result = object.getJSONObject("data");
                                    int status = result.getInt("buy");
                                    // A nonzero buy value means payment is still required, and the
                                    // response then carries the pay request fields.
                                    boolean isSuccess = status == 0 ? false : true;
                                    if (isSuccess) {
                                        startWechatPay(result.getString("nonceStr"), result.getString("prepay_id"), result.getString("sign"), result.getString("timeStamp"));
                                    } else {

                                        StartDownload();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
    }


    // Downloads the queued files one after another; once all are done, writes info.ini and stores the face in Realm.
    public DownloadUtil.OnDownloadListener listner = new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess() {
            // The index is advanced only after each download call, so it reaches list.size() on
            // the success that follows the last file.
            if (downIndex == list.size()) {
                progressBar.setProgress(100);
                // Drops the trailing comma left by the last picture name before closing the array
                // and the object.
                myface.deleteCharAt(myface.length() - 1);
                myface.append("]}");
                FileUtils.writeTxtToFile(myface.toString(), emojiDir() + faceId + "/", "info.ini");

                // The stored record points to the pack folder and to the file names of its cover
                // and icon.
                realmUtils = new RealmUtils();
                FaceModel model = new FaceModel(faceId, faceName, getFileNameAndExt(faceCover), emojiDir() + faceId + "/",
                        getFileNameAndExt(iconDownUrl), 1);
                realmUtils.insertSingle(model);
                realmUtils.Destroy();
                binding.downLoadBtn.setText("تامام");
            } else {
                String fileName = getFileNameAndExt(list.get(downIndex));

                // Only picture entries are named in pics. With 3 pictures plus icon and cover
                // (size 5), names are added for indices 0 to 2 but not for 3 and 4.
                if (downIndex < list.size() - 2) {
                    myface.append("\"").append(fileName).append("\"").append(",");
                }
                DownloadUtil.get().download(FaceDetailActivity.this, list.get(downIndex), emojiDir() + faceId + "/", fileName, listner);
                downIndex += 1;
                binding.downLoadBtn.setEnabled(false);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloading(int progress) {
            // The overall percent is (downIndex*100 + progress) / size. For example, with size 5,
            // downIndex 2 and progress 50, that gives 250 * 0.2 = 50, shown as 50%.
            double percent = 100.0 / list.size() / 100.0;
            double downTotal = (downIndex * 100 + progress) * percent;
            binding.downLoadBtn.setText((int) downTotal + "%");
            progressBar.setProgress((int) downTotal);
            // From 50 percent on, the button text turns white.
            if (downTotal >= 50.0f) {
                binding.downLoadBtn.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        @Override
        public void onDownloadFailed() {
            binding.downLoadBtn.setText("كاشىلا كۆرۈلدى!");
            // Resetting the index and re-enabling the button lets the next tap go through
            // StartDownloadOrPay again from the first file.
            downIndex = 0;
            binding.downLoadBtn.setEnabled(true);
        }
    };

    /** The emoji packs' folder, on the device's shared storage. */
    private static String emojiDir() {
        // Each pack gets a subfolder here named after its faceId, holding its files and info.ini.
        return android.os.Environment.getExternalStorageDirectory() + "/imeapp/.emoji/";
    }

    /**
     * Builds a PayReq from the server's prepay fields and sends it through the WeChat open SDK;
     * the result is not read here.
     */
    private void startWechatPay(String nonceStr, String prepayId, String sign, String timeStamp) {
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(FaceDetailActivity.this, null);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");

        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;

        wxAPI.sendReq(req);
    }

    // Returns the last path segment of the URL, without the query string.
    public String getFileNameAndExt(String url) {
        int fragIndex = url.indexOf('?');
        if (fragIndex > -1) url = url.substring(0, fragIndex);
        int startIndex = url.lastIndexOf("/");
        int endIndex = url.length();
        // endIndex is never -1, so only a URL with no slash gives null. For example, "a/b.png?x=1"
        // gives "b.png", while "b.png" gives null.
        if (startIndex == -1 || endIndex == -1) return null;
        return url.substring(startIndex + 1, endIndex);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    StartDownloadOrPay();

                } else {
                    Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_face_detail;
    }

    public class WXPayReceiver extends BroadcastReceiver {
        private WXPayReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                StartDownload();
            }
        }
    }
}
