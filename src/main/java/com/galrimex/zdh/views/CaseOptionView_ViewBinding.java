/*
 * Binds three display views of a CaseOptionView into its fields and routes clicks from three
 * containers to the target's single onViewClicked method, then undoes both in unbind. The
 * one-argument constructor searches the target itself for the ids. Clicks pass through
 * ButterKnife's DebouncingOnClickListener, which ignores clicks that arrive in quick succession.
 * The binding is single-use: after unbind, every field and listener it set is null.
 */
package com.galrimex.zdh.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class CaseOptionView_ViewBinding implements Unbinder {
    private CaseOptionView target;

    /**
     * These hold the three clickable containers so unbind can detach their listeners later.
     */
    private View view741;
    private View view742;
    private View view743;

    public CaseOptionView_ViewBinding(CaseOptionView target){
        this(target, target);
    }

    /**
     * Each required lookup throws if the source lacks the id, and the description string names the
     * field or method in that error.
     */
    public CaseOptionView_ViewBinding(final CaseOptionView target, View source){
        this.target = target;

        target.caseOptionLikeIv = Utils.findRequiredViewAsType(source, R.id.caseOptionLikeIv, "field 'caseOptionLikeIv'", ImageView.class);
        target.caseOptionLikeTv = Utils.findRequiredViewAsType(source, R.id.caseOptionLikeTv, "field 'caseOptionLikeTv'", TextView.class);
        target.caseShareTv = Utils.findRequiredViewAsType(source, R.id.caseShareTv, "field 'caseShareTv'", TextView.class);

        View consultDemandBtnLl = Utils.findRequiredView(source, R.id.consultDemandBtnLl, "method 'onViewClicked'");
        this.view741 = consultDemandBtnLl;
        consultDemandBtnLl.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View param1){
                // All three containers call the same method, so the target must tell them apart by
                // the clicked view's id.
                target.onViewClicked(param1);
            }
        });
        View caseOptionShareLl = Utils.findRequiredView(source, R.id.caseOptionShareLl, "method 'onViewClicked'");
        this.view742 = caseOptionShareLl;
        caseOptionShareLl.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View param1){
                target.onViewClicked(param1);
            }
        });
        View caseOptionLikeLl = Utils.findRequiredView(source, R.id.caseOptionLikeLl, "method 'onViewClicked'");
        this.view743 = caseOptionLikeLl;
        caseOptionLikeLl.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View param1){
                target.onViewClicked(param1);
            }
        });
    }

    @Override
    public void unbind(){
        CaseOptionView target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.target = null;

            target.caseOptionLikeIv = null;
            target.caseOptionLikeTv = null;
            target.caseShareTv = null;

            // Removing the listeners drops the anonymous classes that capture target, so the views
            // no longer reach it.
            this.view741.setOnClickListener(null);
            this.view741 = null;
            this.view742.setOnClickListener(null);
            this.view742 = null;
            this.view743.setOnClickListener(null);
            this.view743 = null;
        }
    }
}
