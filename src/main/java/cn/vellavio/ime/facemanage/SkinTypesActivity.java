/*
 * Lists skin categories in a three-column grid with pull-to-refresh and load-more, and opens
 * SkinListActivity for a chosen category. initView sets up the list, adapter, empty view and
 * refresh listeners, then onCreate loads page 1. Each response goes through requestTypes, which
 * advances page and either replaces or extends typeList. The adapter receives this activity, and
 * openSkinList passes the category id and name as the "id" and "title" extras.
 */
package cn.vellavio.ime.facemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.adapter.SkinTypeAdapter;
import cn.vellavio.ime.bean.SkinTypesBean;
import cn.vellavio.ime.databinding.ActivitySkinTypesBinding;
import cn.vellavio.ime.skinmanage.SkinListActivity;
import cn.vellavio.views.EmptyView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

@Route(path = "/app/skinTypesActivity/")
public class SkinTypesActivity extends BaseActionBarActivity {

    public ActivitySkinTypesBinding binding;
    public List<SkinTypesBean> typeList;
    public SkinTypeAdapter adapter;
    /** The page to request next: the first load and a pull-to-refresh ask for page 1. */
    public int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_skin_types;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySkinTypesBinding) getBaseBinding();
        initView();
        loadTypes(true);
    }

    public final void initView() {
        setTitle(getResources().getString(R.string.skin_classes));
        typeList = new ArrayList<>();
        adapter = new SkinTypeAdapter(typeList, this);
        // The empty view is attached before any data arrives, so the adapter has it to show while
        // typeList is empty.
        adapter.setEmptyView(new EmptyView(this));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from page 1; a load-more sends whatever page the last
                // success left.
                page = 1;
                loadTypes(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadTypes(false);
            }

        });
        binding.recyclerView.setAdapter(adapter);

        setFonts((ViewGroup) binding.getRoot());
    }

    public void openSkinList(String typeId, String typeName) {
        Intent intent = new Intent(this, SkinListActivity.class);
        intent.putExtra("id", typeId);
        intent.putExtra("title", typeName);
        startActivity(intent);
    }

    public final void loadTypes(boolean isRefresh) {
        requestTypes(isRefresh);
    }

    /**
     * Sends page with the request. The response is a JSON string that Gson parses into
     * SkinTypesBean items.
     */
    public final void requestTypes(boolean isRefresh) {
        ApiClient apiClient = ApiService.getInstance();
        apiClient.init();
        ((ApiService) apiClient).requestSkinTypes(this, new ChatBubbleCallback<String>() {
            @Override
            public void onNext(String data) {
                List<SkinTypesBean> listData = new Gson().fromJson(data, new TypeToken<Collection<SkinTypesBean>>() {
                }.getType());
                refreshOver(binding.refreshLayout, true);
                // The indicators are finished with the constant 10 and the number of items
                // received.
                loadmoreOver(binding.refreshLayout, 10, listData.size());
                // Trace: a first load returning 10 types sets page to 2 and replaces typeList. A
                // load-more then asks for page 2, appends its items and sets page to 3. No onError
                // is overridden here, so a failure leaves page unchanged.
                page = isRefresh ? 2 : page + 1;
                if (isRefresh) {
                    typeList.clear();
                    typeList = listData;
                } else {
                    typeList.addAll(listData);
                }
                adapter.setNewData(typeList);
            }
        }, page);
    }

}
