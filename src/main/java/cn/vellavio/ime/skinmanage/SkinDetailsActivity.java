/*
 * Shows one keyboard skin chosen by the "id" intent extra, then downloads, installs and applies
 * it. onCreate requests the skin's JSON, fills the slider and labels, and checks the local Realm
 * record and the package file on disk to choose between the download button and the use button.
 * The download button checks the logged-in user and refreshes expired tokens when it can;
 * download() then asks the server for the package URL. The shared list and downIndex drive a chain
 * of DownloadUtil calls through listner, which also builds the info.ini text and, on the last
 * step, saves the record and makes the skin current.
 */
package cn.vellavio.ime.skinmanage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.vellavio.ime.receiver.SkinChangeReceiver;
import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SkinModel;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.netutils.DownloadUtil;
import cn.vellavio.ime.settings.Settings;
import cn.vellavio.ime.common.FileUtils;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.RealmUtils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityThemer;

public class SkinDetailsActivity extends BaseActivity {

    /**
     * Package file name from the server's "filename" field; the package is saved under this name
     * inside the skin's own folder, and the installed check in onCreate looks for this file.
     */
    public String skinName = "";
    public String downUrl = "";
    public Button useBtn = null;
    public String skinId = "";
    public String skinTitle = "";
    public String skinAuthor = "";
    public String skinContent = "";
    public String skinDownUrl = "";
    public String skinCover = "";

    public RealmUtils realmUtils;
    public SliderLayout mSlider;
    public PagerIndicator pagerIndicator;
    public TextView tv_info, tv_content;
    public CommonTitleBar titleBar;
    /**
     * Filled first with the decoded preview picture URLs. download() then appends the cover URL
     * and the package URL, so the last two entries are never pictures.
     */
    public ArrayList<String> list = new ArrayList<>();
    /**
     * Position in list of the next entry the download chain will fetch; it moves forward only in
     * onDownloadSuccess.
     */
    public int downIndex = 0;
    public ProgressBar progressBar = null;
    public Button downLoadBtn = null;
    public View detailLayout, successLayout;
    public EditText test;
    /**
     * info.ini JSON text being built; download() starts it and onDownloadSuccess completes it.
     */
    public StringBuilder mySkinInfo;
    public RelativeLayout donwParent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in force when the layout is
        // inflated.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_details);
        ActivityThemer.applyTheme(this);
        ActivityThemer.applyStatusBar(this);

        titleBar = findViewById(R.id.titlebar);
        titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getRightCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_info = (TextView) findViewById(R.id.skin_detail_author);
        tv_content = (TextView) findViewById(R.id.skin_detail_down);
        mSlider = (SliderLayout) findViewById(R.id.slider);
        pagerIndicator = (PagerIndicator) findViewById(R.id.custom_indicator2);
        detailLayout = findViewById(R.id.skin_detail);
        successLayout = findViewById(R.id.skin_setup_complate);
        test = findViewById(R.id.test_edit);

        Intent intent = getIntent();
        skinId = intent.getStringExtra("id");
        String skinUrl = "https://publicapi.kbapp.example/api/public/skins/" + skinId;

        // The response fills the labels and the slider, and decides which of donwParent or useBtn
        // is shown. A JSON error leaves both hidden, because onCreate hides them further down.
        OkHttpUtils.get().url(skinUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(SkinDetailsActivity.this, "مۇلازىمىتىردا كاشىلا كۆرۈلدى!" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray picsArray = jsonObject.getJSONArray("pics");
                    for (int i = 0; i < picsArray.length(); i++) {
                        String picUrl = URLDecoder.decode(picsArray.getString(i));
                        list.add(picUrl);
                    }
                    // Called before download() appends the cover and package URLs, so the slider
                    // holds only the preview pictures.
                    initSlider();
                    skinTitle = jsonObject.getString("title");
                    skinAuthor = jsonObject.getString("author");
                    skinContent = "";
                    skinCover = jsonObject.getString("cover");
                    skinCover = URLDecoder.decode(skinCover);
                    titleBar.getCenterTextView().setText(skinTitle);
                    tv_info.setText("ئاپتورى: " + skinAuthor);
                    tv_content.setText("چۈشۈرۈلىشى: " + jsonObject.getString("downcount") + " قېتىم");
                    skinName = jsonObject.getString("filename");
                    downUrl  = "";
                    realmUtils = new RealmUtils();
                    // The skin counts as installed only if a Realm record exists and its package
                    // file is present under skinsDir()/skinId/. A record whose file was deleted
                    // still brings back the download button.
                    SkinModel model = (SkinModel) realmUtils.findById(SkinModel.class,"skinId",skinId);
                    if(model!=null){
                        File mfile = new File(SkinChangeReceiver.skinsDir()+model.getSkinId()+"/",skinName);
                        if(mfile.exists()){
                            donwParent.setVisibility(View.GONE);
                            useBtn.setVisibility(View.VISIBLE);
                        }else{
                            donwParent.setVisibility(View.VISIBLE);
                            useBtn.setVisibility(View.GONE);
                        }
                    }else{
                        donwParent.setVisibility(View.VISIBLE);
                        useBtn.setVisibility(View.GONE);
                    }
                    realmUtils.Destroy();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SkinDetailsActivity.this, "获取数据失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        donwParent = (RelativeLayout)findViewById(R.id.downloadParent);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        downLoadBtn = (Button) findViewById(R.id.downLoadBtn);
        useBtn = (Button) findViewById(R.id.btn_use);
        // Stays hidden until the detail response shows the skin is already installed.
        useBtn.setVisibility(View.GONE);
        useBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes this skin current in the default shared preferences without downloading
                // again, then swaps the detail view for the success view.
                Settings.getInstance().writeCurrentSkin(PreferenceManager.getDefaultSharedPreferences(SkinDetailsActivity.this), skinId);
                detailLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.btn_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipOpenDialog();
            }
        });

        downLoadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing user or an empty user id means nobody is logged in, so the login sheet
                // opens instead of starting a download.
                if(Constants.user == null || Constants.user.getUserId() == null || Constants.user.getUserId().equals("")){
                    showLoginDialog();
                }else{
                    long currentTime = new Date().getTime();
                    String tip = "---Constants.user.getAccessExpiresTime()="+Constants.user.getAccessExpiresTime() +
                    "---System.currentTimeMillis()="+System.currentTimeMillis() + "----currentTime="+currentTime;
                    // Expiry times are compared with System.currentTimeMillis(), so they are taken
                    // as epoch milliseconds. An expired refresh token forces a new login;
                    // otherwise the tokens are refreshed first.
                    if (Constants.user.getAccessExpiresTime() < System.currentTimeMillis()){
                        if(Constants.user.getRefreshExpiresTime() < System.currentTimeMillis()){
                            showLoginDialog();
                        }else{
                            OkHttpUtils.get().url("https://publicapi.kbapp.example/api/refresh")
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int i) {
                                            Toast.makeText(SkinDetailsActivity.this, "چۈشۈرۈشتە كاشىلا كۆرۈلدى!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(String response, int i) {
                                            try {
                                                // The new tokens and expiry times replace the old
                                                // ones on Constants.user. The whole user is then
                                                // written as JSON to the "userInfo" preferences
                                                // under "responseInfo" before download() runs with
                                                // the new access token.
                                                JSONObject jsonObject = new JSONObject(response);
                                                Constants.user.setAccessToken(jsonObject.get("access_token").toString());
                                                Constants.user.setRefreshToken(jsonObject.get("refresh_token").toString());
                                                Constants.user.setAccessExpiresTime(jsonObject.getLong("access_expires_at"));
                                                Constants.user.setRefreshExpiresTime(jsonObject.getLong("refresh_expires_at"));
                                                Gson gson = new Gson();
                                                String resultJson = gson.toJson(Constants.user);
                                                // commit() writes synchronously, so the stored
                                                // tokens are on disk before download() is called.
                                                SharedPreferences.Editor editor = SkinDetailsActivity.this.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
                                                editor.putString("responseInfo", resultJson);
                                                editor.commit();
                                                download();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    }else{
                        download();
                    }
                }
            }
        });
        //字体
        donwParent.setVisibility(View.GONE);
        ViewGroup contentLayer = findViewById(android.R.id.content);
        new FontUtils(SkinDetailsActivity.this);
        FontUtils.setSettingFont(contentLayer, 0);
    }

    /**
     * Checks the package name against the skin folder, posts the user id and skin id with the
     * bearer token, and on success starts the first transfer of the chain. Each later step comes
     * from listner.onDownloadSuccess.
     */
    public void download() {
        // If skinName would resolve outside skinsDir()/skinId/, for example "../x", nothing is
        // requested.
        if (!isInsideSkinDir(skinName)) {
            Toast.makeText(SkinDetailsActivity.this, "چۈشۈرۈشتە كاشىلا كۆرۈلدى!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The ids go into the JSON unquoted, so the body is valid only when both are numeric, for
        // example {"user_id":7,"product_id":12}.
        String postBody = "{\"user_id\":" + Constants.user.getUserId() + ",\"product_id\":" + skinId + "}";
        OkHttpUtils.postString().addHeader("Authorization", "Bearer " + Constants.user.getAccessToken()).url("https://publicapi.kbapp.example/api/public/skins/download").content(postBody)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(SkinDetailsActivity.this, "چۈشۈرۈشتە كاشىلا كۆرۈلدى!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            boolean success = jsonObject1.getBoolean("success");
                            if (success) {
                                downUrl  = jsonObject1.getString("file_url");
                                downUrl = URLDecoder.decode(downUrl);
                                // Clears the button background so the progress bar behind it shows
                                // through; onDownloading switches the text to white once progress
                                // reaches 50.
                                downLoadBtn.getBackground().setAlpha(0);
                                downLoadBtn.setTextColor(Color.parseColor("#0080ff"));
                                list.add(skinCover);
                                list.add(downUrl);

                                // Opens the info.ini object and stores only the cover's file name,
                                // which matches the file the chain saves. The "pics" array is left
                                // open for onDownloadSuccess to fill.
                                StringBuilder sb = new StringBuilder("{\"id\":\"" +skinId+"\",\"name\":\""+skinTitle
                                    +"\",\"author\":\""+skinAuthor+"\",\"content\":\""+skinContent+"\",\"packName\":\""+skinName+"\",\"cover\":\""+getFileNameAndExt(skinCover)+"\",\"pics\":[");
                                mySkinInfo = sb;

                                // The first transfer fetches the entry at downIndex 0 and saves it
                                // under skinName; downIndex is not advanced here.
                                DownloadUtil.get().download(SkinDetailsActivity.this, list.get(downIndex), SkinChangeReceiver.skinsDir()+skinId+"/", skinName, listner);
                                // Disabled so a second tap cannot start another chain over the
                                // same list and downIndex.
                                downLoadBtn.setEnabled(false);
                            } else {
                                Toast.makeText(SkinDetailsActivity.this, "چۈشۈرۈشتە كاشىلا كۆرۈلدى!" + jsonObject1.get("errcode"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public DownloadUtil.OnDownloadListener listner = new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess() {
            // downIndex equals the list size only after the transfer of the last entry has
            // finished. At that point the trailing comma after the last picture name is removed
            // and the array and object are closed, for example "pics":["a.jpg","b.jpg", becomes
            // "pics":["a.jpg","b.jpg"]}.
            if (downIndex == list.size()) {
                progressBar.setProgress(100);
                mySkinInfo.deleteCharAt(mySkinInfo.length()-1);
                mySkinInfo.append("]}");
                FileUtils.writeTxtToFile(mySkinInfo.toString(), SkinChangeReceiver.skinsDir()+skinId+"/", "info.ini");

                // A Realm record for the skin is saved, keyed by skinId; onCreate later uses it to
                // recognise the skin as installed.
                realmUtils = new RealmUtils();
                SkinModel skinModel = new SkinModel(skinId,skinTitle,getFileNameAndExt(skinCover),skinName,SkinChangeReceiver.skinsDir()+skinId+"/");
                realmUtils.insertSingle(skinModel);
                realmUtils.Destroy();
                titleBar.getCenterTextView().setText("قاچىلاش تاماملاندى");
                titleBar.getRightCustomView().setVisibility(View.INVISIBLE);
                downLoadBtn.setText("تامام");
                downLoadBtn.setEnabled(false);

                Settings.getInstance().writeCurrentSkin(PreferenceManager.getDefaultSharedPreferences(SkinDetailsActivity.this), skinId);
                detailLayout.setVisibility(View.INVISIBLE);
                successLayout.setVisibility(View.VISIBLE);
                // Focuses the test field and asks the input method to show, so the newly applied
                // skin can be seen at once.
                showSoftInput(test);
            } else {
                // Each entry after the first is saved under the last path segment of its URL, with
                // any query string removed. The transfer stops if that name would resolve outside
                // the skin folder.
                String url = getFileNameAndExt(list.get(downIndex));
                if (!isInsideSkinDir(url)) {
                    onDownloadFailed();
                    return;
                }
                // Only picture names go into "pics". With 3 pictures the list has 5 entries, so
                // names are added for downIndex 0, 1 and 2 but not for the cover (3) or the
                // package (4).
                if(downIndex < list.size() - 2) {
                    mySkinInfo.append("\"" + url + "\",");
                }
                DownloadUtil.get().download(SkinDetailsActivity.this, list.get(downIndex), SkinChangeReceiver.skinsDir()+skinId+"/", url, listner);
                // The index moves forward after the request is made; the next onDownloadSuccess
                // reads the new value to choose the next entry or to finish.
                downIndex += 1;
            }
        }

        @Override
        public void onDownloading(int progress) {
            // Overall progress gives each entry an equal share of 100. With 4 entries, each =
            // 100/5/100.0 = 0.2, so 50% of a step with downIndex 1 shows (50+100)*0.2 = 30%. The
            // integer division runs first: 100/(size+1) truncates, for example 100/3 = 33.
            double each = 100 / (list.size() + 1) / 100.0;
            double current = (progress+downIndex*100)*each;
            downLoadBtn.setText((int)current + "%");
            progressBar.setProgress((int) current);
            if(current>=50) {
                downLoadBtn.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        @Override
        public void onDownloadFailed() {
            downLoadBtn.setText("كاشىلا كۆرۈلدى!");
        }

        // 强制获得输入法窗口焦点
        public void showSoftInput(EditText editText) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    };

    public BaseSliderView.OnSliderClickListener onSliderClickListener = new BaseSliderView.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSliderView slider) {
            Toast.makeText(SkinDetailsActivity.this, "" + slider.getBundle().get("extra"), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Bottom sheet for logging in; isDestroyOnDismiss(true) builds a new view each time it is
     * shown.
     */
    public void showLoginDialog() {
        new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(new BottomEnterView(this))
                .show();
    }

    public void showVipOpenDialog() {
        new XPopup.Builder(this)
                .popupType(PopupType.Center)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(new VipOpenPopupView(this))
                .show();
    }



    public ViewPagerEx.OnPageChangeListener onPageChangeListener = new ViewPagerEx.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Adds one RoundSliderView per list entry, each with the same click listener and an empty
     * Bundle, then attaches the custom indicator, transition and page listener.
     */
    public void initSlider() {
        for (int i = 0; i < list.size(); i++) {
            RoundSliderView RoundSliderView = new RoundSliderView(this);
            RoundSliderView.image(list.get(i)).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(onSliderClickListener);
            Bundle bundle = new Bundle();
            RoundSliderView.bundle(bundle);
            mSlider.addSlider(RoundSliderView);
        }
        mSlider.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide);
        mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSlider.setCustomIndicator(pagerIndicator);
        mSlider.setCustomAnimation(new MyDescriptionAnimation());//设置自定义的滑动动画
        mSlider.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Returns true only if skinsDir()/skinId/name canonicalises to a path strictly inside the
     * skin's own folder. That folder must itself lie strictly under skinsDir(). For example,
     * skinId ".." fails the folder test, and the name "../other/x" fails the final prefix test. A
     * null id or name, or any IOException from canonicalisation, gives false.
     */
    private boolean isInsideSkinDir(String name) {
        if (skinId == null || name == null) {
            return false;
        }
        try {
            String base = new File(SkinChangeReceiver.skinsDir()).getCanonicalPath() + File.separator;
            File skinDir = new File(SkinChangeReceiver.skinsDir() + skinId + "/");
            String dir = skinDir.getCanonicalPath();
            // The length test rejects a skinId that resolves to skinsDir() itself, such as "" or
            // ".": dir plus one separator would then be no longer than base.
            if (!(dir + File.separator).startsWith(base) || dir.length() + 1 <= base.length()) {
                return false;
            }
            return new File(skinDir, name).getCanonicalPath().startsWith(dir + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public String getFileNameAndExt (String fileNameAndQueryStr){
        //起始点
        int startIndex = fileNameAndQueryStr.lastIndexOf("/");
        //终止点
        int endIndex = fileNameAndQueryStr.indexOf('?');
        if (endIndex < 0 ){
            endIndex = fileNameAndQueryStr.length();
        }
        if (startIndex != -1 && endIndex != -1){
            return fileNameAndQueryStr.substring(startIndex + 1,endIndex);
        }else{
            return null;
        }
    }
}
