/*
 * Copies the "isNeedLogIn" boolean extra from the intent that launched a SkinMainActivity into its
 * needLogIn field whenever ARouter injection runs, after first looking up a SerializationService
 * through ARouter.
 */
package cn.vellavio.ime.skinmanage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SkinMainActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SkinMainActivity substitute = (SkinMainActivity)target;
    // The field's current value is the default, so a missing extra leaves needLogIn unchanged; a
    // target that is not a SkinMainActivity makes the cast throw ClassCastException.
    substitute.needLogIn = substitute.getIntent().getBooleanExtra("isNeedLogIn", substitute.needLogIn);
  }
}
