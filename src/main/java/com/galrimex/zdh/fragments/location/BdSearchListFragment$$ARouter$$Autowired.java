/*
 * Copies the keywords and region strings from a BdSearchListFragment's arguments bundle into its
 * fields of the same names, after storing ARouter's SerializationService in a field.
 */
package com.galrimex.zdh.fragments.location;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BdSearchListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BdSearchListFragment substitute = (BdSearchListFragment)target;
    substitute.keywords = substitute.getArguments().getString("keywords");
    substitute.region = substitute.getArguments().getString("region");
  }
}
