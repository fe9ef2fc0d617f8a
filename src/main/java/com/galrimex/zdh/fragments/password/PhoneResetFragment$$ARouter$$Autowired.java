/*
 * ARouter injector that copies the "phone" and "key" strings from the fragment's argument Bundle
 * into its @Autowired fields. The fragment must have arguments set, because getArguments() is
 * dereferenced without a null check.
 */
package com.galrimex.zdh.fragments.password;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneResetFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneResetFragment substitute = (PhoneResetFragment)target;
    substitute.phone = substitute.getArguments().getString("phone");
    substitute.key = substitute.getArguments().getString("key");
  }
}
