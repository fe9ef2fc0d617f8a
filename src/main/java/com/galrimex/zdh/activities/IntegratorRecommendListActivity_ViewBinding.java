/*
 * Connects IntegratorRecommendListActivity to its layout. Four view fields are looked up and
 * assigned, clicks on cityPickerTv and filterLl are routed to onViewClicked, and searchEt's
 * afterTextChanged is routed to onTextChanged. The clicked views and the text watcher are kept so
 * unbind can detach them and null the activity's fields.
 */
package com.galrimex.zdh.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class IntegratorRecommendListActivity_ViewBinding implements Unbinder {
  private IntegratorRecommendListActivity target;

  private View cityPickerTvView;

  private View filterLlView;

  private View searchEtView;

  private TextWatcher searchEtTextWatcher;

  public IntegratorRecommendListActivity_ViewBinding(IntegratorRecommendListActivity target) {
    // With no source given, the window's decor view is searched, covering the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public IntegratorRecommendListActivity_ViewBinding(final IntegratorRecommendListActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.filterTv = Utils.findRequiredViewAsType(source, R.id.filterTv, "field 'filterTv'", TextView.class);
    target.filterIcIv = Utils.findRequiredViewAsType(source, R.id.filterIcIv, "field 'filterIcIv'", ImageView.class);
    View view;
    // cityPickerTv is both a bound field and a click target, so it is found once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.cityPickerTv, "field 'cityPickerTv' and method 'onViewClicked'");
    target.cityPickerTv = Utils.castView(view, R.id.cityPickerTv, "field 'cityPickerTv'", TextView.class);
    cityPickerTvView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // filterLl has no field in the activity, only the click handler, so its view is kept here just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.filterLl, "method 'onViewClicked'");
    filterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchEt, "method 'onTextChanged'");
    searchEtView = view;
    searchEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged is forwarded, matching the AFTER_TEXT_CHANGED callback declared on
        // the activity method; the Editable is passed on as a CharSequence.
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(searchEtTextWatcher);
  }

  @Override
  public void unbind() {
    IntegratorRecommendListActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.filterTv = null;
    target.filterIcIv = null;
    target.cityPickerTv = null;

    // Detaching the listeners removes their references to the activity from the views, and
    // removing the watcher stops searches from being scheduled after unbind.
    cityPickerTvView.setOnClickListener(null);
    cityPickerTvView = null;
    filterLlView.setOnClickListener(null);
    filterLlView = null;
    ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    searchEtView = null;
  }
}
