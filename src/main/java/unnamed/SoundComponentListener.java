package unnamed;

import cn.vellavio.ime.customskin.CustomSkinActivity;
import cn.vellavio.ime.customskin.global.ComponentBaseFragment;

/** The key sound tab's listener: a picked component is applied to the editor's preview. */
public class SoundComponentListener implements ComponentBaseFragment.SkinListener {
    private final CustomSkinActivity activity;

    public SoundComponentListener(CustomSkinActivity activity) {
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
        activity.applySoundComponent(position, item);
    }
}
