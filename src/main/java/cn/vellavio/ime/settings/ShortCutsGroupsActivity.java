/*
 * Lists the shortcut groups that are not flagged as deleted, loading them from Realm through
 * RealmUtils into a ShortCutsGroupAdapter. A tap opens the sentences screen through ARouter,
 * passing the group's id as parentId. The floating button and a long press hand group creation and
 * editing to ShortCutsUtil, which reports each completed save through onSaved; onSaved then
 * re-queries the groups and replaces the adapter data. initData must run before bindListeners,
 * because bindListeners uses the binding, adapter and editor that initData creates.
 */
package cn.vellavio.ime.settings;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.adapter.ShortCutsGroupAdapter;
import cn.vellavio.ime.bean.ShortCutsGroupsBean;
import cn.vellavio.ime.databinding.ActivityShortCutsGroupsBinding;
import cn.vellavio.ime.utils.RealmUtils;
import cn.vellavio.views.EmptyView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;


@Route(path="/app/shortCutsGroupsActivity/")
public class ShortCutsGroupsActivity extends BaseActionBarActivity implements OnShortCutsSavedListener {
    public ActivityShortCutsGroupsBinding binding;
    public RealmUtils realmUtils;
    public List<ShortCutsGroupsBean> groups;
    public ShortCutsGroupAdapter adapter;
    public ShortCutsUtil groupEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        bindListeners();
    }

    public final void bindListeners() {
        setTitle(getResources().getString(R.string.shortcut_groups));
        setFonts((ViewGroup) binding.getRoot());

        binding.fab.setOnClickListener(view -> groupEditor.saveGroups());

        // The lambda parameter named adapter shadows the field, so this.adapter is used explicitly
        // to read the list data.
        adapter.setOnItemClickListener((adapter,view,position)->{
            //进入shortcut_sentence界面
            ARouter.getInstance().build("/app/shortCutsSentencesActivity/")
                    .withString("parentId",this.adapter.getData().get(position).getGroupId())
                    .navigation();

        });

        // 长按显示分组选项
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            groupEditor.editGroups(this.adapter.getData().get(position).getGroupId(),this.adapter.getData().get(position).getGroupName());
            // Returns true, so the long press is reported as consumed.
            return true;
        });
    }

    public final void initData() {
        binding=(ActivityShortCutsGroupsBinding)getBaseBinding();

        realmUtils=new RealmUtils();
        // Groups flagged with isDeleted are left out of the query result instead of being shown.
        groups = realmUtils.findWhereinList(ShortCutsGroupsBean.class, "isDeleted", false);
        adapter =new ShortCutsGroupAdapter(groups,this);
        adapter.setEmptyView(new EmptyView(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off. Reloading happens through onSaved, which ShortCutsUtil calls
        // as the registered listener.
        binding.refreshLayout.setRefreshEnabled(false);
        // Registering this activity as the listener means saves started from the floating button
        // or a long press come back through onSaved.
        groupEditor=new ShortCutsUtil(this);
        groupEditor.setListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_short_cuts_groups;
    }

    @Override
    public void onSaved() {
        // Re-queries the groups and passes the fresh list to the adapter through setNewData.
        realmUtils=new RealmUtils();
        groups = realmUtils.findWhereinList(ShortCutsGroupsBean.class, "isDeleted", false);
        adapter.setNewData(groups);
    }
}
