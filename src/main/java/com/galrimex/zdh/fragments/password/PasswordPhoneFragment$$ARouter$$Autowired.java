/*
 * Copies the "phone" and "key" string arguments from a PasswordPhoneFragment's argument Bundle
 * into its fields of the same names; a key absent from the Bundle leaves that field null.
 */
package com.galrimex.zdh.fragments.password;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PasswordPhoneFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PasswordPhoneFragment substitute = (PasswordPhoneFragment)target;
    substitute.phone = substitute.getArguments().getString("phone");
    substitute.key = substitute.getArguments().getString("key");
  }
}
