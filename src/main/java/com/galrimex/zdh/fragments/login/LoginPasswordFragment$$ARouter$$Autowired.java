/*
 * Fills LoginPasswordFragment.phone from the "phone" entry of the fragment's arguments when inject
 * runs; a missing entry leaves the field null, which the fragment's isEmpty checks handle.
 */
package com.galrimex.zdh.fragments.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginPasswordFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginPasswordFragment substitute = (LoginPasswordFragment)target;
    substitute.phone = substitute.getArguments().getString("phone");
  }
}
