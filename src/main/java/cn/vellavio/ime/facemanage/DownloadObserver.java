/*
 * Handles the single true/false result of applying a downloaded skin, on the main thread, for the
 * skin details screen. On true it raises a stored download count, hides that screen's loading
 * overlay and routes to the success page, passing the skin's id, folder, cover and title read from
 * the activity's public fields. On false it shows an error tip.
 */
package cn.vellavio.ime.facemanage;

import android.view.View;

import androidx.annotation.NonNull;

import cn.vellavio.ime.R;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.GuideDialogs;
import unnamed.PrefsManager;
import io.reactivex.observers.DisposableObserver;

public class DownloadObserver extends DisposableObserver<Boolean> {
  private final SkinsDetailsActivity activity;

  public DownloadObserver(SkinsDetailsActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onNext(@NonNull Boolean b) {
    if (b) {
      // On success, a persistent download counter is incremented and the success page opens.
      int skinDownloadCount =
          PrefsManager.getInstance()
              .getStore(AppConfig.AppConfigKeys.AppInfo)
              .getPreferences()
              .getInt("skinDownloadCount", 0)
              + 1;
      // commit() writes the new count synchronously before navigation. A first success stores 0 +
      // 1 = 1.
      PrefsManager.getInstance()
          .getStore(AppConfig.AppConfigKeys.AppInfo)
          .getEditor()
          .putInt("skinDownloadCount", skinDownloadCount)
          .commit();
      activity.binding.loadingContainer.setVisibility(View.GONE);
      ARouter.getInstance()
          .build("/app/skinDownloadSucceedActivity/")
          .withString("id", activity.skinId)
          .withString("saveDir", activity.skinSaveDir + activity.skinId + "/")
          .withString("cover", AppState.getFullUrl(activity.coverUrl))
          .withString("title", activity.skinTitle)
          .navigation();
    } else {
      // By this point the activity's map step has already switched back to the default skin. The
      // tip's button only cancels the dialog.
      GuideDialogs.showTipDialog(
          activity.getResources().getString(R.string.uodate_skin_error),
          activity.getResources().getString(R.string.alright),
          true,
          (baseDialog, textView) -> {
            baseDialog.cancel();
          });
    }
  }

  @Override
  public void onError(Throwable e) {}

  @Override
  public void onComplete() {}
}
