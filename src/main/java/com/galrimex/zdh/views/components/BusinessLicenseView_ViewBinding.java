/*
 * Wires a BusinessLicenseView to its layout: the constructor finds nine views by id in source,
 * type-checks and assigns them to the target's fields, and puts debounced click listeners on five
 * of them, all forwarding to onViewClicked. unbind reverses this exactly once, clearing the
 * fields, removing the listeners and dropping its references; a second call throws.
 */
package com.galrimex.zdh.views.components;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

/**
 * Keeps the target plus the five clickable views so unbind can detach exactly the listeners it
 * attached.
 */
public class BusinessLicenseView_ViewBinding implements Unbinder {
    private BusinessLicenseView target;

    private View blAddImgLlClickView;
    private View blImgIvClickView;
    private View alAddImgLlClickView;
    private View alImgIvClickView;
    private View alPubTemplateClickView;

    public BusinessLicenseView_ViewBinding(BusinessLicenseView target) {
        // Uses the view itself as the root to search, so ids are looked up within its own
        // hierarchy.
        this(target, target);
    }

    public BusinessLicenseView_ViewBinding(final BusinessLicenseView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent; castView then
        // checks that the found view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.blAddImgLl, "field 'blAddImgLl' and method 'onViewClicked'");
        target.blAddImgLl = Utils.castView(view, R.id.blAddImgLl, "field 'blAddImgLl'", LinearLayout.class);
        blAddImgLlClickView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself on the main
        // thread, so a double tap does not open two choosers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.blImgIv, "field 'blImgIv' and method 'onViewClicked'");
        target.blImgIv = Utils.castView(view, R.id.blImgIv, "field 'blImgIv'", ImageView.class);
        blImgIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that need no click handler are found and type-checked in one call.
        target.blPubTv = Utils.findRequiredViewAsType(source, R.id.blPubTv, "field 'blPubTv'", TextView.class);
        target.formSuperV = Utils.findRequiredViewAsType(source, R.id.formSuperV, "field 'formSuperV'", SuperView.class);
        target.alAddImgFl = Utils.findRequiredViewAsType(source, R.id.alAddImgFl, "field 'alAddImgFl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.alAddImgLl, "field 'alAddImgLl' and method 'onViewClicked'");
        target.alAddImgLl = Utils.castView(view, R.id.alAddImgLl, "field 'alAddImgLl'", LinearLayout.class);
        alAddImgLlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.alImgIv, "field 'alImgIv' and method 'onViewClicked'");
        target.alImgIv = Utils.castView(view, R.id.alImgIv, "field 'alImgIv'", ImageView.class);
        alImgIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.alPubTv = Utils.findRequiredViewAsType(source, R.id.alPubTv, "field 'alPubTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.alPubTemplate, "field 'alPubTemplate' and method 'onViewClicked'");
        target.alPubTemplate = Utils.castView(view, R.id.alPubTemplate, "field 'alPubTemplate'", TextView.class);
        alPubTemplateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessLicenseView target = this.target;
        // Clearing target before the rest makes a repeated unbind throw instead of touching
        // cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the component's references to the layout's views.
        target.blAddImgLl = null;
        target.blImgIv = null;
        target.blPubTv = null;
        target.formSuperV = null;
        target.alAddImgFl = null;
        target.alAddImgLl = null;
        target.alImgIv = null;
        target.alPubTv = null;
        target.alPubTemplate = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the component.
        blAddImgLlClickView.setOnClickListener(null);
        blAddImgLlClickView = null;
        blImgIvClickView.setOnClickListener(null);
        blImgIvClickView = null;
        alAddImgLlClickView.setOnClickListener(null);
        alAddImgLlClickView = null;
        alImgIvClickView.setOnClickListener(null);
        alImgIvClickView = null;
        alPubTemplateClickView.setOnClickListener(null);
        alPubTemplateClickView = null;
    }
}
