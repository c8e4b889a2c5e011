/*
 * Fills its nine view fields itself by searching the root for each id, instead of taking them from
 * a subclass or a mapBindings array. The base class is told there are no observed fields, and each
 * binding hook either does nothing or returns false. After construction the object only holds view
 * references.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import cn.vellavio.ime.R;

/** The views of the skin details screen; the layout binds no variable, so the views are only looked up. */
public class ActivitySkinsDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final ImageView ivVipFree;
    @NonNull
    public final LinearLayout llYouMayLike;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button downloadButton;
    @NonNull
    public final View loadingContainer;

    /**
     * Each findViewById returns the first match at or below root, or null when no view under root
     * has that id.
     */
    public ActivitySkinsDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        banner = root.findViewById(R.id.banner);
        tvPrice = root.findViewById(R.id.tv_price);
        ivVipFree = root.findViewById(R.id.iv_vip_free);
        llYouMayLike = root.findViewById(R.id.ll_you_may_like);
        recyclerView = root.findViewById(R.id.recyclerView);
        progressBar = root.findViewById(R.id.progressBar);
        downloadButton = root.findViewById(R.id.download_button);
        loadingContainer = root.findViewById(R.id.loading_container);
        // Clears the root's tag. No setRootTag call follows, so the root is not tagged with this
        // binding.
        root.setTag(null);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, because the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
