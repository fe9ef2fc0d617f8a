/*
 * Copies the enableGlobal flag from a CityListFragment's arguments into its field when ARouter
 * injects it.
 */
package com.galrimex.zdh.fragments.city;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CityListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CityListFragment substitute = (CityListFragment)target;
    // The fragment must carry an arguments Bundle, and a missing key reads as false.
    substitute.enableGlobal = substitute.getArguments().getBoolean("enableGlobal");
  }
}
