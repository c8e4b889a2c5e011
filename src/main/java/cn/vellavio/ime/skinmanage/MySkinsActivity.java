/*
 * Shows the locally installed keyboard skins in a two-column grid, with a built-in default entry
 * pinned first, and removes skins on request. onCreate builds the binding, the adapter and the
 * long-press listener. onResume then reloads the list from Realm each time the screen comes back,
 * so the grid reflects skins added or removed elsewhere. The static deleteSkin switches the
 * active-skin preferences back to the default when the deleted skin is the current one, deletes
 * its folder and its Realm record, and turns item clicks back on after a long press turned them
 * off.
 */
package cn.vellavio.ime.skinmanage;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.receiver.SkinChangeReceiver;
import cn.vellavio.ime.adapter.SkinsLocalAdapter;
import cn.vellavio.ime.bean.SkinModel;
import cn.vellavio.ime.common.FileUtils;
import cn.vellavio.ime.databinding.ActivityMySkinsBinding;
import cn.vellavio.ime.ui.MySkinsUi;
import cn.vellavio.ime.utils.RealmUtils;
import cn.vellavio.views.EmptyView;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.realm.RealmQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.PrefUtils;
import unnamed.RealmManager;

/**
 * 我的皮肤
 */
@Route(path = "/app/mySkinsActivity/")
public class MySkinsActivity extends BaseActionBarActivity {

    /**
     * Starts empty. loadSkins replaces this reference with a fresh list, so the adapter learns of
     * new data through setNewData, not through edits to the list it was built with.
     */
    public List<SkinModel> skins =new ArrayList<>();
    public SkinsLocalAdapter adapter;
    public ActivityMySkinsBinding binding;
    public MySkinsUi ui;
    public static void deleteSkin(String skinId){
        // The preferences are reset before the folder is deleted, so the stored current skin stops
        // naming a skin whose files are about to disappear.
        if(skinId.equals(PrefUtils.getSkinId(PreferenceManager.getDefaultSharedPreferences(AppState.getContext())))){
            PrefUtils.setSkinName(PreferenceManager.getDefaultSharedPreferences(AppState.getContext()), "默认皮肤");
            PrefUtils.setSkinId(PreferenceManager.getDefaultSharedPreferences(AppState.getContext()), "default");
            PrefUtils.setUseDefaultSkin(PreferenceManager.getDefaultSharedPreferences(AppState.getContext()), true);
        }
        // skinsDir() is joined directly to the id, so it must already end with a separator for
        // this path to point inside the skins folder.
        FileUtils.deleteRecursively(new File(SkinChangeReceiver.skinsDir() + skinId + "/"));
        RealmManager realm = RealmManager.getDefaultInstance();
        RealmQuery<SkinModel> query = realm.where(SkinModel.class);
        query.equalTo("skinId",skinId);
        // The record is looked up outside the transaction and deleted inside it. When findFirst
        // finds no match, the transaction does nothing.
        SkinModel keyboardModel = query.findFirst();
        realm.executeTransaction(realm1 -> {
            if(keyboardModel!=null)
                keyboardModel.deleteFromRealm();
        });
        PrefUtils.removeSkinId(PreferenceManager.getDefaultSharedPreferences(AppState.getContext()), skinId);
        // A long press turns clicks off. Finishing a deletion turns them back on.
        SkinsLocalAdapter.setClickEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
    }

    public final void initListeners() {
        setFonts((ViewGroup) binding.getRoot());
        // A long press on the head image of any non-default item reveals its close icon. Clicks
        // stay off until onResume or deleteSkin turns them on again.
        adapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            SkinsLocalAdapter.setClickEnabled(false);
            if(view.getId() == R.id.iv_head) {
                // The "default" entry is added by loadSkins and has no folder or record, so it
                // never gets a close icon.
                if(!this.adapter.getData().get(position).getSkinId().equals("default")) {
                    adapter.getViewByPosition(binding.recyclerSkins, position, R.id.ivClose).setVisibility(View.VISIBLE);
                }
            }
            return false;
        });
    }

    public final void initViews() {
        // initViews must run before initListeners, because the listener setup uses binding and
        // adapter.
        binding = (ActivityMySkinsBinding) getBaseBinding();
        ui = new MySkinsUi(this);
        binding.setUi(ui);
        setTitle(getResources().getString(R.string.my_skins));
        adapter = new SkinsLocalAdapter(skins, this);
        adapter.setEmptyView(new EmptyView(this));
        binding.recyclerSkins.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerSkins.setAdapter(adapter);
        SkinsLocalAdapter.setClickEnabled(true);
        // skins is still empty at this point, so the delete bar starts hidden until loadSkins
        // decides.
        binding.deleteTextLayout.setVisibility(skins.size()>0?View.VISIBLE:View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clicks are turned on again here in case a long press left them off before the screen was
        // left.
        SkinsLocalAdapter.setClickEnabled(true);
        loadSkins();
    }

    public final void loadSkins() {
        RealmUtils realmUtils = new RealmUtils();
        skins = realmUtils.findAllinList(SkinModel.class);
        // Visibility is decided before the default entry is added, so it counts only stored skins.
        // With zero stored skins the bar is hidden, even though the grid shows one default item.
        binding.deleteTextLayout.setVisibility(skins.size()>0?View.VISIBLE:View.GONE);
        SkinModel keyboardModel = new SkinModel();
        keyboardModel.setSkinCover("");
        keyboardModel.setSkinName(getResources().getString(R.string.default_skin));
        keyboardModel.setSkinId("default");
        // The pinned entry has an empty cover and the id "default", the same id deleteSkin falls
        // back to.
        skins.add(0, keyboardModel);
        if(adapter!=null)
            adapter.setNewData(skins);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_skins;
    }
}
