/*
 * Looks up the activity's refresh layout and title bar in a view tree and assigns them to its
 * fields. unbind later sets those fields back to null, and it can be called only once.
 */
package com.galrimex.zdh.activities;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class PurchaseDetailActivity_ViewBinding implements Unbinder {
    private PurchaseDetailActivity target;

    public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target) {
        // The window's decor view serves as the root that both views are searched under.
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        PurchaseDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.titleBar = null;

    }
}
