/*
 * Item click listener for a quick-adapter list. A tap calls moreCandidatesChoice with a fixed 0,
 * whatever position was tapped, and then commits the tapped item's string form through
 * commitResultText.
 */
package cn.vellavio.pinyin;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MoreCandidatesView$5 implements BaseQuickAdapter.j {
    public final MoreCandidatesView this$0;

    public MoreCandidatesView$5(MoreCandidatesView moreCandidatesView) {
        this.this$0 = moreCandidatesView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MoreCandidatesView moreCandidatesView = this.this$0;
        String content = "--------" + baseQuickAdapter.getItem(i);
        moreCandidatesView.mLatinIme.moreCandidatesChoice(0);
        moreCandidatesView.mLatinIme.commitResultText(baseQuickAdapter.getItem(i).toString());
    }
}
