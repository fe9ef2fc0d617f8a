/*
 * Copies an IntegratorJoinStateFragment's routed fields out of its arguments Bundle, using keys
 * that match the field names. The arguments must be non-null, and each key that is absent leaves
 * null, or false for isError.
 */
package com.galrimex.zdh.fragments.intel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegratorJoinStateFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegratorJoinStateFragment substitute = (IntegratorJoinStateFragment)target;
    substitute.reason = substitute.getArguments().getString("reason");
    substitute.isError = substitute.getArguments().getBoolean("isError");
    substitute.inteId = substitute.getArguments().getString("inteId");
    substitute.fromTips = substitute.getArguments().getString("fromTips");
    substitute.editType = substitute.getArguments().getString("editType");
    
  }
}
