/*
 * Fills each slot of the banner library's image slider with the picture of one BannerBean, loaded
 * by Glide.
 */
package cn.vellavio.ime.facemanage;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import cn.vellavio.ime.bean.BannerBean;
import unnamed.AppState;

/** The pictures of the home pages' banners. */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<BannerBean> {
    private final Context context;

    public BannerImageAdapter(List<BannerBean> banners, Context context) {
        super(banners);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean banner, int position, int size) {
        // AppState turns the entry's image path into a full address. Glide loads it off the main
        // thread and ties the request to the stored context.
        Glide.with(context).load(AppState.getFullUrl(banner.getImg_url())).into(holder.imageView);
    }
}
