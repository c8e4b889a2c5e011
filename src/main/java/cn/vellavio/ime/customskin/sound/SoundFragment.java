/*
 * Sound variant of the base skin fragment that replaces its view, adapter and grid with a
 * four-column list of sound items without title rows. It keeps the base loadContent order and
 * click handling, so a tap applies a sound, asks for permission, or downloads it as the base class
 * does. Server groups are flattened into one list with the defaults in front.
 */
package cn.vellavio.ime.customskin.sound;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.customskin.global.ComponentBaseFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.SkinItem;
import unnamed.SkinGroup;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;

public class SoundFragment extends ComponentBaseFragment {
    public RecyclerView recyclerView3;
    public SoundAdapter adapter3;
    /**
     * Selected position for adapter3, kept apart from the base selectedIndex.
     */
    public int selectedIndex2 = 0;

    @Override public String getCategory() {return "sound";}
    /**
     * Items must go to adapter3, because the base adapter is never created in this fragment.
     */
    @Override public void setItems(List<SkinItem> items) {adapter3.setNewData(items);}
    @Override public void requestSkinList(ChatBubbleCallback<String> callback) {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).fetchSoundSkins(callback);
    }
    @Override public void initData() {
        setItems(createDefaultItems());
        requestSkinList(new ChatBubbleCallback<String>() {
            @Override public void onNext(String s) {
                Type type = new TypeToken<List<SkinGroup>>() {}.getType();
                List<SkinGroup> skinGroupList = new Gson().fromJson(s, type);
                List<SkinItem> itemList = new ArrayList<>();
                boolean hasDefault = false;
                for (SkinGroup group : skinGroupList) {
                    if (group.getItems() == null || group.getItems().size() <= 0) continue;
                    // Unlike the base list, no title rows are added; defaults are placed once
                    // before the first group that has items, and an answer with no such group
                    // empties the list.
                    if (!hasDefault) {
                        itemList.addAll(createDefaultItems());
                        hasDefault = true;
                    }
                    for (SkinItem skin : group.getItems()) {
                        skin.setItemType(1);
                        skin.setDownloaded(false);
                        itemList.add(skin);
                    }
                }
                setItems(itemList);
            }
        });
    }
    @Override public List<SkinItem> createDefaultItems() {
        // The first entry is a localized string, so the fragment must be attached here; these
        // defaults get no preview URL.
        String[] skinNames = new String[]{getString(R.string.custom_skin_no_sound), "Kaysar2", "Kaysar5"};
        List<SkinItem> itemList = new ArrayList<>();
        for (int i = 0; i < skinNames.length; i++) {
            SkinItem item = new SkinItem(1);
            item.setName(skinNames[i]);
            item.setKeyName(skinNames[i]);
            item.setDownloaded(true);
            item.setFileName(item.getTitle() + ".sound");
            itemList.add(item);
        }
        return itemList;
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_sound, null);
        // Only the list is looked up here; loadContent then runs the overridden initAdapter and
        // the inherited, empty initView.
        recyclerView3 = view.findViewById(R.id.rv_content);
        loadContent();
        return view;
    }

    @Override public void initAdapter() {
        adapter3 = new SoundAdapter(getContext());
        recyclerView3.setAdapter(adapter3);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView3.setLayoutManager(manager);
        recyclerView3.getItemAnimator().setChangeDuration(0);
        // With no title rows, every tap moves the selection before the inherited click handling
        // runs.
        adapter3.setOnItemClickListener((adapter, view, position) -> {
            adapter3.selectItem(position, selectedIndex2);
            selectedIndex2 = position;
            onItemClicked(adapter, view , position);
        });
    }
}
