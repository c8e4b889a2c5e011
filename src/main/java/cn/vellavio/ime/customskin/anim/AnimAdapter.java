/*
 * Binds skin items into rows of the animation picker. Rows of view type 0 show only the item name.
 * Rows of type 1 show a preview image with selection, VIP and progress indicators. The item named
 * "default" gets a padded bundled icon. Every other item's image URL is loaded by Glide as a
 * bitmap and shown with rounded corners once ready, and the Glide target is kept on the image
 * view's tag.
 */
package cn.vellavio.ime.customskin.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import cn.vellavio.ime.R;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.customskin.global.ComponentBaseAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.DimenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import unnamed.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import unnamed.SkinItem;

public class AnimAdapter extends ComponentBaseAdapter {

    public AnimAdapter(Context context, List<SkinItem> items) {
        super(context, items);
    }

    @Override
    public void convert(BaseViewHolder holder, SkinItem item) {
        if (holder.getItemViewType() == 0) {
            holder.setText(R.id.title, item.getName());
        }
        if (holder.getItemViewType() == 1) {
            ImageView imageView = holder.getView(R.id.imageView);
            cancelPendingLoad(imageView);

            if (item.getName().equals("default")) {
                // Converts a 15dp inset to pixels for this screen and applies it on all sides, so
                // the small no-animation icon sits inside the cell.
                int p = DimenUtils.dpToPx(mContext, 15.0F);
                imageView.setPadding(p, p, p, p);
                imageView.setImageResource(R.drawable.ic_custom_skin_item_no_anim);
            } else {
                // Padding is reset because the view may be recycled from a "default" row that set
                // the 15dp inset.
                imageView.setPadding(0, 0, 0, 0);
                // 加载图片
                RequestBuilder<Bitmap> request = Glide.with(mContext).asBitmap();
                request.load(item.getImageUrl());
                CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        // The corner radius is 10dp converted to pixels, applied to a drawable
                        // built from the adapter context's resources.
                        circularBitmapDrawable.setCornerRadius(DimenUtils.dpToPx(IMEApplication.getContext(), 10.0F));
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                };
                // The target is stored on the view under the R.id.imageView key before the load
                // starts.
                imageView.setTag(R.id.imageView, target);
                request.apply(imageOptions).into(target);
            }

            // With BaseViewHolder.setGone, true makes a view visible and false makes it gone. So
            // the check mark and VIP badge follow the item flags, and the progress bar is hidden
            // on every bind.
            holder.setGone(R.id.iv_selected, item.isSelected());
            holder.setGone(R.id.tv_vip, item.isVip());
            holder.setGone(R.id.download_pb, false);
        }
    }
}
