/*
 * Fills a DemandTipsFragment's state, isShelve, code and reason fields from its arguments Bundle
 * under the same key names when ARouter injects it; absent keys give the Bundle defaults 0, false
 * and null.
 */
package com.galrimex.zdh.fragments.intel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DemandTipsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DemandTipsFragment substitute = (DemandTipsFragment)target;
    substitute.state = substitute.getArguments().getInt("state");
    substitute.isShelve = substitute.getArguments().getBoolean("isShelve");
    substitute.code = substitute.getArguments().getString("code");
    substitute.reason = substitute.getArguments().getString("reason");
  }
}
