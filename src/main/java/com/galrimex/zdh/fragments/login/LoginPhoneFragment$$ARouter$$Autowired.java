/*
 * Sets LoginPhoneFragment.phone from the fragment's "phone" argument on inject; an absent key
 * yields null, and onLazyLoad then leaves the input blank.
 */
package com.galrimex.zdh.fragments.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginPhoneFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginPhoneFragment substitute = (LoginPhoneFragment)target;
    substitute.phone = substitute.getArguments().getString("phone");
  }
}
