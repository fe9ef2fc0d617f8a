/*
 * Copies the "projectId" intent extra into PurchaseDetailActivity.projectId when inject runs. It
 * also fetches the router's SerializationService into a field.
 */
package com.galrimex.zdh.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PurchaseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PurchaseDetailActivity substitute = (PurchaseDetailActivity)target;
    // With no extras, or no "projectId" key, the field keeps its current value.
    substitute.projectId = substitute.getIntent().getExtras() == null ? substitute.projectId : substitute.getIntent().getExtras().getString("projectId", substitute.projectId);
  }
}
