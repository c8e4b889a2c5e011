package unnamed;

import cn.vellavio.ime.customskin.CustomSkinActivity;
import cn.vellavio.ime.customskin.global.ComponentBaseFragment;

/** The key style tab's listener: a picked component is applied to the editor's preview. */
public class KeyComponentListener implements ComponentBaseFragment.SkinListener {
    private final CustomSkinActivity activity;

    public KeyComponentListener(CustomSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoBgChanged(boolean checked) {
    }

    @Override
    public void onCameraClicked() {
    }

    @Override
    public void onAlbumClicked() {
    }

    @Override
    public void onItemApply(int position, SkinItem item) {
        activity.applyKeyComponent(position, item);
    }
}
