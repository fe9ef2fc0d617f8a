/*
 * Fills three view fields of a DemandSearchBarView, sends clicks on the filter container to
 * onViewClicked, and sends each finished edit of the search field to onTextChanged. The search
 * field is cast to TextView, so that id must name a TextView or subclass. unbind clears the
 * fields, detaches the click listener, and removes the exact watcher instance it added.
 */
package com.galrimex.zdh.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class DemandSearchBarView_ViewBinding implements Unbinder {
    private DemandSearchBarView target;

    private View view961;
    private View view962;
    /**
     * The watcher is kept so unbind can remove this same instance; removing the listener needs the
     * object that was added.
     */
    private TextWatcher view962TextWatcher;

    public DemandSearchBarView_ViewBinding(DemandSearchBarView target){
        this(target, target);
    }

    public DemandSearchBarView_ViewBinding(final DemandSearchBarView target, View source){
        this.target = target;

        target.demandFilterTv = Utils.findRequiredViewAsType(source, R.id.demandFilterTv, "field 'demandFilterTv'", TextView.class);
        target.demandSearchBarRoot = Utils.findRequiredView(source, R.id.demandSearchBarRoot, "field 'demandSearchBarRoot'");
        target.filterIcIv = Utils.findRequiredViewAsType(source, R.id.filterIcIv, "field 'filterIcIv'", ImageView.class);

        View demandFilterLl = Utils.findRequiredView(source, R.id.demandFilterLl, "method 'onViewClicked'");
        this.view961 = demandFilterLl;
        // Repeated clicks in quick succession are ignored by the debouncing listener.
        demandFilterLl.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View param1){
                target.onViewClicked(param1);
            }
        });
        View demandSearchEt = Utils.findRequiredView(source, R.id.demandSearchEt, "method 'onTextChanged'");
        this.view962 = demandSearchEt;
        this.view962TextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable p0){
                // Only the after-change callback is forwarded; castParam passes the Editable on as
                // the CharSequence that onTextChanged expects.
                target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
            }

            // Left empty because only the after-change callback is bound.
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3){
            }

            public void onTextChanged(CharSequence p0, int p1, int p2, int p3){
            }
        };
        ((TextView)demandSearchEt).addTextChangedListener(this.view962TextWatcher);
    }

    @Override
    public void unbind(){
        DemandSearchBarView target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.target = null;

            target.demandFilterTv = null;
            target.demandSearchBarRoot = null;
            target.filterIcIv = null;

            // Detaching the listener and the watcher releases the anonymous classes that hold
            // target.
            this.view961.setOnClickListener(null);
            this.view961 = null;
            ((TextView)this.view962).removeTextChangedListener(this.view962TextWatcher);
            this.view962TextWatcher = null;
            this.view962 = null;
        }
    }
}
