package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A tab of the emoji panel: a built-in icon or a pack's icon address, the pack's id, whether it is
 * downloaded, and its pictures once known.
 */
public class EmotionTabItem implements MultiItemEntity {
    private final int type;
    private boolean downloaded;
    private int iconRes;
    private String icon = "";
    private int id;
    private List<String> pics;

    public EmotionTabItem(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public int getIconResId() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getImageUrl() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
