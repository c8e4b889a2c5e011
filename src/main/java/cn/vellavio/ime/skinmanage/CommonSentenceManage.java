/*
 * Lists every stored quick phrase in a vertical list and lets the user delete one after a
 * confirmation popup. onCreate reads all QuickPhraseBean records through RealmUtils once and hands
 * them to CommonSentenceListAdapter. It then routes clicks on a row's delete view to the popup. On
 * confirm, the record is removed from storage by its phraseId and the row is removed from the
 * adapter, so the store and the list change together. The title bar's left button closes the
 * screen.
 */
package cn.vellavio.ime.skinmanage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.BaseActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.QuickPhraseBean;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.RealmUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.List;

import unnamed.ActivityThemer;

public class CommonSentenceManage extends BaseActivity {


    public RecyclerView recyclerView;
    public CommonSentenceListAdapter adapter;
    public RealmUtils realmUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in place when the window is
        // created.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_sentence_manage);

        ActivityThemer.applyTheme(this);
        ActivityThemer.applyTheme(this);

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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        realmUtils = new RealmUtils();
        // The list is read only here, so after creation the rows change only through deletions
        // made on this screen.
        List<QuickPhraseBean> mylist = realmUtils.findAllinList(QuickPhraseBean.class);

        BaseQuickAdapter adapter = new CommonSentenceListAdapter(this, mylist);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the delete view reacts; clicks on any other child id fall through and
                    // do nothing.
                    if (view.getId() == R.id.delete){
                        //删除
                        new XPopup.Builder(CommonSentenceManage.this)
                                .isDestroyOnDismiss(true)
                                .asConfirm("ئەسكەرتىش", "تاللىغان ئۇچۇرنى ئۆچۈرۈشنى جەزىملەشتۈرەمسىز؟",
                                        "ياق", "ھەئە",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // The phrase leaves the store and the list.
                                                QuickPhraseBean phrase = (QuickPhraseBean) adapter.getData().get(position);
                                                // The record is deleted by its phraseId before the
                                                // row leaves the adapter, so a phrase that vanishes
                                                // from the list is already gone from storage.
                                                realmUtils.deleteByName(QuickPhraseBean.class, "phraseId", phrase.getPhraseId());
                                                // BaseQuickAdapter.remove drops the item from its
                                                // data and notifies the removal, so later rows shift
                                                // up one position.
                                                adapter.remove(position);
                                            }
                                        }, null, false)
                                .show();


                    }

                }
            });
        recyclerView.setAdapter(adapter);

        ViewGroup contentLayout = (ViewGroup)findViewById(android.R.id.content);
        FontUtils fontUtils = new FontUtils(this);
        // The font is applied to the whole content tree, including the list just attached.
        fontUtils.setSettingFont(contentLayout, 0);


    }




}
