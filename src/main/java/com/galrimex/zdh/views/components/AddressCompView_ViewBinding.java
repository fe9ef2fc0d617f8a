/*
 * Binds AddressCompView's view fields to the views in its inflated layout by id. It routes clicks
 * on addressRootLl to onViewClicked. unbind clears those fields and the click listener.
 */
package com.galrimex.zdh.views.components;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class AddressCompView_ViewBinding implements Unbinder {
    private AddressCompView target;

    private View viewAddressRootLl;

    public AddressCompView_ViewBinding(AddressCompView target) {
        // With a single argument, the target view itself is the root searched for ids.
        this(target, target);
    }

    public AddressCompView_ViewBinding(final AddressCompView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has a different type,
        // naming the field in the message.
        target.areaTitleTv = Utils.findRequiredViewAsType(source, R.id.areaTitleTv, "field 'areaTitleTv'", TextView.class);
        target.areaTitleT2 = Utils.findRequiredViewAsType(source, R.id.areaTitleT2, "field 'areaTitleT2'", TextView.class);
        target.areaContentTv = Utils.findRequiredViewAsType(source, R.id.areaContentTv, "field 'areaContentTv'", TextView.class);
        target.addressTitleTv = Utils.findRequiredViewAsType(source, R.id.addressTitleTv, "field 'addressTitleTv'", TextView.class);
        target.addressTitleTv2 = Utils.findRequiredViewAsType(source, R.id.addressTitleTv2, "field 'addressTitleTv2'", TextView.class);
        target.addressContentEt = Utils.findRequiredViewAsType(source, R.id.addressContentEt, "field 'addressContentEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.addressRootLl, "method 'onViewClicked'");
        viewAddressRootLl = view;
        // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open
        // two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressCompView target = this.target;
        // unbind may be called only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.areaTitleTv = null;
        target.areaTitleT2 = null;
        target.areaContentTv = null;
        target.addressTitleTv = null;
        target.addressTitleTv2 = null;
        target.addressContentEt = null;

        // Clearing the listener drops the reference from the clicked view back to the target.
        viewAddressRootLl.setOnClickListener(null);
        viewAddressRootLl = null;
    }
}
