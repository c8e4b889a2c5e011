/*
 * Font picker screen that lists the bundled fonts first and then fonts from the server in a
 * five-column grid. It reports the picked item and colour changes from a slider to a FontListener.
 * initData shows the built-in list at once. When the server's JSON arrives, fresh built-ins are
 * rebuilt, the server items are appended and the whole list is replaced. FontAdapter previews and
 * downloads the fonts, while the selection lives in the items' flags and in selectedPosition.
 */
package cn.vellavio.ime.customskin.font;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.customskin.ColorSlider;
import cn.vellavio.ime.customskin.global.ComponentBaseFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;
import unnamed.SkinItem;

public class FontFragment extends ComponentBaseFragment {
    /**
     * Bundled fonts under assets "fonts/". Every entry needs a dot, since the item name is cut at
     * the first one. VellavioSkin.ttf is also FontAdapter's fallback font.
     */
    public final String[] fontFiles = {
            "VellavioSkin.ttf",
            "ALKATIP Basma Tom.TTF",
            "vellavio.otf",
            "vellavio Ekran.ttf",
            "vellavio3.otf",
            "vellavio4.ttf",
            "vellavio5.otf",
            "vellavio6.otf",
            "vellavio7.otf",
            "vellavio9.otf",
            "vellavio11.otf",
            "vellavio13.otf",
            "vellavio15.otf",
            "vellavio17.otf",
            "vellavio19.otf",
            "vellavio20.otf",
            "vellavio21.otf",
            "vellavio22.otf",
            "vellavio22doutu.otf",
            "vellavio-Chasa Qara.otf",
            "vellavio-Kasma.otf",
            "vellavio-Merdane.otf",
            "vellavio-Omak.otf",
            "vellavio-Qara Tom.otf",
            "vellavio-Qolyazma.otf",
            "vellavio-Tom.otf",
            "ROBOTO-MEDIUM.TTF",
            "UKIJTOR.TTF",
    };

    public RecyclerView recyclerView2;
    public FontAdapter adapter2;
    /**
     * Index of the last clicked item, starting at 0; updateSelection clears this position on the
     * next click.
     */
    public int selectedPosition;

    /**
     * Receives font picks and colour changes; it is assigned only through setListener3.
     */
    public FontListener listener2;
    public void setListener3(FontListener listener) {
        this.listener2 = listener;
    }

    @Override
    public void initData() {
        // Built-ins are shown before the request, so the grid is filled while the server list
        // loads.
        List<SkinItem> list = createDefaultItems();
        setItems(list);

        requestSkinList(new ChatBubbleCallback<String>() {

            @Override
            public void onNext(String data) {
                Gson gson = new Gson();
                List<SkinItem> items;
                Type listType = new TypeToken<List<SkinItem>>() {
                }.getType();
                // Gson parses the response as a JSON array of SkinItem using the captured generic
                // list type.
                items = gson.fromJson(data, listType);

                List<SkinItem> allItems = new ArrayList<>();
                // New built-in items are created rather than reusing the first list, and the final
                // list is the built-ins followed by the server fonts.
                allItems.addAll(createDefaultItems());
                for (SkinItem item : items) {
                    item.setType(1);
                    // Marked as not built-in, so FontAdapter loads them from their file name or
                    // downloads them.
                    item.setBuiltIn(false);
                    allItems.add(item);
                }

                setItems(allItems);
            }
        });
    }

    @Override
    public void requestSkinList(ChatBubbleCallback<String> listener) {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).getFontList(listener);
    }

    @Override
    public List<SkinItem> createDefaultItems() {
        List<SkinItem> items = new ArrayList<>();
        for (int i = 0; i < fontFiles.length; i++) {
            SkinItem item = new SkinItem(1);
            // The name is the file name up to the first dot, e.g. "vellavio-Qara Tom.otf" gives
            // "vellavio-Qara Tom".
            item.setName(fontFiles[i].substring(0, fontFiles[i].indexOf(".")));
            // Built-in means FontAdapter resolves fileName relative to the assets "fonts/" folder.
            item.setBuiltIn(true);
            item.setImageUrl("https://images.uiiiuiii.com/wp-content/uploads/2020/11/i-illust-nm1115-7-04.jpg");
            item.setFileName(fontFiles[i]);
            items.add(item);
        }
        return items;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_custom_font, null);
        recyclerView2 = root.findViewById(R.id.rv_content);
        ColorSlider colorSlider = root.findViewById(R.id.font_color);
        colorSlider.setListener(new ColorSlider.ColorListener() {
            @Override
            public void onColorChanged(int color) {
                // Colour changes are forwarded only when a listener is set; onColorSelected below
                // does nothing.
                if (listener2 != null)
                    listener2.onColorChanged(color);
            }

            @Override
            public void onColorSelected(int color) {

            }
        });

        loadContent();

        return root;
    }

    @Override
    public void initAdapter() {
        adapter2 = new FontAdapter(getContext());
        recyclerView2.setAdapter(adapter2);
        // Five cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView2.setLayoutManager(gridLayoutManager);
        // ensure no flash
        RecyclerView.ItemAnimator itemAnimator = recyclerView2.getItemAnimator();
        // With a zero change duration, the notifyItemChanged calls from updateSelection redraw a
        // cell without a cross-fade.
        itemAnimator.setChangeDuration(0);

        adapter2.setOnItemClickListener((adapter, view, position) -> {
            // The old selectedPosition is passed before it is overwritten. For example, clicking 5
            // after 2 selects 5, clears 2 and then stores 5.
            adapter2.updateSelection(position, selectedPosition);
            selectedPosition = position;
            // listener2 is called here without a null check, so setListener3 must have run before
            // the first click.
            listener2.onFontSelected(position, (SkinItem) adapter.getItem(position));
        });
    }

    @Override
    public void setItems(List<SkinItem> items) {
        // setNewData replaces the adapter's whole list with the given items.
        adapter2.setNewData(items);
    }

    @Override
    public String getCategory() {
        return "font";
    }

    public interface FontListener {
        void onFontSelected(int position, SkinItem item);

        void onColorChanged(int color);
    }
}
