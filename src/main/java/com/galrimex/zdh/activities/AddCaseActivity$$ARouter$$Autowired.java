/*
 * Fills an AddCaseActivity's fields from its launch intent: aCase from the serializable extra
 * "aCase" (null when absent) and inteId from the string extra "inteId".
 */
package com.galrimex.zdh.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.data.model.CaseNew;

public class AddCaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddCaseActivity substitute = (AddCaseActivity)target;
    substitute.aCase = (CaseNew) substitute.getIntent().getSerializableExtra("aCase");
    // With no extras bundle or no "inteId" key, the field keeps the value it already held.
    substitute.inteId = substitute.getIntent().getExtras() == null ? substitute.inteId : substitute.getIntent().getExtras().getString("inteId", substitute.inteId);
  }
}
