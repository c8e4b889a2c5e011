package unnamed;

import cn.vellavio.ime.customskin.CustomSkinActivity;

/** The key-press animation tab's listener: a picked component is applied to the editor's preview. */
public class EffectComponentListener extends ComponentTabListener {

    public EffectComponentListener(CustomSkinActivity activity) {
        super(activity);
    }

    @Override
    public void onItemApply(int position, SkinItem item) {
        activity.applyEffectComponent(position, item);
    }
}
