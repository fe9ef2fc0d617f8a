/*
 * Copies the launch Intent's "feedback", "isEdit" and "isRepublic" extras into a
 * FeedbackActivity's fields when ARouter injects it.
 */
package com.galrimex.zdh.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.data.model.Feedback;

public class FeedbackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeedbackActivity substitute = (FeedbackActivity)target;
    substitute.feedback = (Feedback)substitute.getIntent().getSerializableExtra("feedback");
    // The field's current value is the default, so a missing extra leaves the flag as it already
    // was, false unless set earlier.
    substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
    substitute.isRepublic = substitute.getIntent().getBooleanExtra("isRepublic", substitute.isRepublic);
  }
}
