/*
 * Connects LoginPasswordFragment to its layout. The constructor resolves each view by id and
 * assigns the three view fields. It sends clicks on loginBtnTv, codeLoginTv and resetPsdTv to
 * onViewClicked and forwards check changes on psdEyesCb to onChecked. unbind clears the view
 * fields and detaches every listener so the views no longer reach the fragment.
 */
package com.galrimex.zdh.fragments.login;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class LoginPasswordFragment_ViewBinding implements Unbinder {
  private LoginPasswordFragment target;

  /**
   * Each listener-bearing view is held so unbind can remove its listener; only loginBtnTv is also
   * stored on the fragment.
   */
  private View loginBtnClick;

  private View psdEyesClick;

  private View codeLoginClick;

  private View resetPsdClick;

  public LoginPasswordFragment_ViewBinding(final LoginPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.loginTitleTv = Utils.findRequiredViewAsType(source, R.id.loginTitleTv, "field 'loginTitleTv'", TextView.class);
    target.psdEt = Utils.findRequiredViewAsType(source, R.id.psdEt, "field 'psdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtnTv, "field 'loginBtnTv' and method 'onViewClicked'");
    target.loginBtnTv = Utils.castView(view, R.id.loginBtnTv, "field 'loginBtnTv'", TextView.class);
    loginBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // psdEyesCb must be a CompoundButton in the layout or the cast fails; it gets a check-change
    // listener instead of a click listener, so toggling is not debounced.
    view = Utils.findRequiredView(source, R.id.psdEyesCb, "method 'onChecked'");
    psdEyesClick = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.codeLoginTv, "method 'onViewClicked'");
    codeLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetPsdTv, "method 'onViewClicked'");
    resetPsdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPasswordFragment target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTitleTv = null;
    target.psdEt = null;
    target.loginBtnTv = null;

    loginBtnClick.setOnClickListener(null);
    loginBtnClick = null;
    ((CompoundButton) psdEyesClick).setOnCheckedChangeListener(null);
    psdEyesClick = null;
    codeLoginClick.setOnClickListener(null);
    codeLoginClick = null;
    resetPsdClick.setOnClickListener(null);
    resetPsdClick = null;
  }
}
