/*
 * Connects a DemandIntelFragment to the views of its layout. It forwards each finished edit of the
 * search field to `onTextChanged` and each click on the filter row to `onViewClicked`. `unbind`
 * removes the text watcher and the click listener and clears the fragment's fields. It may succeed
 * only once.
 */
package com.galrimex.zdh.fragments.intel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DemandIntelFragment_ViewBinding implements Unbinder {
  private DemandIntelFragment target;

  /**
   * Kept so `unbind` can remove exactly this watcher from the search field.
   */
  private TextWatcher searchEtTextWatcher;

  private View searchEtView;

  private View filterLlView;

  public DemandIntelFragment_ViewBinding(final DemandIntelFragment target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.filterTv = Utils.findRequiredViewAsType(source, R.id.filterTv, "field 'filterTv'", TextView.class);
    target.filterIcIv = Utils.findRequiredViewAsType(source, R.id.filterIcIv, "field 'filterIcIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.searchEt, "field 'searchEt' and method 'onTextChanged'");
    target.searchEt = Utils.castView(view, R.id.searchEt, "field 'searchEt'", EditText.class);
    searchEtView = view;
    // Only `afterTextChanged` forwards anything, so the fragment receives the full text once per
    // edit.
    searchEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The Editable is passed on as a CharSequence, which is the parameter type `onTextChanged`
        // expects.
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(searchEtTextWatcher);
    // The filter row has no field on the fragment; it is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.filterLl, "method 'onViewClicked'");
    filterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandIntelFragment target = this.target;
    // A second call finds `target` already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.filterTv = null;
    target.filterIcIv = null;
    target.searchEt = null;

    ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
    // With the watcher already detached from the field, edits no longer reach the released
    // fragment, and the stored references can be dropped.
    searchEtTextWatcher = null;
    searchEtView = null;

    // Removing the listener drops its reference to the fragment while the view may still exist.
    filterLlView.setOnClickListener(null);
    filterLlView = null;
  }
}
