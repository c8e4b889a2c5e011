/*
 * Lists downloadable fonts in pages of ten, fetched from a remote JSON endpoint filtered by device
 * brand. onCreate sets up the title bar, the list and its adapter, and then requestFonts loads
 * page 1. The adapter's load-more callback calls loadMore for the pages that follow. Both paths
 * parse the body with parseFonts and pass the items to onFontsLoaded, which advances page and
 * decides whether more pages remain. Tapping a row passes that font's URL to the system with an
 * ACTION_VIEW intent.
 */
package cn.vellavio.ime.fontmanage;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.DeviceInfoUtils;
import cn.vellavio.ime.utils.FontUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.vellavio.ime.skinmanage.CustomLoadMoreView;
import unnamed.ActivityThemer;

/**
 * Registered under this ARouter path so other screens can open it by path.
 */
@Route(path = "/app/fontListActivity/")
public class FontListActivity extends BaseActivity {
    public TitleBar titleBar;
    //请求权限code
    private static final int REQUEST_EXTERNAL_STORAGE_CODE_CAMERA = 0x00000001;
    public String phoneBrand;

    public ArrayList<FontItem> fonts;
    public RecyclerView recyclerView;
    public FontListAdapter adapter;
    /**
     * Next page to request; onFontsLoaded increments it after each parsed response.
     */
    public int page = 1;
    /**
     * Brand-filtered endpoint built in requestFonts; loadMore appends page and limit to it, so
     * requestFonts must run first.
     */
    public String baseUrl;

    /**
     * Row model that parseFonts builds from each font_list entry.
     */
    public class FontItem {
        public String fontUrl;
        public String imageUrl;

        public FontItem(int fontId, String fontUrl, String imageUrl) {
            this.fontUrl = fontUrl;
            this.imageUrl = imageUrl;
        }

        public String getFontUrl() {
            return fontUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in place when the window is
        // created.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_list);
        ActivityThemer.applyTheme(this);
        ActivityThemer.applyStatusBar(this);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                FontListActivity.this.finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        phoneBrand = DeviceInfoUtils.getDeviceBrand();

        fonts = new ArrayList<FontItem>();
        adapter = new FontListAdapter(this, fonts);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setupAdapter needs recyclerView, so it runs after findViewById, and requestFonts uses
        // the adapter it installs.
        setupAdapter();
        requestFonts();

        // 设置字体
        ViewGroup viewGroup = findViewById(android.R.id.content);
        new FontUtils(this);
        FontUtils.setSettingFont(viewGroup, 0);
    }

    public final void setupAdapter() {
        //使用BaseQuickAdapter上拉加载需要的步骤：1、初始化Adapter
        adapter = new FontListAdapter(this, fonts);
        // BaseQuickAdapter calls this when the list reaches its end while load-more is enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        //2.设置动画效果
        adapter.openLoadAnimation(1);
        //3.如不想每次都是显示默认的LoadMoreView我们可以自己写类实现LoadMoreView这个接口然后显示自定义类
        adapter.setLoadMoreView(new CustomLoadMoreView());
        //4.给RecyclerView添加Adapter
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // position indexes the adapter's data; the font URL goes to whichever app handles
                // ACTION_VIEW for it.
                intent.setData(Uri.parse(((FontItem)adapter.getData().get(position)).getFontUrl()));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public final void requestFonts() {
        // Starts again from page 1 with load-more disabled, so scrolling can't request a later
        // page while the first is in flight.
        page = 1;
        adapter.setEnableLoadMore(false);
        baseUrl = "https://api.example/api/public/font_list?phone_brand=" + phoneBrand;
        String url = baseUrl + "&page=" + page + "&limit=10";
        OkHttpUtils.get().url(url).id(100).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing "success" key throws JSONException and shows the toast; success
                    // false just returns.
                    boolean success = json.getBoolean("success");
                    if (!success) {
                        return;
                    }

                    // true makes this page replace any existing rows, after which scrolling may
                    // load more.
                    onFontsLoaded(true, parseFonts(response));
                    adapter.setEnableLoadMore(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FontListActivity.this, "获取数据失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // After a network failure, load-more is enabled again so scrolling can still call
                // loadMore.
                adapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * Reads data.font_list; a JSONException stops the loop and returns the items parsed so far,
     * e.g. a bad third entry gives a list of two.
     */
    public List<FontItem> parseFonts(String s) {
        List<FontItem> fonts = new ArrayList<FontItem>();
        try {
            JSONObject root = new JSONObject(s);
            JSONObject data = root.getJSONObject("data");
            JSONArray font_list = data.getJSONArray("font_list");
            for(int i=0; i<font_list.length(); i++) {
                JSONObject jsonObject = font_list.getJSONObject(i);
                int id = jsonObject.getInt("id");
                String font_url = jsonObject.getString("font_url");
                String show_img_url = jsonObject.getString("show_img_url");
                fonts.add(new FontItem(id, font_url, show_img_url));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return fonts;
    }

    public final void loadMore(){
        // Requests whatever page holds; it only advances in onFontsLoaded, so after loadMoreFail
        // the same page is requested again.
        String url = baseUrl + "&page=" + page + "&limit=10";
        OkHttpUtils.get().url(url).id(100).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    boolean success = json.getBoolean("success");
                    if (!success) {
                        adapter.loadMoreFail();
                        return;
                    }

                    // page is still 1 only when the first request never loaded, in which case this
                    // result replaces the list instead of being appended.
                    onFontsLoaded(page == 1, parseFonts(response));
                    adapter.setEnableLoadMore(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                adapter.loadMoreFail();
            }
        });
    }

    public final void onFontsLoaded(boolean first, List<FontItem> fonts) {
        // Incremented before the rows are applied, e.g. once page 1 is loaded the next loadMore
        // asks for page 2.
        page++;

        int size = fonts == null ? 0 : fonts.size();
        if(first) {
            //第一次请求获取的数据直接添加到适配器中
            adapter.setNewData(fonts);
        }else{
            //后续请求获取的数据追加到适配器的尾部
            if(size > 0){
                adapter.addData(fonts);
            }
        }

        // Fewer than 10 items ends paging, e.g. 7 fonts; exactly 10 leaves it open for one more
        // request, which may come back empty and end it then. Passing first hides the end footer
        // when only the first page is loaded.
        if(size < 10){
            //不够一页就显示没有更多数据
            adapter.loadMoreEnd(first);
        }else{
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE_CODE_CAMERA:
                // 请求被取消时结果数组为空
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
