/*
 * Lists the faces stored in Realm with faceType 1 as a two-column grid of downloads. onCreate runs
 * initData first, because initViews attaches a listener to the adapter that initData creates.
 * Long-pressing a face's head image reveals its close icon. The static deleteEmoji removes a
 * face's download folder and then its Realm record.
 */
package cn.vellavio.ime.skinmanage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.facemanage.EmojiDetailsActivity;
import cn.vellavio.ime.adapter.EmojiLocalAdapter;
import cn.vellavio.ime.bean.FaceModel;
import cn.vellavio.ime.common.FileUtils;
import cn.vellavio.ime.databinding.ActivityMyEmojisBinding;
import cn.vellavio.ime.ui.MyEmojiUi;
import cn.vellavio.ime.utils.RealmUtils;
import cn.vellavio.views.EmptyView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;
import java.util.List;

import unnamed.RealmManager;

@Route(path = "/app/myEmojiActivity/")
public class MyEmojisActivity extends BaseActionBarActivity {
    public ActivityMyEmojisBinding binding;
    public EmojiLocalAdapter emojiAdapter;
    public MyEmojiUi emojiUi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_emojis;
    }

    public final void initViews() {
        setTitle(MyEmojisActivity.this.getResources().getString(R.string.my_downloads));

        setFonts((ViewGroup) binding.getRoot());

        emojiAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            // Only a long press on the head image shows the close icon, and only for that
            // position.
            if (view.getId() == R.id.iv_head)
                adapter.getViewByPosition(binding.emojiList, position, R.id.ivClose).setVisibility(View.VISIBLE);
            return false;
        });
    }

    public final void initData() {
        binding = (ActivityMyEmojisBinding) this.getBaseBinding();

        emojiUi = new MyEmojiUi(this);
        binding.setUi(emojiUi);

        // 从本地获取下载文件
        RealmUtils realmUtils = new RealmUtils();
        List<FaceModel> faces = realmUtils.findWhereinList(FaceModel.class, "faceType", 1);

        emojiAdapter = new EmojiLocalAdapter(faces, this);
        emojiAdapter.setEmptyView(new EmptyView(this));
        binding.emojiList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.emojiList.setAdapter(emojiAdapter);
        // The delete bar shows only when at least one download exists; this is decided once, at
        // creation.
        binding.deleteLayout.setVisibility(faces.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public static void deleteEmoji(String faceId) {
        // Each face's files sit in a folder named by its faceId, where EmojiDetailsActivity downloads them.
        File file = new File(EmojiDetailsActivity.packsDir() + faceId + "/");
        // Files are deleted first, so a face with no Realm record still has its folder removed.
        FileUtils.deleteRecursively(file);
        RealmManager realmSession = RealmManager.getDefaultInstance();
        // The record is looked up before the transaction; Realm only allows deleting an object
        // inside a write transaction, so the delete runs in executeTransaction.
        FaceModel faceModel = realmSession.where(FaceModel.class).equalTo("faceId", faceId).findFirst();
        realmSession.executeTransaction(realm -> {
                    // A missing record makes the transaction a no-op.
                    if (faceModel != null)
                        faceModel.deleteFromRealm();
                }
        );
    }
}
