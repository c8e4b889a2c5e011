package unnamed;

import cn.vellavio.ime.customskin.CustomSkinActivity;

/** The key style tab's listener: a picked component is applied to the editor's preview. */
public class KeyComponentListener extends ComponentTabListener {

    public KeyComponentListener(CustomSkinActivity activity) {
        super(activity);
    }

    @Override
    public void onItemApply(int position, SkinItem item) {
        activity.applyKeyComponent(position, item);
    }
}
