/*
 * Connects ProvinceHeadView's annotated fields and its onViewClick handler to views found under a
 * source view, and undoes this in unbind. Each lookup throws if the id is missing, and clicks pass
 * through a debouncing listener before reaching onViewClick.
 */
package com.galrimex.zdh.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class ProvinceHeadView_ViewBinding implements Unbinder {
  private ProvinceHeadView target;

  private View view2131362545;

  public ProvinceHeadView_ViewBinding(ProvinceHeadView target) {
    this(target, target);
  }

  public ProvinceHeadView_ViewBinding(final ProvinceHeadView target, View source) {
    this.target = target;

    target.cityTipsNameTv = Utils.findRequiredViewAsType(source, R.id.cityTipsNameTv, "field 'cityTipsNameTv'", TextView.class);
    target.locationNameTv = Utils.findRequiredViewAsType(source, R.id.locationNameTv, "field 'locationNameTv'", TextView.class);
    target.locationFailLl = Utils.findRequiredView(source, R.id.locationFailLl, "field 'locationFailLl'");
    view2131362545 = Utils.findRequiredView(source, R.id.locationContainerLl, "method 'onViewClick'");
    view2131362545.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProvinceHeadView target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityTipsNameTv = null;
    target.locationNameTv = null;
    target.locationFailLl = null;

    // Detaching the listener drops the click handler that still refers to target.
    view2131362545.setOnClickListener(null);
    view2131362545 = null;
  }
}
