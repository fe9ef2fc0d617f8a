/*
 * Copies the launch intent's extras into a DemandTipsActivity's fields, keeping each field's
 * current value as the default when its extra is absent.
 */
package com.galrimex.zdh.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DemandTipsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DemandTipsActivity substitute = (DemandTipsActivity)target;
    substitute.state = substitute.getIntent().getIntExtra("state", substitute.state);
    substitute.isShelve = substitute.getIntent().getBooleanExtra("isShelve", substitute.isShelve);
    // getExtras() returns null when the intent carries no extras, so the string fields keep their
    // current values in that case instead of failing.
    substitute.code = (java.lang.String) (substitute.getIntent().getExtras() == null ? substitute.code : substitute.getIntent().getExtras().getString("code", substitute.code));
    substitute.reason = (java.lang.String) (substitute.getIntent().getExtras() == null ? substitute.reason : substitute.getIntent().getExtras().getString("reason", substitute.reason));
  }
}
