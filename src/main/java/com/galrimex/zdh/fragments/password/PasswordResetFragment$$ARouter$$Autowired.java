/*
 * Copies the "key" and "phone" string arguments from a PasswordResetFragment's argument Bundle
 * into its fields of the same names; each is null when its key is absent.
 */
package com.galrimex.zdh.fragments.password;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PasswordResetFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PasswordResetFragment substitute = (PasswordResetFragment)target;
    substitute.key = substitute.getArguments().getString("key");
    substitute.phone = substitute.getArguments().getString("phone");
  }
}
