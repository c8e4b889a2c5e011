// Stand-in for the picture-selector library's document picker (not served): its picker screen asks
// the system's document picker for one text or PDF file and answers, as the library does, with the
// picked documents under "SELECTED_DOCS" for request code 234.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public class PictureSelectorBuilder {
    private int maxCount = 1;
    private int theme;

    public static PictureSelectorBuilder create() {
        return new PictureSelectorBuilder();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    /** The folder to start in; the system's picker chooses its own. */
    public void setPath(String path) {
    }

    public void open(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PickerActivity.class)
                .putExtra("max", maxCount).putExtra("theme", theme), 234);
    }

    /** The picker screen: hands the system picker's documents back as the library's result. */
    public static class PickerActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"text/plain", "application/pdf"})
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("max", 1) > 1), 1);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            ArrayList<Uri> docs = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null) {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        docs.add(data.getClipData().getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    docs.add(data.getData());
                }
            }
            setResult(resultCode, new Intent().putParcelableArrayListExtra("SELECTED_DOCS", docs));
            finish();
        }
    }
}
