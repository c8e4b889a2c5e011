/*
 * Inflates the VIP layout through data binding and gives it a DialogCustomSkinUi that holds this
 * dialog. It then fills in the prices and the VIP item. It keeps a year/month choice that the two
 * plan rows switch and the pay button reads to pick which listener method to call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.VipPriceBean;
import cn.vellavio.ime.databinding.DialogCustomSkinVipBinding;
import cn.vellavio.ime.ui.DialogCustomSkinUi;

/**
 * The VIP offer shown when a user without VIP saves a custom skin: a yearly plan bought once and
 * a monthly plan by contract, with their prices; the button pays for the chosen one.
 */
public class CustomSkinDialog extends AppCompatDialog {
    public final DialogCustomSkinVipBinding binding;
    public boolean yearSelected = true;

    public CustomSkinDialog(Context context, List<VipPriceBean> prices, String vipItem, VipDialogBuilder.VipActionListener listener) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_custom_skin_vip, null, false);
        binding.setDialogCustomSkinUi(new DialogCustomSkinUi(this, context));
        setContentView(binding.getRoot());
        // Prices are used only when there are at least two: index 0 is the yearly plan and index 1
        // the monthly one; otherwise the layout's own texts stay.
        if (prices != null && prices.size() > 1) {
            binding.tvYearDiscountPrice.setText(String.valueOf(prices.get(0).getMoney()));
            binding.tvMonthDiscountPrice.setText(String.valueOf(prices.get(1).getMoney()));
        }
        if (vipItem != null && !vipItem.isEmpty()) {
            binding.tvVipTips.setText(context.getString(R.string.only_for_vip) + ": " + vipItem);
        }
        binding.llYearVip.setOnClickListener(v -> select(true));
        binding.llMonthVip.setOnClickListener(v -> select(false));
        // Selecting the year once here marks its row as selected on screen, matching the field's
        // initial true.
        select(true);
        binding.tvOpenVipBtn.setOnClickListener(v -> {
            // Yearly goes to onOrderClick and monthly to onEntrustClick; the choice is read at tap
            // time.
            if (yearSelected) {
                listener.onOrderClick();
            } else {
                listener.onEntrustClick();
            }
        });
    }

    private void select(boolean year) {
        yearSelected = year;
        binding.llYearVip.setSelected(year);
        binding.llMonthVip.setSelected(!year);
    }
}
