/*
 * Extends ListFragment's binding with CaseSquareFragment's status bar placeholder view. The super
 * constructor binds the base list views before statusBarV is found. unbind clears statusBarV and
 * then lets the super binding clear its own views.
 */
package com.galrimex.zdh.fragments;

import android.view.View;

import butterknife.internal.Utils;

import com.galrimex.zdh.R;
import com.galrimex.zdh.base.ListFragment_ViewBinding;

public class CaseSquareFragment_ViewBinding extends ListFragment_ViewBinding {
    private CaseSquareFragment target;

    public CaseSquareFragment_ViewBinding(CaseSquareFragment target, View source) {
        super(target, source);

        this.target = target;
        target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
    }

    @Override
    public void unbind() {
        CaseSquareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarV = null;

        super.unbind();
    }
}
