/*
 * Shows one downloadable word pack and lets a signed-in user save it locally. onCreate reads the
 * pack id from the intent, fetches its details, and fills in the title, author, download count,
 * cover and a two-column grid of pictures. It also disables the button if Realm already holds a
 * FaceModel with that id. A button tap needs a logged-in user and storage permission, either
 * granted already or granted through onRequestPermissionsResult; StartDownload then posts the
 * download request. On success, StartDownload starts an info JSON in myface and downloads the
 * cover into the pack's folder. The shared listener tracks progress and, when the download
 * completes, writes info.ini and a FaceModel record.
 */
package cn.vellavio.ime.facemanage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.databinding.ActivityWordDetailBinding;
import cn.vellavio.ime.netutils.DownloadUtil;
import cn.vellavio.ime.ucenter.OneKeyLoginHelper;
import cn.vellavio.ime.common.FileUtils;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.RealmUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityThemer;

public class WordDetailActivity extends Base2Activity {
    public RealmUtils realmUtils;
    public ImageView cover;
    public TextView tv_title, tv_info, tv_content;
    public ActivityWordDetailBinding binding;
    public String downUrl = "", faceName = "", faceId = "", faceAuthor = "", faceContent = "", faceCover = "";
    /**
     * Nothing in this class reads or writes this field.
     */
    public int downIndex = 0;
    /**
     * Holds the pack's info JSON while the cover downloads: StartDownload opens it and leaves a
     * trailing comma, and onDownloadSuccess closes it.
     */
    public StringBuilder myface;
    /**
     * Picture URLs split from the detail response's "pics" value; StartDownload also appends the
     * cover URL to it.
     */
    public ArrayList<String> list;
    public RecyclerView recyclerView;
    public String content = "";
    public ProgressBar progressBar = null;
    public Button downLoadBtn = null;
    public OneKeyLoginHelper oneKeyLoginHelper;


    public void StartDownload() {
        // The user id and faceId go into the body as bare JSON values, without quotes.
        String jsonStr = "{\"user_id\":" + Constants.user.getUserId() + ",\"product_id\":" + faceId + "}";
        OkHttpUtils.postString()
                .addHeader("Authorization", "Bearer " + Constants.user.getAccessToken())
                .url("https://api.example/api/public/performingWord/download")
                .content(jsonStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(WordDetailActivity.this, "چۈشۈرۈشتە كاشىلا كۆرۈلدى!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            boolean bea = jsonObject.getBoolean("success");
                            if (bea) {
                                // The target path, faceId plus the cover file name, is resolved
                                // against the emoji folder before anything is written. If it
                                // resolves outside the folder, the failure text is shown and no
                                // download starts.
                                if (!isInEmojiFolder(faceId + "/" + getFileNameAndExt(faceCover))) {
                                    listner.onDownloadFailed();
                                    return;
                                }
                                // Clears the button's background and turns its text blue;
                                // onDownloading switches the text to white once progress reaches
                                // 50.
                                downLoadBtn.getBackground().setAlpha(0);
                                downLoadBtn.setTextColor(Color.parseColor("#0080ff"));
                                // The closing brace is appended once the download succeeds
                                myface = new StringBuilder();
                                myface.append("{");
                                myface.append("\"id\":\"" + faceId + "\",");
                                myface.append("\"name\":\"" + faceName + "\",");
                                myface.append("\"author\":\"" + faceAuthor + "\",");
                                myface.append("\"content\":\"" + faceContent + "\",");
                                myface.append("\"cover\":\"" + getFileNameAndExt(faceCover) + "\",");
                                // The pictures array holds only the cover file name, and this line
                                // ends with a comma that onDownloadSuccess strips off.
                                myface.append("\"pics\":[\"" + getFileNameAndExt(faceCover) + "\"],");
                                list.add(faceCover);
                                // The cover is saved under emojiDir()/faceId/ with the same file
                                // name recorded in myface. The shared listener gets the progress
                                // and completion calls.
                                DownloadUtil.get().download(WordDetailActivity.this,
                                        faceCover,
                                        emojiDir() + faceId + "/",
                                        getFileNameAndExt(faceCover),
                                        listner);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Shared by the StartDownload call, which reports failure through it directly, and the
     * DownloadUtil transfer.
     */
    public DownloadUtil.OnDownloadListener listner = new DownloadUtil.OnDownloadListener() {

        @Override
        public void onDownloadSuccess() {
            progressBar.setProgress(100);
            // Turns the trailing `],` that StartDownload left into `]}`, so the file gets a
            // complete JSON object.
            myface.deleteCharAt(myface.length() - 1);
            myface.append("}");
            // info.ini is written into the same folder as the cover.
            FileUtils.writeTxtToFile(myface.toString(), (emojiDir() + faceId + "/"), "info.ini");
            realmUtils = new RealmUtils();
            // The record stores the id, name, cover file name and folder. The lookup in onCreate
            // finds this record by faceId to mark the pack as already downloaded.
            FaceModel faceModel = new FaceModel(faceId, faceName, getFileNameAndExt(faceCover), (emojiDir() + faceId + "/"), "", 2);
            realmUtils.insertSingle(faceModel);
            // Realm access is opened and released just for this insert.
            realmUtils.Destroy();
            downLoadBtn.setText("تامام");
            downLoadBtn.setEnabled(false);
        }

        @Override
        public void onDownloading(int progress) {
            downLoadBtn.setText(progress + "%");
            progressBar.setProgress(progress);
            if (progress >= 50)
                downLoadBtn.setTextColor(Color.parseColor("#ffffff"));
        }

        @Override
        public void onDownloadFailed() {
            downLoadBtn.setText("كاشىلا كۆرۈلدى!");
        }
    };

    /** The word packs' folder, on the device's shared storage. */
    private static String emojiDir() {
        return android.os.Environment.getExternalStorageDirectory() + "/keyboard/.emoji/";
    }

    private boolean isInEmojiFolder(String child) {
        try {
            File base = new File(emojiDir()).getCanonicalFile();
            File target = new File(base, child).getCanonicalFile();
            // Both paths are made canonical first, so "..", "." and symlinks are resolved. The
            // target counts only if it sits strictly below the base; the base itself is rejected
            // because of the appended separator. Any IOException also gives false.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    //get File name and Ext
    public String getFileNameAndExt(String str) {
        int mPos = str.indexOf('?');
        if (mPos > -1) {
            str = str.substring(0, mPos);
        }
        int slashIndex = str.lastIndexOf("/");
        // The end index is the full length, so the extension stays in the returned name.
        int dotIndex = str.length();
        // A string with no slash gives null.
        if (slashIndex != -1 && dotIndex != -1) {
            return str.substring(slashIndex + 1, dotIndex);
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate for it to take effect on this activity's
        // window.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        // The binding comes from the base class and is cast to this layout's binding class,
        // matching getContentViewId.
        binding = (ActivityWordDetailBinding) getBaseBinding();
        ActivityThemer.applyTheme(WordDetailActivity.this);
        ActivityThemer.applyStatusBar(WordDetailActivity.this);
        oneKeyLoginHelper = new OneKeyLoginHelper(this);

        tv_title = binding.skinDetailTitle;
        tv_info = binding.skinDetailAuthor;
        tv_content = binding.skinDetailDown;
        faceId = getIntent().getStringExtra("id");
        String url = "https://api.example/api/public/performingWord/" + faceId;

        // The views this callback uses (cover, downLoadBtn, recyclerView) are assigned further
        // down in onCreate; the callback reads them only when it runs.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(WordDetailActivity.this, "مۇلازىمىتىردا كاشىلا كۆرۈلدى!"+e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // faceId is replaced by the id the server returns, and later downloads and
                    // Realm lookups use that value.
                    faceId = jsonObject.getString("id");
                    faceName = jsonObject.getString("title");
                    faceAuthor = jsonObject.getString("author");
                    faceContent = jsonObject.getString("content");
                    tv_title.setText(faceName);
                    tv_info.setText(getResources().getString(R.string.author)+faceAuthor);
                    tv_content.setText(getResources().getString(R.string.down_count)+jsonObject.getString("downcount"));
                    // The decoded cover URL is used both to show the image and, through
                    // getFileNameAndExt, to name the saved file.
                    faceCover = URLDecoder.decode(jsonObject.getString("cover"));
                    ImageLoaderConfiguration configuration = new ImageLoaderConfiguration
                            .Builder(WordDetailActivity.this)
                            .build();

                    ImageLoader.getInstance().init(configuration);
                    ImageLoader.getInstance().displayImage(faceCover, cover);
                    content = jsonObject.getString("pics");
                    // An empty "pics" value still yields one empty entry, because "".split(",")
                    // returns a one-element array.
                    String[] picUrls = content.split(",");
                    list = new ArrayList<String>();
                    for (int index = 0; index < picUrls.length; index++) {
                        list.add(picUrls[index]);
                    }
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(WordDetailActivity.this, 2);
                    RecyclerView.LayoutManager layoutManager = gridLayoutManager;
                    recyclerView.setLayoutManager(layoutManager);
                    FaceRecyclerAdapter myAdapter = new FaceRecyclerAdapter(list, WordDetailActivity.this);
                    recyclerView.setAdapter(myAdapter);

                    // Disable the button if this product is already stored
                    realmUtils = new RealmUtils();
                    // The stored pack is looked up by its "faceId" field. A non-null result means
                    // the pack was saved earlier, so the button is disabled and greyed out.
                    FaceModel faceModel = (FaceModel) realmUtils.findById(FaceModel.class, "faceId", faceId);
                    if (faceModel != null) {
                        downLoadBtn.setEnabled(false);
                        downLoadBtn.setText("چۈشۈرۈلگەن");
                        downLoadBtn.setBackgroundColor(Color.GRAY);
                    }
                    realmUtils.Destroy();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed or incomplete detail response leaves whatever fields and views
                    // were set before the failing key.
                    Toast.makeText(WordDetailActivity.this, "数据格式错误！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cover = binding.cover;
        progressBar = binding.progressBar;
        downLoadBtn = binding.downLoadBtn;
        downLoadBtn.setBackgroundColor(Color.parseColor("#0080ff"));
        downLoadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing user, or a null or empty user id, starts the one-key login instead;
                // this branch starts no download.
                if (Constants.user == null || Constants.user.getUserId() == null || Constants.user.getUserId().equals("")) {
                    oneKeyLoginHelper.oneKeyLogin();
                } else {
                    if (ContextCompat.checkSelfPermission(WordDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 is the value onRequestPermissionsResult checks before
                        // calling StartDownload.
                        ActivityCompat.requestPermissions(WordDetailActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    } else {
                        StartDownload();
                    }
                }

            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = binding.recyclerview;

        FrameLayout content = binding.content;
        new FontUtils(WordDetailActivity.this);
        // Applies the font setting to the whole content frame, so every text view inside it is
        // covered.
        FontUtils.setSettingFont(content, 0);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_word_detail;
    }

    @Override
    public void onDestroy() {
        // Releases the Realm helper if one is still held when the activity closes.
        if (realmUtils != null)
            realmUtils.Destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once permission is granted, the download starts without a second tap.
                    StartDownload();
                } else {
                    Toast.makeText(WordDetailActivity.this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        // The base class gets the result after this class has handled request code 1.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
