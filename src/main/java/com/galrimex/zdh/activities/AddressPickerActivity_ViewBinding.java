/*
 * Binds AddressPickerActivity's views and handlers. The constructor looks up each required view,
 * casts it and stores it in the activity. It routes clicks on titleBar, myLocalIv and cityPickerTv
 * to onViewClicked, and passes afterTextChanged on searchEt to onTextChanged. unbind undoes all of
 * this once and clears the activity's fields.
 */
package com.galrimex.zdh.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class AddressPickerActivity_ViewBinding implements Unbinder {
  private AddressPickerActivity target;

  /**
   * The views are kept here so unbind can detach listeners after the activity's fields are set to
   * null.
   */
  private View titleBarView;
  private View myLocalIvView;
  private TextWatcher searchEtTextWatcher;
  private View searchEtView;
  private View cityPickerTvView;

  public AddressPickerActivity_ViewBinding(AddressPickerActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddressPickerActivity_ViewBinding(final AddressPickerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the field and method
    // that need the view.
    view = Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar' and method 'onViewClicked'");
    target.titleBar = Utils.castView(view, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    titleBarView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.markIcIv = Utils.findRequiredViewAsType(source, R.id.markIcIv, "field 'markIcIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.myLocalIv, "field 'myLocalIv' and method 'onViewClicked'");
    target.myLocalIv = Utils.castView(view, R.id.myLocalIv, "field 'myLocalIv'", ImageView.class);
    myLocalIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.searchLl, "field 'searchLl'", LinearLayout.class);
    target.searchListFl = Utils.findRequiredView(source, R.id.searchListFl, "field 'searchListFl'");
    view = Utils.findRequiredView(source, R.id.searchEt, "field 'searchEt' and method 'onTextChanged'");
    target.searchEt = Utils.castView(view, R.id.searchEt, "field 'searchEt'", EditText.class);
    searchEtView = view;
    // Only afterTextChanged forwards, which matches the AFTER_TEXT_CHANGED callback on the
    // activity method.
    searchEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam casts the Editable to the CharSequence that onTextChanged declares.
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(searchEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.cityPickerTv, "field 'cityPickerTv' and method 'onViewClicked'");
    target.cityPickerTv = Utils.castView(view, R.id.cityPickerTv, "field 'cityPickerTv'", TextView.class);
    cityPickerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressPickerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mapView = null;
    target.markIcIv = null;
    target.myLocalIv = null;
    target.searchLl = null;
    target.searchListFl = null;
    target.searchEt = null;
    target.cityPickerTv = null;

    // Listeners are removed through the stored views, since the activity's fields were already set
    // to null above.
    titleBarView.setOnClickListener(null);
    titleBarView = null;
    myLocalIvView.setOnClickListener(null);
    myLocalIvView = null;
    ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    searchEtView = null;
    cityPickerTvView.setOnClickListener(null);
    cityPickerTvView = null;
  }
}
