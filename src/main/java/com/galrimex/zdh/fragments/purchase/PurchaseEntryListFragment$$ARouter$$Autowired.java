/*
 * Copies the "pId" string from the fragment's arguments Bundle into PurchaseEntryListFragment.pId
 * when ARouter runs injection, after looking up ARouter's SerializationService.
 */
package com.galrimex.zdh.fragments.purchase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PurchaseEntryListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PurchaseEntryListFragment substitute = (PurchaseEntryListFragment)target;
    // If the key is absent, Bundle.getString returns null, and pId stays null.
    substitute.pId = substitute.getArguments().getString("pId");
  }
}
