/*
 * A slider page that shows its image URL with rounded corners. getView inflates the default render
 * layout, finds the slider image and passes both to bindEventAndShow. That method runs the base
 * binding, stretches the image with FIT_XY, loads the URL through Glide with
 * PicassoRoundTransform, and hides the loading bar.
 */
package cn.vellavio.ime.skinmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.vellavio.ime.R;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class RoundSliderView extends BaseSliderView {
    public RoundSliderView(Context context) {
        super(context);
    }

    @Override
    public void bindEventAndShow(View v, ImageView targetImageView) {
        super.bindEventAndShow(v, targetImageView);

        targetImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        RequestBuilder request = Glide.with(getContext())
                .load(getUrl());
        request.transform(new PicassoRoundTransform());
        request.into(targetImageView);
        // The bar is hidden as soon as the Glide request is started, not when the image finishes
        // loading.
        v.findViewById(R.id.loading_bar).setVisibility(View.INVISIBLE);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default,null);
        ImageView target = (ImageView)v.findViewById(R.id.daimajia_slider_image);
        bindEventAndShow(v, target);
        return v;
    }
}
