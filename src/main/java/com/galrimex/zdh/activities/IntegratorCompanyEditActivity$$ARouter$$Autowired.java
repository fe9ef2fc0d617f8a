/*
 * Copies intent extras into the fields of IntegratorCompanyEditActivity when ARouter injects it,
 * so those fields are set before the activity reads them.
 */
package com.galrimex.zdh.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.data.model.Integrator;

public class IntegratorCompanyEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegratorCompanyEditActivity substitute = (IntegratorCompanyEditActivity)target;
    // The string fields keep their current value when the intent has no extras bundle or lacks the
    // key, so authLicense stays at its empty default.
    substitute.editType = substitute.getIntent().getExtras() == null ? substitute.editType : substitute.getIntent().getExtras().getString("editType", substitute.editType);
    substitute.userForm = substitute.getIntent().getExtras() == null ? substitute.userForm : substitute.getIntent().getExtras().getString("userForm", substitute.userForm);
    // This read has no fallback, so a missing extra leaves integrator null.
    substitute.integrator = (Integrator) substitute.getIntent().getSerializableExtra("integrator");
    substitute.authLicense = substitute.getIntent().getExtras() == null ? substitute.authLicense : substitute.getIntent().getExtras().getString("authLicense", substitute.authLicense);
  }
}
