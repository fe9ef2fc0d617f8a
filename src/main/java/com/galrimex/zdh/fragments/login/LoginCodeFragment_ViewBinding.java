/*
 * Binds LoginCodeFragment's views and click handlers. The constructor looks up each view by id in
 * the inflated layout, stores it on the fragment, and routes clicks on sendMsgTv, psdLoginTv and
 * loginBtnTv to onViewClicked through debouncing listeners. unbind reverses this, nulling the
 * fragment's view fields and removing the listeners.
 */
package com.galrimex.zdh.fragments.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class LoginCodeFragment_ViewBinding implements Unbinder {
  private LoginCodeFragment target;

  /**
   * Views holding listeners are kept here so unbind can detach them; psdLoginTv and loginBtnTv
   * have no field on the fragment.
   */
  private View sendMsgClick;

  private View psdLoginClick;

  private View loginBtnClick;

  public LoginCodeFragment_ViewBinding(final LoginCodeFragment target, View source) {
    this.target = target;

    View view;
    target.loginTitleTv = Utils.findRequiredViewAsType(source, R.id.loginTitleTv, "field 'loginTitleTv'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, using the quoted text to name
    // the field or method that needed it.
    view = Utils.findRequiredView(source, R.id.sendMsgTv, "field 'sendMsgTv' and method 'onViewClicked'");
    target.sendMsgTv = Utils.castView(view, R.id.sendMsgTv, "field 'sendMsgTv'", TextView.class);
    sendMsgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.psdLoginTv, "method 'onViewClicked'");
    psdLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtnTv, "method 'onViewClicked'");
    loginBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeFragment target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTitleTv = null;
    target.sendMsgTv = null;
    target.codeEt = null;

    sendMsgClick.setOnClickListener(null);
    sendMsgClick = null;
    psdLoginClick.setOnClickListener(null);
    psdLoginClick = null;
    loginBtnClick.setOnClickListener(null);
    loginBtnClick = null;
  }
}
