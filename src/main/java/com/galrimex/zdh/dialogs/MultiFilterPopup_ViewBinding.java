/*
 * Connects MultiFilterPopup's bound fields and its onViewClicked handler to views found under a
 * source view, and unbind undoes those links. Views are looked up with Utils.findRequiredView and
 * findRequiredViewAsType. The reset and OK buttons each get a DebouncingOnClickListener that
 * forwards the clicked view to target.onViewClicked, which tells them apart by id.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class MultiFilterPopup_ViewBinding implements Unbinder {
    private MultiFilterPopup target;

    /**
     * Holds the OK button so that unbind can detach its listener.
     */
    private View view7f0a020e;
    /**
     * Holds the reset button so that unbind can detach its listener.
     */
    private View view7f0a020f;

    public MultiFilterPopup_ViewBinding(MultiFilterPopup target) {
        // This one-argument form searches for views under the popup itself.
        this(target, target);
    }

    public MultiFilterPopup_ViewBinding(final MultiFilterPopup target, View source) {
        this.target = target;

        View view;
        target.gyListV = Utils.findRequiredViewAsType(source, R.id.gyListV, "field 'gyListV'", RecyclerView.class);
        target.hyListV = Utils.findRequiredViewAsType(source, R.id.hyListV, "field 'hyListV'", RecyclerView.class);
        target.typeListV = Utils.findRequiredViewAsType(source, R.id.typeListV, "field 'typeListV'", RecyclerView.class);
        target.entryTypeLl = Utils.findRequiredView(source, R.id.entryTypeLl, "field 'entryTypeLl'");
        view = Utils.findRequiredView(source, R.id.filterResetTv, "method 'onViewClicked'");
        view7f0a020f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filterOkTv, "method 'onViewClicked'");
        view7f0a020e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MultiFilterPopup target = this.target;
        // Because target is set to null below, a second unbind call throws instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gyListV = null;
        target.hyListV = null;
        target.typeListV = null;
        target.entryTypeLl = null;

        view7f0a020f.setOnClickListener(null);
        view7f0a020f = null;
        view7f0a020e.setOnClickListener(null);
        view7f0a020e = null;
    }
}
