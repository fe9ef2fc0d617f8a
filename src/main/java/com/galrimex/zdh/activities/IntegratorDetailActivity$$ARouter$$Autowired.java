/*
 * Copies launch extras from IntegratorDetailActivity's Intent into its fields. A missing extras
 * bundle or key leaves the strings and the boolean at their current values. The integrator field
 * is read as a Serializable, so it becomes null when absent.
 */
package com.galrimex.zdh.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.data.model.Integrator;

public class IntegratorDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegratorDetailActivity substitute = (IntegratorDetailActivity)target;
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
    substitute.isEditable = substitute.getIntent().getBooleanExtra("isEditable", substitute.isEditable);
    substitute.pId = substitute.getIntent().getExtras() == null ? substitute.pId : substitute.getIntent().getExtras().getString("pId", substitute.pId);
    // Unlike the other fields, this one has no fallback and overwrites any existing value with
    // null when the extra is missing.
    substitute.integrator = (Integrator) substitute.getIntent().getSerializableExtra("integrator");
  }
}
