package cn.vellavio.pinyin;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A pinyin tap passes the item's toString() to vellavioChineaseIme.selectPinyin, so each item's
 * string form must be the pinyin.
 */
public class MoreCandidatesView$4 implements BaseQuickAdapter.j {
    public final MoreCandidatesView this$0;

    public MoreCandidatesView$4(MoreCandidatesView moreCandidatesView) {
        this.this$0 = moreCandidatesView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MoreCandidatesView moreCandidatesView = this.this$0;
        String content = "--------" + baseQuickAdapter.getItem(i);
        moreCandidatesView.mLatinIme.vellavioChineaseIme.selectPinyin(baseQuickAdapter.getItem(i).toString());
    }
}
