/*
 * Connects PurchaseListFragment's searchBarV to the view with id searchBarV after the base
 * bindings are made, and clears it on unbind. findRequiredViewAsType fails when that view is
 * missing or is not a DemandSearchBarView.
 */
package com.galrimex.zdh.fragments.order;

import android.view.View;

import butterknife.internal.Utils;

import com.galrimex.zdh.R;
import com.galrimex.zdh.base.ListFragment_ViewBinding;
import com.galrimex.zdh.views.DemandSearchBarView;

public class PurchaseListFragment_ViewBinding extends ListFragment_ViewBinding {
    private PurchaseListFragment target;

    public PurchaseListFragment_ViewBinding(PurchaseListFragment target, View source) {
        super(target, source);
        this.target = target;

        target.searchBarV = Utils.findRequiredViewAsType(source, R.id.searchBarV, "field 'searchBarV'", DemandSearchBarView.class);
    }

    @Override
    public void unbind() {
        PurchaseListFragment target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBarV = null;
        // The subclass field is cleared before the base bindings.
        super.unbind();
    }
}
