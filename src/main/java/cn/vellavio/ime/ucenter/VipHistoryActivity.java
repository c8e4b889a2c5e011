/*
 * Lists the user's VIP history records in a pull-to-refresh RecyclerView. onCreate builds the list
 * and adapter, attaches them to the view, then requests the history, and each refresh gesture
 * repeats the request. The request carries the stored access token as a Bearer value. On a 200
 * response that has records, the shared dataList is refilled and handed to the adapter.
 */
package cn.vellavio.ime.ucenter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.adapter.VipHistoryAdapter;
import cn.vellavio.ime.bean.VipHistoryBean;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.databinding.ActivityVipHistoryBinding;
import cn.vellavio.views.EmptyView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;

@Route(path = "/app/vipHistoryActivity/")
public class VipHistoryActivity extends BaseActionBarActivity {

    public ActivityVipHistoryBinding binding;
    public VipHistoryAdapter adapter;
    public List<VipHistoryBean.DataBean> dataList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_vip_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityVipHistoryBinding) getBaseBinding();
        setTitle(getResources().getString(R.string.vip_history));

        // initData must run before initViews, because initViews attaches the adapter that initData
        // creates.
        initData();
        initViews();
        loadHistory();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public final void initViews() {
        binding.recyclerview.setAdapter(adapter);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // Only pull-down refresh is used; load-more paging is turned off.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadHistory();
        });
    }

    /**
     * Constants.user must already be set when this runs, because its access token is read to build
     * the Bearer value.
     */
    public final void loadHistory() {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).request(this, new ChatBubbleCallback<VipHistoryBean>() {
            @Override
            public void onNext(VipHistoryBean bean) {
                // The refresh indicator is finished as successful before the body is checked, so
                // it stops even when the code is not 200.
                refreshOver(binding.refreshLayout, true);

                if (bean != null && bean.getCode() == 200) {
                    // A missing or empty list leaves the earlier rows on screen. Otherwise the
                    // same list instance is cleared and refilled, so dataList and the adapter keep
                    // sharing one list.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        dataList.clear();
                        dataList.addAll(bean.getData());
                        adapter.setNewData(dataList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.getCause();
                // Finishes the refresh indicator as failed.
                refreshOver(binding.refreshLayout, false);
            }
        }, "Bearer " + Constants.user.getAccessToken());
    }

    public final void initData() {
        dataList = new ArrayList<>();

        adapter = new VipHistoryAdapter(dataList);
        // The adapter shows this view while dataList has no rows, for example before the first
        // successful response.
        adapter.setEmptyView(new EmptyView(this));
    }

}
