/*
 * Binds each emoji pack to a shared grid tile: its title in the app's UI typeface, its image
 * loaded from its URL, and a free badge whose picture depends on the host activity's language.
 * Tapping the tile asks the owning fragment to open that pack's detail screen, passing the id as a
 * string and the title.
 */
package cn.vellavio.ime.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.FaceEmojiBean;
import cn.vellavio.ime.facemanage.EmojiFragment;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ClickHelper;
import unnamed.ImageUtils;

public class EmojiAdapter extends BaseQuickAdapter<FaceEmojiBean, BaseViewHolder> {


    public Base2Activity activity;
    public EmojiFragment fragment;

    /**
     * Binding reads the activity's language and resources, and tile taps call back into the
     * fragment, so both must be set before the first bind.
     */
    public EmojiAdapter(@Nullable List<FaceEmojiBean> data, Base2Activity activity, EmojiFragment fragment) {
        super(R.layout.face_list_item, data);
        this.activity = activity;
        this.fragment = fragment;
    }



    @Override
    public void convert(BaseViewHolder helper, FaceEmojiBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.iv_head);
        ImageUtils.load(item.getUrl(), imageView);
        helper.setTypeface(R.id.tv_name, FontUtils.getSettingUITypeFace());

        ClickHelper.of(helper.getView(R.id.image_card)).onClick(v -> {
            fragment.openEmojiDetail(item.getId() + "", item.getTitle());
        });

        //判断是否免费
        helper.setGone(R.id.iv_free, (int) item.getPrice() == 0);
        // The badge view shows only when the price, cast to int, is zero; if the price is
        // fractional, the cast drops the fraction, so 0.5 counts as free. Any language value other
        // than "ug" gets the zh picture.
        helper.setImageDrawable(R.id.iv_free, activity.language.equals("ug")?activity.getResources().getDrawable(R.drawable.ic_free_ug_1):activity.getResources().getDrawable(R.drawable.ic_free_zh));

    }
}
