/*
 * Copies intent extras into the fields of the IntegratorJoinStateActivity passed to inject, under
 * the same key names as the fields. Each string falls back to the field's current value when the
 * intent has no extras bundle or lacks that key, so an absent extra leaves the field unchanged
 * instead of overwriting it with null.
 */
package com.galrimex.zdh.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegratorJoinStateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegratorJoinStateActivity substitute = (IntegratorJoinStateActivity)target;
    substitute.reason = substitute.getIntent().getExtras() == null ? substitute.reason : substitute.getIntent().getExtras().getString("reason", substitute.reason);
    // Unlike the string lines, this needs no null check on the extras bundle, because
    // Intent.getBooleanExtra already returns the supplied default when there are no extras.
    substitute.isError = substitute.getIntent().getBooleanExtra("isError", substitute.isError);
    substitute.inteId = substitute.getIntent().getExtras() == null ? substitute.inteId : substitute.getIntent().getExtras().getString("inteId", substitute.inteId);
    substitute.fromTips = substitute.getIntent().getExtras() == null ? substitute.fromTips : substitute.getIntent().getExtras().getString("fromTips", substitute.fromTips);
    substitute.editType = substitute.getIntent().getExtras() == null ? substitute.editType : substitute.getIntent().getExtras().getString("editType", substitute.editType);
  }
}
