/*
 * Copies the caseId and isEditable extras of the launching Intent into an
 * IntegratorCaseDetailActivity, so each field keeps its current value when its extra is absent.
 */
package com.galrimex.zdh.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegratorCaseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegratorCaseDetailActivity substitute = (IntegratorCaseDetailActivity)target;
    // With no extras bundle the field is left as is; otherwise getString falls back to the current
    // caseId when the key is missing.
    substitute.caseId = substitute.getIntent().getExtras() == null ? substitute.caseId : substitute.getIntent().getExtras().getString("caseId", substitute.caseId);
    substitute.isEditable = substitute.getIntent().getBooleanExtra("isEditable", substitute.isEditable);
  }
}
