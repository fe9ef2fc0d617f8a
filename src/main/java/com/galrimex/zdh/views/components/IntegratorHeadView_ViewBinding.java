/*
 * Connects IntegratorHeadView's fields to the views of a layout and wires its clickable views to
 * onViewClicked. The constructor finds each required view by id, casts it into the target's field,
 * and sets a debouncing click listener on the edit, add, phone and empty-case-add views. unbind
 * reverses this once: it nulls the target fields and detaches those four listeners, so the target
 * can be released. A second unbind throws.
 */
package com.galrimex.zdh.views.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;
import com.galrimex.zdh.views.CaseListEmptyView;
import com.galrimex.zdh.views.CaseSampleTipsView;
import com.galrimex.zdh.views.TsdMoreTextView;

public class IntegratorHeadView_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; a null value here is how a second unbind is detected.
     */
    private IntegratorHeadView target;

    /**
     * The four views that received click listeners, kept so that unbind can detach them.
     */
    private View view7f0a01aa;
    private View view7f0a0065;
    private View view7f0a038c;
    private View view7f0a0066;

    /**
     * Uses the target itself as the root to search, for when the view hierarchy is the target's
     * own.
     */
    public IntegratorHeadView_ViewBinding(IntegratorHeadView target) {
        this(target, target);
    }

    public IntegratorHeadView_ViewBinding(final IntegratorHeadView target, View source) {
        this.target = target;

        // Each required lookup fails at once if the id is missing or the view has the wrong type,
        // so a layout change shows up when binding rather than as a later null.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.introduceTv = Utils.findRequiredViewAsType(source, R.id.introduceTv, "field 'introduceTv'", TsdMoreTextView.class);
        target.hyTv = Utils.findRequiredViewAsType(source, R.id.hyTv, "field 'hyTv'", TextView.class);
        target.gyTv = Utils.findRequiredViewAsType(source, R.id.gyTv, "field 'gyTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
        target.lxrTv = Utils.findRequiredViewAsType(source, R.id.lxrTv, "field 'lxrTv'", TextView.class);
        // One lookup serves both the field and the click handler, so the error message names both
        // uses.
        View view = Utils.findRequiredView(source, R.id.editCaseTv, "field 'editCaseTv' and method 'onViewClicked'");
        target.editCaseTv = Utils.castView(view, R.id.editCaseTv, "field 'editCaseTv'", TextView.class);
        view7f0a01aa = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach the target's
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.addCaseTv, "field 'addCaseTv' and method 'onViewClicked'");
        target.addCaseTv = Utils.castView(view, R.id.addCaseTv, "field 'addCaseTv'", TextView.class);
        view7f0a0065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneTv, "field 'phoneTv' and method 'onViewClicked'");
        target.phoneTv = Utils.castView(view, R.id.phoneTv, "field 'phoneTv'", TextView.class);
        view7f0a038c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.positionTv = Utils.findRequiredViewAsType(source, R.id.positionTv, "field 'positionTv'", TextView.class);
        target.areaTitleTv = Utils.findRequiredViewAsType(source, R.id.areaTitleTv, "field 'areaTitleTv'", TextView.class);
        target.contactNameLl = Utils.findRequiredView(source, R.id.contactNameLl, "field 'contactNameLl'");
        target.contactPhoneLl = Utils.findRequiredView(source, R.id.contactPhoneLl, "field 'contactPhoneLl'");
        target.contactPositionLl = Utils.findRequiredView(source, R.id.contactPositionLl, "field 'contactPositionLl'");
        target.abilityLl = Utils.findRequiredView(source, R.id.abilityLl, "field 'abilityLl'");
        target.abilityProjectTv = Utils.findRequiredViewAsType(source, R.id.abilityProjectTv, "field 'abilityProjectTv'", TextView.class);
        target.abilityScaleTv = Utils.findRequiredViewAsType(source, R.id.abilityScaleTv, "field 'abilityScaleTv'", TextView.class);
        target.abilitySRTv = Utils.findRequiredViewAsType(source, R.id.abilitySRTv, "field 'abilitySRTv'", TextView.class);
        target.caseTipsV = Utils.findRequiredViewAsType(source, R.id.caseTipsV, "field 'caseTipsV'", CaseSampleTipsView.class);
        target.caseListEmptyV = Utils.findRequiredViewAsType(source, R.id.caseListEmptyV, "field 'caseListEmptyV'", CaseListEmptyView.class);
        target.yxLl = Utils.findRequiredView(source, R.id.yxLl, "field 'yxLl'");
        target.joinTipsTv = Utils.findRequiredViewAsType(source, R.id.joinTipsTv, "field 'joinTipsTv'", TextView.class);
        // addEmptyCaseTv has no field on the target; it is only looked up so that it can get the
        // click listener.
        view = Utils.findRequiredView(source, R.id.addEmptyCaseTv, "method 'onViewClicked'");
        view7f0a0066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * The target is cleared before its fields, and a second call throws rather than clearing views
     * that are already null.
     */
    @Override
    public void unbind() {
        IntegratorHeadView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nameTv = null;
        target.introduceTv = null;
        target.hyTv = null;
        target.gyTv = null;
        target.addressTv = null;
        target.lxrTv = null;
        target.editCaseTv = null;
        target.addCaseTv = null;
        target.phoneTv = null;
        target.positionTv = null;
        target.areaTitleTv = null;
        target.contactNameLl = null;
        target.contactPhoneLl = null;
        target.contactPositionLl = null;
        target.abilityLl = null;
        target.abilityProjectTv = null;
        target.abilityScaleTv = null;
        target.abilitySRTv = null;
        target.caseTipsV = null;
        target.caseListEmptyV = null;
        target.yxLl = null;
        target.joinTipsTv = null;

        // Removing the listeners drops each anonymous listener's reference to the target.
        view7f0a01aa.setOnClickListener(null);
        view7f0a01aa = null;
        view7f0a0065.setOnClickListener(null);
        view7f0a0065 = null;
        view7f0a038c.setOnClickListener(null);
        view7f0a038c = null;
        view7f0a0066.setOnClickListener(null);
        view7f0a0066 = null;
    }
}
