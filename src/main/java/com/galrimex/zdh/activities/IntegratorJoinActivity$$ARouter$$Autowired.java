/*
 * Copies launch extras into IntegratorJoinActivity: integrator as a Serializable (null when
 * absent), fromTips as a string that keeps its current value if extras or key are missing, and
 * auth as a boolean.
 */
package com.galrimex.zdh.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.data.model.Integrator;

public class IntegratorJoinActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegratorJoinActivity substitute = (IntegratorJoinActivity)target;
    substitute.integrator = (Integrator) substitute.getIntent().getSerializableExtra("integrator");
    substitute.fromTips = substitute.getIntent().getExtras() == null ? substitute.fromTips : substitute.getIntent().getExtras().getString("fromTips", substitute.fromTips);
    // auth defaults to the field's existing value, false unless set, when the extra is absent.
    substitute.auth = substitute.getIntent().getBooleanExtra("auth", substitute.auth);
  }
}
