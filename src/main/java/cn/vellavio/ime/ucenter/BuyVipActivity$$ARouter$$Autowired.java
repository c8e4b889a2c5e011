/*
 * Injects routed arguments into BuyVipActivity: inject stores ARouter's SerializationService in a
 * field, then casts the target to BuyVipActivity and copies the intent's "source" string extra
 * into its source field.
 */
package cn.vellavio.ime.ucenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BuyVipActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BuyVipActivity substitute = (BuyVipActivity)target;
    substitute.source = substitute.getIntent().getStringExtra("source");
  }
}
