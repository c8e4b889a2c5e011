/*
 * Shows skin categories in a three-column grid. onCreate starts a GET through the project's
 * OkHttpUtils, passing mHandler and the number 1. mHandler runs on the main looper, parses the
 * "classes" array of a JSON object into list, and calls setAdapter. The adapter holds that same
 * list object, so entries added later are shown by notifyDataSetChanged, not by a new adapter.
 */
package cn.vellavio.ime.skinmanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.netutils.OkHttpUtils;
import cn.vellavio.ime.utils.FontUtils;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityThemer;

public class SkinClassActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public SkinClassRecycleAdapter skinClassAdapter;
    /**
     * onCreate replaces this with a fresh list before starting the request; the handler and the
     * adapter both use the object the field holds when they run.
     */
    public ArrayList<SkinClassData> list = new ArrayList<>();
    /**
     * One category: its id, a title read from the JSON "name" key, and an image URL. As a
     * non-static inner class, each instance holds a reference to the activity.
     */
    public class SkinClassData {
        public String title;
        public String id;
        public String picUrl;
        /**
         * Takes the id first and the title second; callers must keep this order.
         */
        public SkinClassData(String id,String title, String picUrl){
            this.title = title;
            this.id = id;
            this.picUrl = picUrl;
        }
        public String getTitle() {
            return title;
        }
        public String getId() {
            return id;
        }
        public String getPicUrl(){
            return picUrl;
        }
        public void setPicUrl(String picUrl){
            this.picUrl = picUrl;
        }
        public void setTitle(String title){
            this.title = title;
        }
    }

    //获取皮肤分类
    private void getSkinListData(){
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String http_url="https://files.themes.example/ime/class.txt";
        OkHttpUtils.getInstance().requestDataFromeGet(http_url,mHandler,3);
    }

    public Handler mHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Only messages whose what is 1, the number passed with the label request, are
            // handled, and msg.obj must be a String. If, say, the third entry lacks "url", the
            // first two stay in list but setAdapter is never called, so the grid stays empty.
            if(msg.what == 1) {
                String value = (String) msg.obj;
                try {
                    JSONObject response = new JSONObject(value);
                    JSONArray classes = response.getJSONArray("classes");
                    for(int i =0; i<classes.length(); i++){
                        JSONObject obj = classes.getJSONObject(i);
                        list.add(new SkinClassData(obj.getString("id"),obj.getString("name"),obj.getString("url")));
                    }
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in effect before any view is inflated.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_class);
        ActivityThemer.applyTheme(this);
        ActivityThemer.applyStatusBar(this);
        list = new ArrayList<>();
        OkHttpUtils.getInstance().requestDataFromeGet("https://api.keyboard.example/api/public/skins/label",mHandler,1);
        // Assigning this after the request starts is fine: mHandler runs on the main looper, so
        // its handleMessage cannot run until onCreate has returned.
        recyclerView = (RecyclerView)findViewById(R.id.recyclerview);

        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(layoutManager);
        ViewGroup contentView = (ViewGroup) findViewById(R.id.content);
        FontUtils fontUtils = new FontUtils(this.getBaseContext());
        fontUtils.setSettingFont(contentView, 0);

        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

    }
    public void setAdapter() {
        // The first call wraps list in a new adapter; later calls only notify it of changes to
        // that same list.
        if (skinClassAdapter == null) {
            skinClassAdapter = new SkinClassRecycleAdapter(list,SkinClassActivity.this);

            recyclerView.setAdapter(skinClassAdapter);
        } else {
            skinClassAdapter.notifyDataSetChanged();
        }
    }
}
