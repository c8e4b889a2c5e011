/*
 * Hosts a RankingFragmentNew under the video pages' toolbar and starts its load in the language
 * saved in the default preferences. A static reference to the live page lets setBackGroundImage
 * paint its background.
 */
package cn.vellavio.film.app.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import cn.vellavio.film.app.R;
import cn.vellavio.film.app.base.BaseActivity;
import unnamed.PrefUtils;

/** The video rankings as a page of their own, in the app's language. */
public class RankingActivityNew extends BaseActivity {
    private static RankingActivityNew shown;

    @Override
    public int initLayout() {
        return R.layout.fragment_ranking_new;
    }

    @Override
    public void initView() {
        shown = this;
        uiTollBar.setVisibility(android.view.View.VISIBLE);
        setBack();
        RankingFragmentNew fragment = RankingFragmentNew.newInstance(this);
        // The fragment is not attached yet, so this only stores the language; the load runs once
        // the fragment's view exists.
        fragment.reloadData(this, PrefUtils.getLanguage(android.preference.PreferenceManager.getDefaultSharedPreferences(this)));
        getSupportFragmentManager().beginTransaction().replace(R.id.ranking_container, fragment).commit();
    }

    @Override
    public void onDestroy() {
        // The reference is cleared only if it still points here, so a newer page keeps it.
        if (shown == this) {
            shown = null;
        }
        super.onDestroy();
    }

    /** The page's background follows the first video of the shown list. */
    public static void setBackGroundImage(Bitmap bitmap) {
        if (shown != null && bitmap != null) {
            shown.findViewById(R.id.baseView).setBackground(new BitmapDrawable(shown.getResources(), bitmap));
        }
    }
}
