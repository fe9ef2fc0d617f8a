/*
 * Fills ten view fields of a DemandTopBarView: a background container, two icons, three texts and
 * four buttons. It adds no listeners. unbind nulls the same ten fields and may run only once. Each
 * lookup is required and typed, so a missing id or a wrong widget type throws an error naming the
 * field.
 */
package com.galrimex.zdh.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class DemandTopBarView_ViewBinding implements Unbinder {
    private DemandTopBarView target;

    public DemandTopBarView_ViewBinding(DemandTopBarView target){
        this(target, target);
    }

    /**
     * When the one-argument constructor is used, the source is the target itself.
     */
    public DemandTopBarView_ViewBinding(DemandTopBarView target, View source){
        this.target = target;

        // The background must be a LinearLayout in the layout, or the typed lookup fails.
        target.topBarBg = Utils.findRequiredViewAsType(source, R.id.topBarBg, "field 'topBarBg'", LinearLayout.class);
        target.topBarIconIv20 = Utils.findRequiredViewAsType(source, R.id.topBarIconIv20, "field 'topBarIconIv20'", ImageView.class);
        target.topBarIconIv28 = Utils.findRequiredViewAsType(source, R.id.topBarIconIv28, "field 'topBarIconIv28'", ImageView.class);
        target.topBarStateTv = Utils.findRequiredViewAsType(source, R.id.topBarStateTv, "field 'topBarStateTv'", TextView.class);
        target.topBarShelveTv = Utils.findRequiredViewAsType(source, R.id.topBarShelveTv, "field 'topBarShelveTv'", TextView.class);
        target.topBarStateDescTv = Utils.findRequiredViewAsType(source, R.id.topBarStateDescTv, "field 'topBarStateDescTv'", TextView.class);
        // The four buttons are looked up as AppCompatButton, so the layout must use that class or
        // a subclass.
        target.topBarBtn1 = Utils.findRequiredViewAsType(source, R.id.topBarBtn1, "field 'topBarBtn1'", AppCompatButton.class);
        target.topBarBtn2 = Utils.findRequiredViewAsType(source, R.id.topBarBtn2, "field 'topBarBtn2'", AppCompatButton.class);
        target.topBarBtn3 = Utils.findRequiredViewAsType(source, R.id.topBarBtn3, "field 'topBarBtn3'", AppCompatButton.class);
        target.topBarBtn4 = Utils.findRequiredViewAsType(source, R.id.topBarBtn4, "field 'topBarBtn4'", AppCompatButton.class);
    }

    @Override
    public void unbind(){
        DemandTopBarView target = this.target;
        // A second unbind throws, because target was already cleared.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            // Clearing target first makes any later unbind fail before it touches the fields.
            this.target = null;

            target.topBarBg = null;
            target.topBarIconIv20 = null;
            target.topBarIconIv28 = null;
            target.topBarStateTv = null;
            target.topBarShelveTv = null;
            target.topBarStateDescTv = null;
            target.topBarBtn1 = null;
            target.topBarBtn2 = null;
            target.topBarBtn3 = null;
            target.topBarBtn4 = null;
        }
    }
}
