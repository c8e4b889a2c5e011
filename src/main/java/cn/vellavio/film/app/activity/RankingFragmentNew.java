package cn.vellavio.film.app.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.vellavio.film.app.R;

/** The home hub's video tab: the video classes as tabs, each a ranked list of videos. */
public class RankingFragmentNew extends Fragment {

    /** Told which video was picked, and in which class. */
    public interface OnVideoItemClickListener {
        void onClick(String classifyTitle, String videoTitle);
    }

    private static RankingFragmentNew shown;

    public Activity activity;
    public String language;
    public OnVideoItemClickListener videoItemClickListener;

    public static RankingFragmentNew newInstance(Activity activity) {
        RankingFragmentNew fragment = new RankingFragmentNew();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shown = this;
        return inflater.inflate(R.layout.fragment_ranking_new, container, false);
    }

    public void reloadData(Activity activity, String language) {
        this.activity = activity;
        this.language = language;
    }

    public void setVideoItemClickListener(OnVideoItemClickListener listener) {
        videoItemClickListener = listener;
    }

    /** The page's background follows the first video of the shown list. */
    public static void setBackGroundImage(Bitmap bitmap) {
        if (shown != null && shown.getView() != null && bitmap != null) {
            shown.getView().setBackground(new BitmapDrawable(shown.getResources(), bitmap));
        }
    }
}
