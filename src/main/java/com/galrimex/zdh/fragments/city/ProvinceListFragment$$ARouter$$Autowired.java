/*
 * Copies the enableGlobal flag from a ProvinceListFragment's arguments into its field when ARouter
 * injects it.
 */
package com.galrimex.zdh.fragments.city;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProvinceListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProvinceListFragment substitute = (ProvinceListFragment)target;
    // The fragment needs a non-null arguments Bundle; when the key is absent, the flag reads as
    // false.
    substitute.enableGlobal = substitute.getArguments().getBoolean("enableGlobal");
  }
}
