/*
 * Copies the pCode and cCode strings from a DemandListFragment's arguments Bundle into the fields
 * of the same name when ARouter injects it, after looking up ARouter's SerializationService.
 */
package com.galrimex.zdh.fragments.intel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DemandListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DemandListFragment substitute = (DemandListFragment)target;
    substitute.pCode = substitute.getArguments().getString("pCode");
    substitute.cCode = substitute.getArguments().getString("cCode");
  }
}
