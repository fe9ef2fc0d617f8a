/*
 * Copies the "phone" string argument from a PhoneConfirmFragment's argument Bundle into its phone
 * field, which stays null if the argument is absent.
 */
package com.galrimex.zdh.fragments.password;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneConfirmFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneConfirmFragment substitute = (PhoneConfirmFragment)target;
    substitute.phone = substitute.getArguments().getString("phone");
  }
}
