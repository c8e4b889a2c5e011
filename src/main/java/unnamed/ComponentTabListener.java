package unnamed;

import cn.vellavio.ime.customskin.CustomSkinActivity;
import cn.vellavio.ime.customskin.global.ComponentBaseFragment;

/** A component tab's listener: the tabs other than the background have no photo, camera or album. */
public abstract class ComponentTabListener implements ComponentBaseFragment.SkinListener {
    protected final CustomSkinActivity activity;

    protected ComponentTabListener(CustomSkinActivity activity) {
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
}
