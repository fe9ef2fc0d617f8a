/*
 * Copies the serializable center place from a BdCityListFragment's arguments into its center
 * field, after storing ARouter's SerializationService in a field.
 */
package com.galrimex.zdh.fragments.location;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.data.model.BdCity;

public class BdCityListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BdCityListFragment substitute = (BdCityListFragment)target;
    // If the key is absent, center stays null, and the fragment checks for that.
    substitute.center = (com.galrimex.zdh.data.model.BdCity) substitute.getArguments().getSerializable("center");
  }
}
