/*
 * Pages through one remote skin category in a two-column grid and can open a skin's details
 * screen. onCreate injects the routed id and title, connects pull-to-refresh and load-more to
 * loadList, then fetches the first page. Each response is parsed from JSON with Gson and either
 * replaces or extends the adapter's list. The shared page counter is reset to 1 by refresh before
 * it requests, and each success moves it forward so the next load-more asks for the following
 * page.
 */
package cn.vellavio.ime.skinmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.adapter.SkinTypeOrientedListAdapter;
import cn.vellavio.ime.bean.SkinListBean;
import cn.vellavio.ime.databinding.ActivitySkinListBinding;
import cn.vellavio.ime.facemanage.SkinsDetailsActivity;
import cn.vellavio.views.EmptyView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

@Route(path = "/app/skinListActivity/")
public class SkinListActivity extends BaseActionBarActivity {

    public ActivitySkinListBinding binding;
    public List<SkinListBean> skinModelList;
    public SkinTypeOrientedListAdapter adapter;
    /**
     * The next page number to request.
     */
    public int page = 1;

    @Autowired(name = "id")
    public String listId;

    @Autowired(name = "title")
    public String listTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        loadList(true);
    }

    public final void initData() {
        binding = (ActivitySkinListBinding) getBaseBinding();
        // Injection must come before setTitle, because listTitle is only filled from the intent
        // extras here.
        ARouter.getInstance().inject(this);
        setTitle(listTitle);
        skinModelList = new ArrayList<>();
        adapter = new SkinTypeOrientedListAdapter(skinModelList,this);
        adapter.setEmptyView(new EmptyView(this));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the call so that a refresh always requests page 1.
                page = 1;
                loadList(true);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        setFonts((ViewGroup) binding.getRoot());
    }

    public final void loadList(boolean refresh) {
        requestList(refresh);
    }

    public final void requestList(boolean refresh) {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).requestSkinList(this, new ChatBubbleCallback<String>() {

            @Override
            public void onNext(String s) {
                // Gson reads the body as a collection type and produces a List. An empty JSON
                // array gives an empty list.
                Type listType = new TypeToken<Collection<SkinListBean>>(){}.getType();
                List<SkinListBean> skinModels = new Gson().fromJson(s , listType);
                refreshOver(binding.refreshLayout, true);
                loadmoreOver(binding.refreshLayout, 10, skinModels.size());
                // A successful refresh sets page to 2, and three load-mores after it bring it to
                // 5. A failed request leaves page as it was, so the next try asks for the same
                // page.
                page = refresh ? 2 : page + 1;
                if(refresh) {
                    skinModelList.clear();
                    // A refresh switches to the parsed list itself, so later load-mores add to
                    // that new list.
                    skinModelList = skinModels;
                }else{
                    skinModelList.addAll(skinModels);
                }
                adapter.setNewData(skinModelList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error both indicators are stopped, and load-more is told that zero items
                // arrived.
                refreshOver(binding.refreshLayout, true);
                loadmoreOver(binding.refreshLayout, 10, 0);
            }
        },refresh,listId,page);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_skin_list;
    }

    /**
     * Passes the extras under the same "id" and "title" keys this screen's own injector reads.
     */
    public void openDetails(String skinId,String skinTitle){
        Intent intent = new Intent(this, SkinsDetailsActivity.class);
        intent.putExtra("id",skinId);
        intent.putExtra("title",skinTitle);
        startActivity(intent);
    }

}
