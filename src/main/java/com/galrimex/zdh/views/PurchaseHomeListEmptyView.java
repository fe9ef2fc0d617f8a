/*
 * Empty state for the purchase home list, whose button opens the publish-purchase screen through
 * the ARouter path /tsd/purchase/pub, like the list footer.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.BaseView;

public class PurchaseHomeListEmptyView extends BaseView {

    public PurchaseHomeListEmptyView(Context context) {
        super(context);
    }

    public PurchaseHomeListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PurchaseHomeListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_purchase_home_list_empty;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Navigation uses no extras, so the target screen opens with its own defaults.
        findViewById(R.id.pubPurchaseBtnTv).setOnClickListener(v -> {
            ARouter.getInstance().build("/tsd/purchase/pub").navigation();
        });
    }

}
