/*
 * Binds FaceModel items to list cells, each showing a name in the configured UI typeface and a
 * cover image. The cover comes either from a URL through Glide or from a local file, depending on
 * imageFromNet. That flag is fixed per adapter by the constructor used.
 */
package cn.vellavio.ime.facemanage;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

import com.bumptech.glide.Glide;

public class FaceListAdapter extends BaseQuickAdapter<FaceModel, BaseViewHolder> {

    public Context context ;

    public List<FaceModel> data;

    /**
     * Leaves imageFromNet false, so covers are read from local files.
     */
    public FaceListAdapter(Context context, @Nullable List<FaceModel> data) {
        super(R.layout.face_list_item, data);
        this.context = context;
        this.data = data;
    }
    public boolean imageFromNet = false;
    /**
     * Takes a custom layout and always loads covers from the network.
     */
    public FaceListAdapter(Context context, @Nullable List<FaceModel> data, int layoutResId) {
        super(layoutResId, data);
        this.context = context;
        this.imageFromNet = true;
        this.data = data;
    }

    public FaceListAdapter(Context context, @Nullable List<FaceModel> data, boolean imageFromNet) {
        super(R.layout.face_list_item, data);
        this.context = context;
        this.imageFromNet = imageFromNet;
        this.data = data;
    }

    @Override
    public void convert(BaseViewHolder helper, FaceModel item) {

        helper.setText(R.id.tv_name, item.getFaceName());
        // A new FontUtils is created on every bind.
        FontUtils fontUtils = new FontUtils(context);
        helper.setTypeface(R.id.tv_name, fontUtils.getSettingUITypeFace());
        ImageView imageView = helper.getView(R.id.iv_head);
        if (imageFromNet) {
            Glide.with(context).load(item.getFaceCover()).into(imageView);
        } else {
            String loadUrl = "";
            // The path is formed by plain concatenation, so saveDir must end with a separator. For
            // example, "/faces/" and "a.png" give "/faces/a.png".
            loadUrl = item.getSaveDir() + item.getFaceCover();
            imageView.setImageURI(Uri.fromFile(new File(loadUrl)));
        }

        // Registering these ids is what makes the adapter's child click and long-click listeners
        // fire for these views.
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.tv_name);

        helper.addOnLongClickListener(R.id.iv_head);
        helper.addOnLongClickListener(R.id.tv_name);

        helper.addOnClickListener(R.id.ivClose);
    }

}
