/*
 * Manages downloaded skins, picture faces and word faces, shown in a two-column grid and switched
 * with a radio group. onCreate prepares the grid and RealmUtils, then checks a radio button chosen
 * from the "type" intent extra. That check fires onCheckedChanged, which calls loadMySkin or
 * loadMyPicFace to build a fresh adapter from Realm. The skin list starts with a built-in entry
 * whose id is "0" and marks the current skin read from shared preferences. Tapping a skin writes
 * its id back to preferences. A face can be deleted after a long press shows its close icon and
 * the user confirms in a dialog.
 */
package cn.vellavio.ime.skinmanage;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.bean.SkinModel;
import cn.vellavio.ime.facemanage.FaceListAdapter;
import cn.vellavio.ime.settings.Settings;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.RealmUtils;
import cn.vellavio.utils.dialog.BaseDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityThemer;
import unnamed.ConfirmDialogUtils;
import unnamed.DialogUtils;

public class MyDownloadActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    public RecyclerView recyclerView;
    public SkinListAdapter adapter;
    public RealmUtils realmUtils;

    /**
     * Queries FaceModel records whose faceType equals the argument and sets a new adapter on each
     * call, replacing whatever tab was shown before.
     */
    public void loadMyPicFace(int faceType){

        List<FaceModel> mylist = realmUtils.findWhereinList(FaceModel.class, "faceType", faceType);

        BaseQuickAdapter adapter = new FaceListAdapter(this, mylist);
        recyclerView.setAdapter(adapter);

        final int[] deleteAt = new int[1];
        // With no faces, only an empty view is installed in the grid's parent and no listeners are
        // attached.
        if (mylist.size() == 0){
            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());

        }else{


            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Returning true consumes a long press on the whole cell without doing
                    // anything else.
                    return true;
                }
            });
            adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // The ivClose click later acts on the position it receives, not on this stored
                    // position.
                    deleteAt[0] = position;

                    // Shows the long-pressed cell's ivClose view, which the child click handler
                    // below treats as the delete button.
                    adapter.getViewByPosition(recyclerView, position, R.id.ivClose).setVisibility(View.VISIBLE);

                    return true;
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){

                        case R.id.ivClose: //删除


                            ConfirmDialogUtils.showConfirm(getResources().getString(R.string.confirm_delete), getResources().getString(R.string.confirm), false, new BaseDialog.OnButtonClickListener() {
                                @Override
                                public void clickRight(BaseDialog baseDialog, TextView textView) {
                                    // The faceId is read before the entry is removed from mylist.
                                    // Removing first would shift the list, so the wrong record
                                    // would be deleted, or the read would fail at the last index.
                                    realmUtils.deleteByName(FaceModel.class, "faceId", mylist.get(position).getFaceId());
                                    mylist.remove(position);
                                    // notifyDataSetChanged redraws the whole grid after the
                                    // removal.
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void clickLeft(BaseDialog baseDialog, TextView textView) {
                                    // The left button only dismisses the dialog; nothing is
                                    // deleted.
                                    DialogUtils.dismiss(this , baseDialog, textView);

                                }

                            });

                            break;
                    }



                }
            });
        }


    }

    public void loadMySkin(){
        //扫描数据库，装载
        List<SkinModel> mylist = realmUtils.findAllinList(SkinModel.class);
        List<SkinModel> showList = new ArrayList<>();
        // The built-in entry is not stored in Realm. It is always shown first, so its position is
        // 0 in showList.
        SkinModel newSkin = new SkinModel();
        newSkin.setSaveDir("");
        newSkin.setSkinCover("");
        newSkin.setSkinId("0");
        newSkin.setSkinName("كىلاسسىك ئۇسلۇب");
        newSkin.setSkinFileName("");
        Settings st = Settings.getInstance();

        // If no skin has been saved, the default "0" selects the built-in entry.
        String currentSkin = st.readCurrentSkin(PreferenceManager.getDefaultSharedPreferences(this), "0");
        boolean fcur = false;
        // For example, if the saved id is "0", the built-in entry is marked and fcur stays true,
        // so the loop below marks no stored skin.
        if (currentSkin.equals("0")){
            newSkin.setIsCurSkin(true);
            fcur = true;
        }
        showList.add(newSkin);

        for (int i = 0; i < mylist.size(); i++){
            // Otherwise, every stored skin whose id equals the saved id is marked as current.
            if (!fcur && mylist.get(i).getSkinId().equals(currentSkin)){
                mylist.get(i).setIsCurSkin(true);
            }
            showList.add(mylist.get(i));
        }

        // The field keeps this adapter, while the face tabs set their own adapters only on the
        // grid.
        adapter = new SkinListAdapter(this, showList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                //改变应用皮肤
                Settings st = Settings.getInstance();
                // The position indexes showList, so tapping position 0 writes "0" and selects the
                // built-in skin.
                st.writeCurrentSkin(PreferenceManager.getDefaultSharedPreferences(MyDownloadActivity.this), showList.get(position).getSkinId());

                //清除之前的皮肤
                view.findViewById(R.id.isused).setVisibility(View.VISIBLE);
                showList.get(position).setIsCurSkin(true);
                // Clearing every other entry leaves only the tapped skin marked; the full refresh
                // then redraws each cell's in-use state.
                for (int i = 0; i < showList.size(); i++) {
                    if (i != position) {
                        showList.get(i).setIsCurSkin(false);
                    }
                }
                adapter1.notifyDataSetChanged();
                Toast.makeText(MyDownloadActivity.this, "ئىشلىتىش مۇۋەپپىقىيەتلىك بولدى"+showList.get(position).getSkinFileName(), Toast.LENGTH_SHORT).show();
            }
        });


        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // Shows the position in a toast and consumes the press.
                Toast.makeText(MyDownloadActivity.this, "onItemLongClick"+position, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }



    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id instead of the checkedId argument. Any id outside the three
        // tabs leaves the grid unchanged.
        int cid = group.getCheckedRadioButtonId();
        switch(cid){
            case R.id.skins:
                loadMySkin();
                break;
            case R.id.pic_face:
                loadMyPicFace(FaceModel.PICFACE);
                break;
            case R.id.word_face:
                loadMyPicFace(FaceModel.WORDFACE);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_download);

        ActivityThemer.applyTheme(this);
        ActivityThemer.applyTheme(this);


        RadioGroup rg = findViewById(R.id.job_list);
        // The listener is registered before the button is checked below, so the first check
        // triggers the initial load.
        rg.setOnCheckedChangeListener(this);
        RadioButton themer = findViewById(R.id.skins);
        RadioButton picface = findViewById(R.id.pic_face);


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
        recyclerView = findViewById(R.id.recyclerview);
        // Two columns per row for every tab.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        realmUtils = new RealmUtils();

        // setChecked calls onCheckedChanged, which needs recyclerView and realmUtils, so both are
        // created above first. "face" opens the picture-face tab; "skin" and any other value open
        // skins.
        switch(getIntent().getStringExtra("type")){
            case "face":
                picface.setChecked(true);
                break;
            case "skin":
            default:
                themer.setChecked(true);
                break;

        }

        ViewGroup contentLayout = (ViewGroup)findViewById(android.R.id.content);
        FontUtils fontUtils = new FontUtils(this);
        // Applied last so that it also reaches views built during the initial load.
        fontUtils.setSettingFont(contentLayout, 0);

    }




}
