/*
 * Binds skin list items into a grid as two view types: type 0 rows show a group title, and type 1
 * cells load a preview image through Glide and show selection, VIP and progress markers. Each
 * load's target is kept as a tag on its ImageView, so a later bind of the same recycled view can
 * cancel it first. Static state holds the language read once from default preferences and the
 * request options shared by every preview.
 */
package cn.vellavio.ime.customskin.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.request.transition.Transition;
import unnamed.SkinItem;
import com.bumptech.glide.request.RequestOptions;
import unnamed.PrefUtils;
import com.bumptech.glide.Glide;
import unnamed.CustomTarget;
import com.bumptech.glide.RequestBuilder;
import unnamed.DimenUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ComponentBaseAdapter extends BaseMultiItemQuickAdapter<SkinItem, BaseViewHolder> {
    /**
     * Read once when the class is loaded, so a later language change in preferences does not reach
     * this field.
     */
    public static String language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getContext()));
    /**
     * Shared by all previews: no animation, full disk caching, decoding scaled to a 60dp square,
     * and the placeholder shape while loading.
     */
    public static RequestOptions imageOptions = new RequestOptions()
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(DimenUtils.dpToPx(IMEApplication.getContext(),60), DimenUtils.dpToPx(IMEApplication.getContext(), 60))
            .placeholder(R.drawable.shape_custom_skin_item_placeholder_bg);

    /**
     * Registers a layout for each view type; convert branches on the same numbers, so 0 and 1 must
     * also match the types given to the items.
     */
    public ComponentBaseAdapter(Context mContext, List<SkinItem> data) {
        super(data);
        this.mContext = mContext;
        addItemType(0, R.layout.custom_skin_item_title);
        addItemType(1, R.layout.custom_skin_item);
    }

    /**
     * Both helpers return the context given to the constructor; the image callbacks use them to
     * reach resources from inside the anonymous target.
     */
    public static Context contextOf(ComponentBaseAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextOfDrawable(ComponentBaseAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * A recycled view may still wait for the picture of a previous item: that load is cancelled.
     * True when there was one.
     */
    protected final boolean cancelPendingLoad(ImageView imageView) {
        Object previous = imageView.getTag(R.id.imageView);
        if (!(previous instanceof CustomTarget)) {
            return false;
        }
        Glide.with(mContext).clear((CustomTarget<?>) previous);
        imageView.setTag(R.id.imageView, null);
        return true;
    }

    @Override
    public void convert(BaseViewHolder helper, SkinItem item) {
        if (helper.getItemViewType() == 0) {
            helper.setText(R.id.title, item.getTitle());
            // Titles are laid out right-to-left only when the stored language is "ug"; any other
            // value gets left-to-right.
            helper.getView(R.id.title).setTextDirection(language.equals("ug") ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        }
        if (helper.getItemViewType() == 1) {
            ImageView imageView = helper.getView(R.id.imageView);
            // The old picture is swapped for the placeholder only when a previous load was
            // cancelled; a new view gets the placeholder from the request options.
            if (cancelPendingLoad(imageView)) {
                imageView.setImageResource(R.drawable.shape_custom_skin_item_placeholder_bg);
            }
            RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext)
                    .asBitmap();
            requestBuilder.load(item.getUrl());
            CustomTarget<Bitmap> target = requestBuilder.apply(imageOptions)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load falls back to the placeholder shape, so the cell does
                            // not keep a previous item's picture.
                            imageView.setImageDrawable(contextOfDrawable(ComponentBaseAdapter.this).getDrawable(R.drawable.shape_custom_skin_item_placeholder_bg));
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            RoundedBitmapDrawable roundedBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(contextOf(ComponentBaseAdapter.this).getResources(), bitmap);
                            roundedBitmapDrawable.setCornerRadius(DimenUtils.dpToPx(IMEApplication.getContext(), 10));
                            imageView.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
            // Kept so that cancelPendingLoad can clear this request if the view is rebound before
            // it finishes.
            imageView.setTag(R.id.imageView, target);
            helper.setVisible(R.id.iv_selected, item.isSelected());
            helper.setVisible(R.id.tv_vip, item.isVip());
            helper.setVisible(R.id.download_pb, false);
        }
    }

    /**
     * Selects pos, clears refPos and notifies both. With pos 4 and refPos 2, item 4 is marked,
     * item 2 is unmarked and both rebind. When pos equals refPos, only that item is marked and
     * rebound once.
     */
    public void selectItem(int pos, int refPos) {
        getData().get(pos).setSelected(true);
        notifyItemChanged(pos);
        if (pos == refPos) return;
        getData().get(refPos).setSelected(false);
        notifyItemChanged(refPos);
    }
}
