/*
 * Bottom popup with two choices, each of which closes the popup and opens the purchase publishing
 * route with the stored case id.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.core.BottomPopupView;
import com.galrimex.zdh.R;

public class ConsultDemandDialog extends BottomPopupView {
    /**
     * Set through setCaseId; if it is never set, null is what gets sent with the route.
     */
    String caseId;

    public ConsultDemandDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.consultTitleCloseIv).setOnClickListener(v -> dismiss());
        findViewById(R.id.consultTypeLl1).setOnClickListener(v -> onConsultTypeClicked(0));
        findViewById(R.id.consultTypeLl2).setOnClickListener(v -> onConsultTypeClicked(1));
    }

    void onConsultTypeClicked(int type){
        dismiss();
        // The first choice (type 0) sends isLike as true and the second sends it as false, while
        // source is always "1".
        boolean isConsult = type == 0;
        ARouter.getInstance()
                .build("/tsd/purchase/pub")
                .withString("caseId", caseId)
                .withBoolean("isLike", isConsult)
                .withString("source", "1")
                .navigation();
    }

    public ConsultDemandDialog setCaseId(String caseId) {
        this.caseId = caseId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_consult_demand;
    }
}
