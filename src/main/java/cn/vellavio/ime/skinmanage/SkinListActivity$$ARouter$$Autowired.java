/*
 * Fills SkinListActivity's id and title fields from the launching intent's "id" and "title" extras
 * when ARouter.inject is called on that activity.
 */
package cn.vellavio.ime.skinmanage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SkinListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SkinListActivity substitute = (SkinListActivity)target;
    substitute.listId = substitute.getIntent().getStringExtra("id");
    substitute.listTitle = substitute.getIntent().getStringExtra("title");
  }
}
