/*
 * Footer for the purchase home list whose single button opens the publish-purchase screen through
 * the ARouter path /tsd/purchase/pub.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.BaseView;

public class PurchaseHomeFooterView extends BaseView {

    public PurchaseHomeFooterView(Context context) {
        super(context);
    }

    public PurchaseHomeFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PurchaseHomeFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_purchase_home_footer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The path has to match the one registered with ARouter for the target screen; the
        // empty-list view uses the same path.
        findViewById(R.id.pubPurchaseTv).setOnClickListener(v -> {
            ARouter.getInstance().build("/tsd/purchase/pub").navigation();
        });
    }

}
