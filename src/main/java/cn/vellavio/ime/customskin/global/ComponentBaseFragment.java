/*
 * Shows one category of skins in a five-column grid and applies a chosen skin through
 * SkinListener, downloading it first when needed. loadContent runs initAdapter, initData and
 * initView in that order, after onCreateView has found the views, so the adapter exists before
 * items are set. initData shows local defaults at once and replaces them with the server's groups
 * when the request answers. A click moves the selection and then applies the item, asks for
 * storage permission, or downloads it.
 */
package cn.vellavio.ime.customskin.global;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Constants;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileRequest;
import unnamed.SkinItem;
import unnamed.SkinGroup;
import unnamed.DownloadInfo;
import unnamed.PermissionRequest;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ChatBubbleCallback;
import unnamed.Downloader;

public class ComponentBaseFragment extends Fragment implements View.OnClickListener {
    public RecyclerView recyclerView;
    public ComponentBaseAdapter adapter;
    /**
     * Adapter position of the selected item; passed as refPos to selectItem on the next click,
     * then replaced by the clicked position.
     */
    public int selectedIndex = 0;
    public CheckBox usePhotoBox;
    public RelativeLayout cameraLayout;
    public final String[] skinNames = new String[]{
            "default",
            "Kaysar2",
            "Kaysar5"
    };
    /**
     * Set through setListener2; onClick and the checkbox check it for null, while the item
     * handlers call it directly.
     */
    public SkinListener listener;

    public String getCategory() {return"global";}
    public void initView(){}
    public void initData() {
        setItems(createDefaultItems());
        requestSkinList(new ChatBubbleCallback<String>() {
            @Override public void onNext(String s) {
                Type type = new TypeToken<List<SkinGroup>>() {}.getType();
                List<SkinGroup> skinGroupList = new Gson().fromJson(s, type);
                List<SkinItem> itemList = new ArrayList<>();
                boolean hasDefault = false;
                // Each group with items adds a title row and then its skins, and the defaults go
                // right after the first such title. With groups A with two skins, B with none and
                // C with one, the list is title A, three defaults, A's two skins, title C, C's
                // skin. If no group has items, the empty result replaces the defaults.
                for (SkinGroup group : skinGroupList) {
                    if (group.getItems() == null || group.getItems().size() <= 0) continue;
                    SkinItem item = new SkinItem(0);
                    item.setName(group.getTitle());
                    itemList.add(item);
                    if (!hasDefault) {
                        itemList.addAll(createDefaultItems());
                        hasDefault = true;
                    }
                    for (SkinItem skin : group.getItems()) {
                        // Server items are forced to the image cell type and marked not
                        // downloaded, so a tap on them goes through the local-path check or a
                        // download.
                        skin.setItemType(1);
                        skin.setDownloaded(false);
                        itemList.add(skin);
                    }
                }
                setItems(itemList);
            }
        });
    }
    public void setItems(List<SkinItem> items) {adapter.setNewData(items);}
    public List<SkinItem> createDefaultItems() {
        List<SkinItem> itemList = new ArrayList<>();
        for (int i = 0; i < skinNames.length; i++) {
            SkinItem item = new SkinItem(1);
            item.setName(skinNames[i]);
            item.setDownloaded(true);
            item.setUrl("https://images.uiiiuiii.com/wp-content/uploads/2020/11/i-illust-nm1115-7-04.jpg");
            // The file name is the title plus the category suffix; downloadItem later passes it as
            // the download tag.
            item.setFileName(item.getTitle() + ".global");
            itemList.add(item);
        }
        return itemList;
    }
    public void requestSkinList(ChatBubbleCallback<String> callback) {
        ApiClient client = ApiService.getInstance();
        client.init();
        ((ApiService) client).fetchGlobalSkins(callback);
    }

    /******************* Base Methods for Adapter to be Overridden. *********************************/
    public void bindAdapter(ComponentBaseAdapter adapter) {recyclerView.setAdapter(this.adapter);}
    public void initAdapter() {
        adapter = new ComponentBaseAdapter(getContext(), new ArrayList<>());
        bindAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(manager);
        // With zero change duration, the notifyItemChanged calls from selectItem redraw without a
        // crossfade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // Title rows take all five columns, so each group starts on a new line; skin cells
                // take one.
                return adapter.getItemViewType(position) == 0 ? 5 : 1;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps on title rows are ignored and change no selection.
            if (this.adapter.getItemViewType(position) == 0) return;
            // selectItem must run before selectedIndex is overwritten, because it needs the
            // previous position to clear.
            this.adapter.selectItem(position, selectedIndex);
            selectedIndex = position;
            onItemClicked(adapter, view , position);
        });
    }
    /*************************** End of Base Methods 4 Adapter **************************************/

    public void loadContent() {initAdapter(); initData(); initView();}

    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        SkinItem item = (SkinItem) adapter.getItem(position);
        // Built-in items, and items not downloaded but with a local path, are applied at once; the
        // rest need storage permission and a download.
        if (item != null && item.isDownloaded()) {
            listener.onItemApply(position, item);
            return;
        }
        if (item != null && !item.isDownloaded() && item.getLocalPath() != null) {
            listener.onItemApply(position, item);
            return;
        }

        // Without write permission, the download waits for the permission callback and runs only
        // when it reports the storage request code.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionRequest.with(getContext()).request(code -> {
                if (code == Constants.REQUEST_CODE_STORAGE) downloadItem(position, view, item);
            }, Constants.REQUEST_CODE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        if (item != null) downloadItem(position, view, item);
    }

    /**
     * Shows the progress bar inside the tapped cell and starts the download. On completion, the
     * item's file name becomes the downloaded file path before the listener applies the item; on
     * failure, the bar is only hidden.
     */
    public final void downloadItem(int position, View view, SkinItem item) {
        ProgressBar pb = view.findViewById(R.id.download_pb);
        pb.setVisibility(View.VISIBLE);
        startDownload(getCategory(), item.getTitle(), item.getFileName(), new Downloader.Callback() {
            @Override public void onFailed(DownloadInfo downloadInfo, Throwable throwable) {pb.setVisibility(View.GONE);}
            @Override public void onCompleted(DownloadInfo downloadInfo) {
                item.setDownloaded(false);
                item.setFileName(downloadInfo.getFilePath());
                listener.onItemApply(position, item);
                pb.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Builds a file request from category and title, tags the downloader with the file name and
     * starts it; results arrive through the callback.
     */
    public final void startDownload(String category, String zipTitle, String fileName, Downloader.Callback callback) {
        FileRequest request = FileRequest.of(category, zipTitle);
        Downloader.Builder builder = new Downloader.Builder(request, callback);
        builder.setTag(fileName);
        builder.build().start();
    }
    public void setPhotoBgChecked(boolean checked) {usePhotoBox.setChecked(checked);}
    public void setListener2(SkinListener listener) {this.listener = listener;}
    @Override public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.global_camera) {if (listener != null) listener.onCameraClicked();}
        else if (id == R.id.global_album) {if (listener != null) listener.onAlbumClicked();}
    }
    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_custom_global, null);
        usePhotoBox = root.findViewById(R.id.use_photo_bg);
        cameraLayout = root.findViewById(R.id.rl_camera);
        root.findViewById(R.id.global_camera).setOnClickListener(this);
        root.findViewById(R.id.global_album).setOnClickListener(this);
        recyclerView = root.findViewById(R.id.rv_content);
        usePhotoBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (listener != null) listener.onPhotoBgChanged(b);
        });
        loadContent();
        return root;
    }

    /**
     * Callbacks to the host for the photo background toggle, the camera and album buttons, and
     * applying an item with its position.
     */
    public interface SkinListener {
        void onPhotoBgChanged(boolean checked);
        void onCameraClicked();
        void onAlbumClicked();
        void onItemApply(int position, SkinItem item);
    }
}
