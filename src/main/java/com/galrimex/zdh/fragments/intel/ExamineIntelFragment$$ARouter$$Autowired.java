/*
 * Copies the isError flag from an ExamineIntelFragment's arguments Bundle into its field when
 * ARouter injects it; an absent key gives false.
 */
package com.galrimex.zdh.fragments.intel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExamineIntelFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExamineIntelFragment substitute = (ExamineIntelFragment)target;
    substitute.isError = substitute.getArguments().getBoolean("isError");
  }
}
