/*
 * Binds DemandTipsFragment's views from an inflated layout and wires their listeners. The
 * constructor looks up each required id and stores the view in the fragment's field. It forwards
 * long presses on the three code views to onLongClicked and clicks on the phone view to
 * onViewClicked. unbind reverses this by nulling the fragment fields and detaching the listeners.
 * It works once only: a second call finds target null and throws IllegalStateException.
 */
package com.galrimex.zdh.fragments.intel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class DemandTipsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding is already released.
   */
  private DemandTipsFragment target;

  /**
   * Views with listeners are kept here so unbind can detach them, including the phone view, which
   * has no field on the fragment.
   */
  private View demandCodeTvView;

  private View demandErrCodeTvView;

  private View shelveCodeTvView;

  private View shelvePhoneTvView;

  public DemandTipsFragment_ViewBinding(final DemandTipsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and uses the quoted description
    // in its message, so a layout that drops any of these ids fails when binding is created.
    target.examineV = Utils.findRequiredView(source, R.id.examineV, "field 'examineV'");
    target.examineErrV = Utils.findRequiredView(source, R.id.examineErrV, "field 'examineErrV'");
    target.stateErrTv = Utils.findRequiredViewAsType(source, R.id.stateErrTv, "field 'stateErrTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reasonTv, "field 'reasonTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.demandCodeTv, "field 'demandCodeTv' and method 'onLongClicked'");
    target.demandCodeTv = Utils.castView(view, R.id.demandCodeTv, "field 'demandCodeTv'", TextView.class);
    demandCodeTvView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClicked(p0);
        // Returning true consumes the long press, so a normal click does not also fire after it.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.demandErrCodeTv, "field 'demandErrCodeTv' and method 'onLongClicked'");
    target.demandErrCodeTv = Utils.castView(view, R.id.demandErrCodeTv, "field 'demandErrCodeTv'", TextView.class);
    demandErrCodeTvView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClicked(p0);
        return true;
      }
    });
    target.shelveStateV = Utils.findRequiredView(source, R.id.shelveStateV, "field 'shelveStateV'");
    view = Utils.findRequiredView(source, R.id.shelveCodeTv, "field 'shelveCodeTv' and method 'onLongClicked'");
    target.shelveCodeTv = Utils.castView(view, R.id.shelveCodeTv, "field 'shelveCodeTv'", TextView.class);
    shelveCodeTvView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClicked(p0);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.shelvePhoneTv, "method 'onViewClicked'");
    shelvePhoneTvView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so rapid taps open
    // the call dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandTipsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.examineV = null;
    target.examineErrV = null;
    target.stateErrTv = null;
    target.reasonTv = null;
    target.demandCodeTv = null;
    target.demandErrCodeTv = null;
    target.shelveStateV = null;
    target.shelveCodeTv = null;

    demandCodeTvView.setOnLongClickListener(null);
    demandCodeTvView = null;
    demandErrCodeTvView.setOnLongClickListener(null);
    demandErrCodeTvView = null;
    shelveCodeTvView.setOnLongClickListener(null);
    shelveCodeTvView = null;
    shelvePhoneTvView.setOnClickListener(null);
    shelvePhoneTvView = null;
  }
}
