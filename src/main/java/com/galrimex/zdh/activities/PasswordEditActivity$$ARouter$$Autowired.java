/*
 * Copies the "phone" string and "isResetPhone" boolean extras into PasswordEditActivity. Each
 * field keeps its current value when its extra is absent.
 */
package com.galrimex.zdh.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PasswordEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PasswordEditActivity substitute = (PasswordEditActivity)target;
    // getExtras is null when the intent carries no extras, so the null check stands in front of
    // getString; the field's existing value is also the default for a missing key.
    substitute.phone = substitute.getIntent().getExtras() == null ? substitute.phone : substitute.getIntent().getExtras().getString("phone", substitute.phone);
    // getBooleanExtra already falls back to the given default when there are no extras.
    substitute.isResetPhone = substitute.getIntent().getBooleanExtra("isResetPhone", substitute.isResetPhone);
  }
}
