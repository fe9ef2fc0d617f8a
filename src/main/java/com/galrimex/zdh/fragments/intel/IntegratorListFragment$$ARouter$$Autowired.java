/*
 * Reads the provinceCode and cityCode strings from an IntegratorListFragment's arguments bundle
 * and writes them into that fragment's fields of the same names, after storing ARouter's
 * SerializationService in a field.
 */
package com.galrimex.zdh.fragments.intel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegratorListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegratorListFragment substitute = (IntegratorListFragment)target;
    substitute.provinceCode = substitute.getArguments().getString("provinceCode");
    substitute.cityCode = substitute.getArguments().getString("cityCode");
  }
}
