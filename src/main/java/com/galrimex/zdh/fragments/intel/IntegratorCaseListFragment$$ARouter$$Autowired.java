/*
 * Fills an IntegratorCaseListFragment's routed fields from its arguments Bundle, reading each one
 * under the key that matches the field name. inject needs getArguments() to be non-null, or it
 * throws.
 */
package com.galrimex.zdh.fragments.intel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.data.model.Integrator;

public class IntegratorCaseListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegratorCaseListFragment substitute = (IntegratorCaseListFragment)target;
    // A key that is missing yields null for the strings and false for isEditable.
    substitute.id = substitute.getArguments().getString("id");
    substitute.isEditable = substitute.getArguments().getBoolean("isEditable");
    substitute.pId = substitute.getArguments().getString("pId");
    // Any stored value that is not an Integrator throws ClassCastException at this cast.
    substitute.integrator = (Integrator) substitute.getArguments().getSerializable("integrator");
    
  }
}
