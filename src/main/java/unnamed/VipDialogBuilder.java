/*
 * Collects prices, the selected item and an action listener through setters; create then hands
 * whatever is set at that moment, null where unset, to a new CustomSkinDialog.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import java.util.List;

import cn.vellavio.ime.bean.VipPriceBean;

/** Builds the VIP offer of the custom-skin editor. */
public class VipDialogBuilder {
    /**
     * Callbacks for the dialog's two actions, passed through to the dialog as given.
     */
    public interface VipActionListener {
        void onEntrustClick();

        void onOrderClick();
    }

    private final Context context;
    private List<VipPriceBean> prices;
    private String selectedItem;
    private VipActionListener actionListener;

    public VipDialogBuilder(Context context) {
        this.context = context;
    }

    public void setPrices(List<VipPriceBean> prices) {
        this.prices = prices;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setActionListener(VipActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Each call builds a new dialog; later setter calls do not affect dialogs already created.
     */
    public AppCompatDialog create() {
        return new CustomSkinDialog(context, prices, selectedItem, actionListener);
    }
}
