/*
 * Connects TsdSearchView to its layout: it looks up each required view by id, stores it in the
 * target's fields, and routes clicks and text changes to the view's annotated methods. Four views
 * send clicks to onViewClicked, and searchEt's afterTextChanged goes to onTextChanged. unbind
 * reverses all of this exactly once.
 */
package com.galrimex.zdh.views;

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

import com.galrimex.zdh.R;

public class TsdSearchView_ViewBinding implements Unbinder {
  private TsdSearchView target;

  /**
   * Listener-bearing views are kept here so unbind can detach them after the target's fields are
   * cleared.
   */
  private View cityPickerTvView;

  private View searchEtView;

  private TextWatcher searchEtTextWatcher;

  private View darkMsgFlView;

  private View searchTvView;

  private View filterLlView;

  public TsdSearchView_ViewBinding(TsdSearchView target) {
    // With a single argument, the view itself is searched for its child views.
    this(target, target);
  }

  public TsdSearchView_ViewBinding(final TsdSearchView target, View source) {
    this.target = target;

    View view;
    target.searchTitleView = Utils.findRequiredViewAsType(source, R.id.searchTitleView, "field 'searchTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cityPickerTv, "field 'cityPickerTv' and method 'onViewClicked'");
    target.cityPickerTv = Utils.castView(view, R.id.cityPickerTv, "field 'cityPickerTv'", TextView.class);
    cityPickerTvView = view;
    // Every click target uses a debouncing listener, so rapid repeated taps do not trigger
    // onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchEt, "field 'searchEt' and method 'onTextChanged'");
    target.searchEt = Utils.castView(view, R.id.searchEt, "field 'searchEt'", EditText.class);
    searchEtView = view;
    // Only afterTextChanged is forwarded; the other two callbacks are empty, so the debounce in
    // onTextChanged sees one call per edit.
    searchEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(searchEtTextWatcher);
    target.filterTv = Utils.findRequiredViewAsType(source, R.id.filterTv, "field 'filterTv'", TextView.class);
    target.filterIcIv = Utils.findRequiredViewAsType(source, R.id.filterIcIv, "field 'filterIcIv'", ImageView.class);
    target.searchBarRoot = Utils.findRequiredViewAsType(source, R.id.searchBarRoot, "field 'searchBarRoot'", LinearLayout.class);
    target.searchChildLl = Utils.findRequiredViewAsType(source, R.id.searchChildLl, "field 'searchChildLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.darkMsgFl, "field 'darkMsgFl' and method 'onViewClicked'");
    target.darkMsgFl = view;
    darkMsgFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.darRedPointIv = Utils.findRequiredViewAsType(source, R.id.darRedPointIv, "field 'darRedPointIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.searchTv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.searchTv, "field 'searchTv'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The filter container has no field, only a click handler, so it appears only in the listener
    // cleanup.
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
    TsdSearchView target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTitleView = null;
    target.cityPickerTv = null;
    target.searchEt = null;
    target.filterTv = null;
    target.filterIcIv = null;
    target.searchBarRoot = null;
    target.searchChildLl = null;
    target.darkMsgFl = null;
    target.darRedPointIv = null;
    target.searchTv = null;

    // Detaching the listeners stops the views from keeping the old target reachable through their
    // callbacks.
    cityPickerTvView.setOnClickListener(null);
    cityPickerTvView = null;
    ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    searchEtView = null;
    darkMsgFlView.setOnClickListener(null);
    darkMsgFlView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    filterLlView.setOnClickListener(null);
    filterLlView = null;
  }
}
