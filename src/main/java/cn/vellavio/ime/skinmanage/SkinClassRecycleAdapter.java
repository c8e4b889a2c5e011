/*
 * Binds each SkinClassData to an inflated skin_class_item. The title goes into tv_skin_name in the
 * typeface from FontUtils, and picUrl is loaded into a RoundImageView by Universal Image Loader.
 * If a listener is set, it receives long clicks with the item view and the bound position. The
 * data list is held by reference, so additions by its owner appear after a notify call.
 */
package cn.vellavio.ime.skinmanage;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import unnamed.DimenUtils;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.ResourceUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class SkinClassRecycleAdapter extends RecyclerView.Adapter<SkinClassRecycleAdapter.ViewHolder> {

    public Context mContext;
    public List<SkinClassActivity.SkinClassData> mDatas;
    public OnItemClickListener onItemClickListener;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;

    /**
     * Its only callback is onItemLongClick.
     */
    public interface OnItemClickListener {

        void onItemLongClick(View view, int position);
    }

    public SkinClassRecycleAdapter(List<SkinClassActivity.SkinClassData> mDatas , Context context) {
        // Stores the caller's list object itself, so getItemCount follows any later changes the
        // caller makes to it.
        this.mDatas = mDatas;
        this.mContext = context;

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Only rows bound after this call get the long-click hook, because onBindViewHolder checks for
     * a listener at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv.setText(mDatas.get(position).getTitle());
        // Initializes the image loader with a default configuration on every bind, so it is
        // configured before the first displayImage call.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
        ImageLoader.getInstance().displayImage(mDatas.get(position).getPicUrl(),holder.iv);
        Resources resources = mContext.getResources();

        int dp = (ResourceUtils.getDefaultKeyboardHeight(resources) - resources.getDimensionPixelSize(R.dimen.config_suggestions_strip_height) - DimenUtils.dpToPx(mContext,5.0f))/2;
        holder.tv.setTypeface(FontUtils.getSettingUITypeFace());
        if (onItemClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClickListener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.skin_class_item,parent,false);
            return new ViewHolder(view);

    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;
        public RoundImageView iv;

        public ViewHolder(View view){
            super(view);
            tv = (TextView)view.findViewById(R.id.tv_skin_name);
            iv = (RoundImageView)view.findViewById(R.id.iv_skin_pic);
        }
    }

}
