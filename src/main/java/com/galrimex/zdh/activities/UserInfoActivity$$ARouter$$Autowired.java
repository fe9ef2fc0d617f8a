/*
 * When ARouter injects into a UserInfoActivity, this fills its @Autowired fields from the
 * launching intent. "user" comes from the serializable extra, while isPerfection and title keep
 * their current values when their extras are missing.
 */
package com.galrimex.zdh.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.data.model.TsdUser;

public class UserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoActivity substitute = (UserInfoActivity)target;
    substitute.user = (TsdUser)substitute.getIntent().getSerializableExtra("user");
    substitute.isPerfection = substitute.getIntent().getBooleanExtra("isPerfection", substitute.isPerfection);
    // The extras bundle is checked first. getString's default then keeps the existing title when
    // the key is absent.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
