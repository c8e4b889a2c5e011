/*
 * Fills BindPhoneWithVerCodeActivity.isBind from the launching intent's boolean extra "isBind".
 * When the extra is absent, the field keeps its current value. ARouter runs inject when the
 * activity calls ARouter.getInstance().inject(this).
 */
package cn.vellavio.ime.ucenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneWithVerCodeActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneWithVerCodeActivity substitute = (BindPhoneWithVerCodeActivity)target;
    substitute.isBind = substitute.getIntent().getBooleanExtra("isBind", substitute.isBind);
  }
}
