/*
 * Connects CityPicker's title, its three wheels and its two click targets to views found under a
 * source view, and undoes that on unbind. The close and confirm views both forward to the same
 * onViewClicked, which tells them apart by view id; both are kept in fields so unbind can detach
 * their listeners.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.galrimex.zdh.R;

public class CityPicker_ViewBinding implements Unbinder {
  private CityPicker target;

  /**
   * Kept, together with the next field, only so unbind can clear the listeners installed in the
   * constructor.
   */
  private View view2131362091;

  private View view2131362717;

  public CityPicker_ViewBinding(CityPicker target) {
    // The picker itself serves as the root that is searched for the views.
    this(target, target);
  }

  public CityPicker_ViewBinding(final CityPicker target, View source) {
    this.target = target;

    View view;
    target.cityTitleTv = Utils.findRequiredViewAsType(source, R.id.cityTitleTv, "field 'cityTitleTv'", TextView.class);
    target.options1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'options1'", WheelView.class);
    target.options2 = Utils.findRequiredViewAsType(source, R.id.options2, "field 'options2'", WheelView.class);
    target.options3 = Utils.findRequiredViewAsType(source, R.id.options3, "field 'options3'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.closeDialogIv, "method 'onViewClicked'");
    view2131362091 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to the shared
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.postTv, "method 'onViewClicked'");
    view2131362717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CityPicker target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than touch fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityTitleTv = null;
    target.options1 = null;
    target.options2 = null;
    target.options3 = null;

    // Listeners are removed from the held views, then the references are dropped.
    view2131362091.setOnClickListener(null);
    view2131362091 = null;
    view2131362717.setOnClickListener(null);
    view2131362717 = null;
  }
}
