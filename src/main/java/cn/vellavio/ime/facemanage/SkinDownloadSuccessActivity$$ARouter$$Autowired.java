/*
 * Copies the string extras "cover", "id", "saveDir" and "title" from the target activity's intent
 * into its matching fields, with "id" going into skinId. An absent extra leaves its field null. It
 * runs when the activity calls ARouter's inject.
 */
package cn.vellavio.ime.facemanage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SkinDownloadSuccessActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SkinDownloadSuccessActivity substitute = (SkinDownloadSuccessActivity)target;
    substitute.cover = substitute.getIntent().getStringExtra("cover");
    substitute.skinId = substitute.getIntent().getStringExtra("id");
    substitute.saveDir = substitute.getIntent().getStringExtra("saveDir");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
