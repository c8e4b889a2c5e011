/*
 * Lists the non-deleted shortcut sentences that belong to one group, whose id arrives as the
 * ARouter extra parentId. The floating button and a long press hand creation and editing to
 * ShortCutsUtil, scoped to that same parentId. ShortCutsUtil reports each completed save through
 * onSaved, which re-queries the list and swaps it into the adapter. initData must run before
 * bindListeners, since bindListeners uses the adapter and editor that initData creates.
 */
package cn.vellavio.ime.settings;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.adapter.ShortCutSentencesAdapter;
import cn.vellavio.ime.bean.ShortCutSentencesBean;
import cn.vellavio.ime.databinding.ActivityShotCutsSentencesBinding;
import cn.vellavio.ime.utils.RealmUtils;
import cn.vellavio.views.EmptyView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;


@Route(path="/app/shortCutsSentencesActivity/")
public class ShotCutsSentencesActivity extends BaseActionBarActivity implements OnShortCutsSavedListener {
    public ActivityShotCutsSentencesBinding binding;
    public RealmUtils realmUtils;
    @Autowired(name = "parentId")
    public String parentId;
    public ShortCutSentencesAdapter adapter;
    public List<ShortCutSentencesBean > sentences;
    public ShortCutsUtil sentenceEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        bindListeners();
    }

    public final void initData() {
        // Fills parentId from the launching intent's extras; this must happen before the query
        // below reads it.
        ARouter.getInstance().inject(this);
        binding=(ActivityShotCutsSentencesBinding)getBaseBinding();
        realmUtils=new RealmUtils();
        // Applies two equality filters: the group id must match and isDeleted must be false.
        sentences=realmUtils.findWhereinListTwoConditions(ShortCutSentencesBean.class, "parentId", parentId, "isDeleted", false);
        adapter =new ShortCutSentencesAdapter(sentences,this, false);
        adapter.setEmptyView(new EmptyView(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout.setRefreshEnabled(false);
        sentenceEditor=new ShortCutsUtil(this);
        sentenceEditor.setListener(this);
    }

    public final void bindListeners() {
        setTitle(getResources().getString(R.string.shortcut_sentences));
        setFonts((ViewGroup) binding.getRoot());

        binding.fab.setOnClickListener(view -> sentenceEditor.saveSentences(parentId));

        adapter.setOnItemLongClickListener((adapter,view,position)->{
            sentenceEditor.editSentences(this.adapter.getData().get(position).getItemId(),parentId,this.adapter.getData().get(position).getContent());
            // Returning false reports the long press as not consumed, unlike the groups screen,
            // which returns true.
            return false;
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_shot_cuts_sentences;
    }

    @Override
    public void onSaved() {
        // The old instance is kept until the adapter has been switched to the new results, and
        // only then destroyed, so the adapter is not left holding results from a destroyed
        // instance.
        RealmUtils previousRealmUtils=realmUtils;
        realmUtils=new RealmUtils();
        sentences=realmUtils.findWhereinListTwoConditions(ShortCutSentencesBean.class, "parentId", parentId, "isDeleted", false);
        adapter.setNewData(sentences);
        previousRealmUtils.Destroy();
    }
}
