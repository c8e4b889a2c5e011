/*
 * Binds font items into grid cells and previews each font on two sample texts. Built-in fonts load
 * from assets, and items with a file name load from that file. The rest are downloaded by Glide as
 * files, copied under external storage and loaded, which stores the new path on the item so later
 * binds take the file route. Each cell's root view is tagged with its item, so download callbacks
 * can tell whether the cell still shows that item. updateSelection moves the selected flag between
 * two positions and redraws both.
 */
package cn.vellavio.ime.customskin.font;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.vellavio.ime.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.io.IOException;

import cn.vellavio.ime.common.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import unnamed.SkinItem;

public class FontAdapter extends BaseQuickAdapter<SkinItem, BaseViewHolder> {

    public FontAdapter(Context context) {
        super(R.layout.custom_skin_font_item);
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder holder, SkinItem item) {
        // Tagged first so the async callbacks below can compare the tag against the item they were
        // started for.
        holder.itemView.setTag(item);
        // 1. 内置字体
        if (item.isBuiltIn()) {
            // For built-in items, fileName is relative to the assets "fonts/" folder, e.g.
            // "vellavio.otf" opens "fonts/vellavio.otf".
            holder.setTypeface(R.id.text_ab, Typeface.createFromAsset(mContext.getAssets(), "fonts/" + item.getFileName()));
            holder.setTypeface(R.id.text_uy, Typeface.createFromAsset(mContext.getAssets(), "fonts/" + item.getFileName()));
        } else {
            if (item.getFileName() != null) { // 2. 已下载下来，去生成字体
                // Here fileName holds an absolute path, as written by copyAndLoadTypeface.
                holder.setTypeface(R.id.text_ab, Typeface.createFromFile(item.getFileName()));
                holder.setTypeface(R.id.text_uy, Typeface.createFromFile(item.getFileName()));
            } else { // 3. 下载
                RequestBuilder<File> request = Glide.with(mContext).asFile();
                request.load(item.getDownloadUrl());
                request.into(new CustomTarget<File>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A recycled cell that now shows another item is left untouched.
                        if (holder.itemView.getTag() != item) return;
                        holder.setGone(R.id.download_pb, true);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (holder.itemView.getTag() != item) return;
                        holder.setGone(R.id.download_pb, true);
                    }

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // The copy and load run before the tag check, so the item gains its path
                        // or fallback font even when the cell has moved on to another item.
                        Typeface typeface = copyAndLoadTypeface(resource, item);
                        if (holder.itemView.getTag() != item) return;
                        holder.setGone(R.id.download_pb, false);
                        holder.setTypeface(R.id.text_ab, typeface);
                        holder.setTypeface(R.id.text_uy, typeface);
                    }
                });
            }
        }

        // setGone(id, true) shows the view and setGone(id, false) hides it.
        holder.setGone(R.id.iv_selected, item.isSelected());
        holder.setGone(R.id.tv_vip, item.isVip());
        holder.setGone(R.id.download_pb, false);
    }


    /**
     * Copies the downloaded font into ".skin/font" under external storage and loads it. If loading
     * fails, the bundled VellavioSkin.ttf is used and the item becomes built-in, so later binds read
     * it from assets.
     */
    public final Typeface copyAndLoadTypeface(@NonNull File resource, SkinItem item) {
        // copy file to .skin/font dir
        Typeface typeface;
        File path = Environment.getExternalStorageDirectory();
        // The font folder is created only if it is missing.
        File dir = new File(path, ".skin/font");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The new name is the current millisecond count plus the text after the last dot of the
        // download URL. For example, a URL ending in "font.v2.otf" read at 12345 ms gives
        // "12345.otf".
        String fileName = System.currentTimeMillis() + "." + item.getDownloadUrl().split("\\.")[item.getDownloadUrl().split("\\.").length - 1];
        File dest = new File(dir, fileName);
        try {
            if (dest.exists()) {
                dest.delete();
            }
            dest.getParentFile().mkdirs();
            dest.createNewFile();
            // An IOException from the copy is only printed, and the load below decides the
            // outcome.
            FileUtils.copy(resource, dest);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            typeface = Typeface.createFromFile(dest);
            // On success the item's file name becomes the absolute path, so the next bind uses
            // createFromFile instead of downloading.
            item.setFileName(dest.getPath());

        } catch (Exception e) {
            // On any failure the item is renamed, pointed at the bundled font and marked built-in,
            // so later binds read it from assets.
            AssetManager as = mContext.getAssets();
            typeface = Typeface.createFromAsset(as, "fonts/" + "VellavioSkin.ttf");
            item.setName("VellavioSkin");
            item.setFileName("VellavioSkin.ttf");
            item.setBuiltIn(true);
        }

        return typeface;
    }


    // 选中某一个，不选中另一个
    public void updateSelection(int select, int cur) {
        // The new position is always marked and redrawn. When it equals the current one, nothing
        // is cleared. For example, select 4 with cur 4 leaves 4 selected, while select 4 with cur
        // 2 selects 4 and clears 2.
        getData().get(select).setSelected(true);
        notifyItemChanged(select);
        if (select == cur) return;
        getData().get(cur).setSelected(false);
        notifyItemChanged(cur);
    }
}
