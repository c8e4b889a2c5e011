package unnamed;

import cn.vellavio.ime.customskin.CustomSkinActivity;

/** The key sound tab's listener: a picked component is applied to the editor's preview. */
public class SoundComponentListener extends ComponentTabListener {

    public SoundComponentListener(CustomSkinActivity activity) {
        super(activity);
    }

    @Override
    public void onItemApply(int position, SkinItem item) {
        activity.applySoundComponent(position, item);
    }
}
