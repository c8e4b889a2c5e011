/*
 * Configures the shared component screen for animations. It hides the camera layout, supplies
 * three built-in items, fetches the skin list through ApiService and swaps in an AnimAdapter. Its
 * items are filed under the "anim" category.
 */
package cn.vellavio.ime.customskin.anim;

import android.view.View;

import cn.vellavio.ime.customskin.global.ComponentBaseAdapter;
import cn.vellavio.ime.customskin.global.ComponentBaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;
import unnamed.SkinItem;

public class AnimFragment extends ComponentBaseFragment {
    /**
     * Names of the built-in animations; "default" is the one AnimAdapter shows with the
     * no-animation icon instead of a loaded image.
     */
    public final String[] skinNames2 = {
            "default",
            "Kaysar",
            "Kaysar5",
    };

    @Override
    public void initView() {
        super.initView();
        cameraLayout.setVisibility(View.GONE);
    }

    @Override
    public void requestSkinList(ChatBubbleCallback<String> listener) {
        ApiClient client = ApiService.getInstance();
        // init() is called on the shared instance before each list request.
        client.init();
        ((ApiService) client).getSkinList(listener);
    }

    @Override
    public List<SkinItem> createDefaultItems() {
        List<SkinItem> items = new ArrayList<>();
        for (int i = 0; i < skinNames2.length; i++) {
            SkinItem item = new SkinItem(1);
            item.setName(skinNames2[i]);
            item.setBuiltIn(true);
            item.setImageUrl("https://images.uiiiuiii.com/wp-content/uploads/2020/11/i-illust-nm1115-7-04.jpg");
            // The file name is the item name plus ".anim", so "Kaysar5" gives "Kaysar5.anim".
            item.setFileName(item.getName() + ".anim");
            items.add(item);
        }
        return items;
    }

    @Override
    public void bindAdapter(ComponentBaseAdapter adapter) {
        // The adapter passed in is ignored. A new AnimAdapter with an empty list is stored in the
        // field and then handed to the base class.
        this.adapter = new AnimAdapter(getContext(), new ArrayList<>());
        super.bindAdapter(this.adapter);
    }

    @Override
    public String getCategory() {
        return "anim";
    }
}
