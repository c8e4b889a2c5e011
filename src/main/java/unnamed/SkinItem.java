package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * One entry of a custom-skin editor tab, as the server lists it or as a tab builds its own:
 * item type 0 is a group title row and 1 a component. A built-in or bundled ("downloaded") item
 * is read from the app's assets by its file name; a fetched one from the file it was saved to.
 */
public class SkinItem implements MultiItemEntity {
    private int itemType;
    private int type;
    private String name;
    private String keyName;
    private String url;
    private String imageUrl;
    private String downloadUrl;
    private String fileName;
    private boolean downloaded;
    private boolean builtIn;
    private boolean selected;
    private boolean vip;

    public SkinItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return fileName;
    }

    /** Built-in items, and fetched ones whose file is already on the device. */
    public String getLocalPath() {
        if (builtIn || (fileName != null && new File(fileName).isFile())) {
            return fileName;
        }
        return null;
    }

    /** Whether the component is read from the app's own assets rather than from a fetched file. */
    public boolean isAsset() {
        return builtIn || downloaded;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }

    public void setBuiltIn(boolean builtIn) {
        this.builtIn = builtIn;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isVipItem() {
        return vip;
    }
}
