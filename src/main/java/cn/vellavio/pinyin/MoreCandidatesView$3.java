/*
 * Click listener that passes the tapped item's position straight to moreCandidatesChoice on the
 * enclosing MoreCandidatesView's LatinIME.
 */
package cn.vellavio.pinyin;

import android.view.View;

public class MoreCandidatesView$3 implements MoreCandidatesAdapter.OnItemClickListener {
    public final MoreCandidatesView this$0;

    public MoreCandidatesView$3(MoreCandidatesView moreCandidatesView) {
        this.this$0 = moreCandidatesView;
    }

    @Override
    public void onItemClick(View view, int i) {
        MoreCandidatesView moreCandidatesView = this.this$0;
        moreCandidatesView.mLatinIme.moreCandidatesChoice(i);
    }
}
