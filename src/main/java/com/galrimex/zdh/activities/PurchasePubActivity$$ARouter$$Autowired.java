/*
 * Copies launch extras from the activity's intent into PurchasePubActivity's fields when inject is
 * called with that activity. Boolean and string extras fall back to the field's current value when
 * absent, so any preset value survives. The demand extra has no fallback and becomes null when
 * missing.
 */
package com.galrimex.zdh.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.data.model.Demand;

public class PurchasePubActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PurchasePubActivity substitute = (PurchasePubActivity)target;
    substitute.demand = (Demand) substitute.getIntent().getSerializableExtra("demand");
    substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
    substitute.isRepublic = substitute.getIntent().getBooleanExtra("isRepublic", substitute.isRepublic);
    // Strings are read from the extras bundle, which is null when the intent carries no extras; in
    // that case the field keeps its value.
    substitute.caseId = substitute.getIntent().getExtras() == null ? substitute.caseId : substitute.getIntent().getExtras().getString("caseId", substitute.caseId);
    substitute.isLike = substitute.getIntent().getBooleanExtra("isLike", substitute.isLike);
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
  }
}
