/*
 * Key-skin variant of the base skin fragment: it keeps the same grid, loading and download flow,
 * but uses the key category, the key-skin request and its own default items, and hides the camera
 * row.
 */
package cn.vellavio.ime.customskin.key;

import android.view.View;

import cn.vellavio.ime.customskin.global.ComponentBaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.SkinItem;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;

public class KeyFragment extends ComponentBaseFragment {
    public final String[] keyNames = new String[] {"default", "Kaysar2", "Kaysar5"};

    /**
     * Runs last in loadContent, after onCreateView has found cameraLayout.
     */
    @Override public void initView() { super.initView(); cameraLayout.setVisibility(View.GONE);}
    @Override public String getCategory() {return "key";}
    @Override public void requestSkinList(ChatBubbleCallback<String> callback) {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).fetchKeySkins(callback);
    }

    @Override public List<SkinItem> createDefaultItems() {
        List<SkinItem> itemList = new ArrayList<>();
        for (int i = 0; i < keyNames.length; i++) {
            SkinItem item = new SkinItem(1);
            item.setName(keyNames[i]);
            // Defaults also carry their name as key name and use the .key suffix for the file
            // name.
            item.setKeyName(keyNames[i]);
            item.setDownloaded(true);
            item.setUrl("https://images.uiiiuiii.com/wp-content/uploads/2020/11/i-illust-nm1115-7-04.jpg");
            item.setFileName(item.getTitle() + ".key");
            itemList.add(item);
        }
        return itemList;
    }
}
