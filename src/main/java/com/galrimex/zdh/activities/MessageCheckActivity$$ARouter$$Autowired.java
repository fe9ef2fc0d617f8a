/*
 * Fills MessageCheckActivity.message from the launching intent's "message" Serializable extra,
 * cast to TsdMessage.
 */
package com.galrimex.zdh.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.data.model.TsdMessage;

public class MessageCheckActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageCheckActivity substitute = (MessageCheckActivity)target;
    // The field is overwritten every time, so a missing extra leaves message null.
    substitute.message = (TsdMessage) substitute.getIntent().getSerializableExtra("message");
  }
}
