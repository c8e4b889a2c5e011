/*
 * Binds video items into ranking rows: cover, title, up to two category names, summary, a star
 * rating, episode labels, a rank badge for the first four rows and a marker when is_free is 0. The
 * badge and the marker have their visibility set one way or the other on every bind, because rows
 * are reused by the list.
 */
package cn.vellavio.film.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.vellavio.film.app.R;
import cn.vellavio.film.app.base.BaseQuickItemAdapter;
import cn.vellavio.film.app.bean.CategoriesBean;
import cn.vellavio.film.app.bean.VideoBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

import unnamed.CoverImageLoader;
import unnamed.EpisodeInfoBinder;
import unnamed.LocaleUtils;

public class RankingAdapter extends BaseQuickItemAdapter {
    public RankingAdapter(@Nullable List<VideoBean> data) {
        super(R.layout.ranking_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        // The base adapter hands items over as Object, so every entry in the data must be a
        // VideoBean or this cast throws.
        VideoBean item = (VideoBean) o;
        CoverImageLoader.load(baseViewHolder.getView(R.id.imageIv), item.cover,8);
        baseViewHolder.setText(R.id.titleTv,item.title);
        // item.categories must not be null, since size() is called on it directly.
        List<CategoriesBean> categories = item.categories;
        // Shows one category name, or the first two joined with " / ". An empty list leaves it
        // blank.
        String gly="";
        if(categories.size()>1)
            gly=categories.get(0).name+' '+'/'+' '+categories.get(1).name;
        else if(!categories.isEmpty())
            gly=categories.get(0).name;
        baseViewHolder.setText(R.id.cateGoreyTv,gly);
        baseViewHolder.setText(R.id.contentTv,item.summary);

        RatingBar ratingBar= baseViewHolder.getView(R.id.ratingbar);

        // In right-to-left locales the bar is mirrored with a 180-degree Y rotation; otherwise its
        // layout direction is set to RTL instead.
        if (LocaleUtils.isRtl()){
            //向左
            ratingBar.setRotationY(180);
        }else {
            ratingBar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // The adapter position picks the badge: rows 0 to 3 get ranIv set with true here and an
        // image in the switch below, and every later row gets false in the default branch.
        int position = baseViewHolder.getAdapterPosition();
        if(position<4)baseViewHolder.setGone(R.id.ranIv,true);
        float startCount=0;
        // For a rating of 8 the loop runs eight times and passes 4 stars to the bar; a rating of 0
        // or less skips the loop and shows none.
        for (int i=0;i<item.rating;i++){
            if (i%item.rating-0.5==0){
                startCount+=1;
            }else {
                startCount+=0.5;
            }
        }
        ratingBar.setStar(startCount);
        TextView totalTv =baseViewHolder.getView(R.id.episodeTv);
        TextView mtotalEpisodeTv=baseViewHolder.getView(R.id.totalEpisode);
        // Episode labels are filled from the total, the episode count and the rating, with the
        // last argument passed as null.
        EpisodeInfoBinder.bind(
                item.total_episode,
                item.episodes_count,
                item.rating,
                totalTv,
                mtotalEpisodeTv,
                null
        );

        switch (position){
            case 0:
                baseViewHolder.setImageResource(R.id.ranIv,R.mipmap.ic_ran_1);
                break;
            case 1:
                baseViewHolder.setImageResource(R.id.ranIv,R.mipmap.ic_ran_2);
                break;
            case 2:
                baseViewHolder.setImageResource(R.id.ranIv,R.mipmap.ic_ran_3);
                break;
            case 3:
                baseViewHolder.setImageResource(R.id.ranIv,R.mipmap.ic_ran_4);
                break;
            default:
                baseViewHolder.setGone(R.id.ranIv,false);
                break;
        }

        // If newIv is absent from the row or the update fails, the exception is printed and the
        // bind still completes.
        try {
            ImageView newIv=baseViewHolder.getView(R.id.newIv);
            if (item.is_free==0)newIv.setVisibility(View.VISIBLE);
            else newIv.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
