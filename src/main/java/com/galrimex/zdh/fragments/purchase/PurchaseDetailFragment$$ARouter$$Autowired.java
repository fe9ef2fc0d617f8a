/*
 * Copies the "pId" string and "isIntegrator" boolean from the target fragment's argument Bundle
 * into its matching fields when ARouter runs injection, after looking up the SerializationService
 * through ARouter navigation.
 */
package com.galrimex.zdh.fragments.purchase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PurchaseDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PurchaseDetailFragment substitute = (PurchaseDetailFragment)target;
    substitute.pId = substitute.getArguments().getString("pId");
    substitute.isIntegrator = substitute.getArguments().getBoolean("isIntegrator");
  }
}
