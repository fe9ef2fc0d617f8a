/*
 * Binds LoginPhoneFragment's phone input, agreement text and checkbox by id, and sends debounced
 * clicks on loginBtnTv to onViewClicked; unbind nulls those fields and removes the listener.
 */
package com.galrimex.zdh.fragments.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class LoginPhoneFragment_ViewBinding implements Unbinder {
  private LoginPhoneFragment target;

  /**
   * Only the login button carries a listener, so it is the one view kept for unbind to detach.
   */
  private View loginBtnClick;

  public LoginPhoneFragment_ViewBinding(final LoginPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.argumentTv = Utils.findRequiredViewAsType(source, R.id.argumentTv, "field 'argumentTv'", TextView.class);
    target.checkBoxCb = Utils.findRequiredViewAsType(source, R.id.checkBoxCb, "field 'checkBoxCb'", CheckBox.class);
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
    LoginPhoneFragment target = this.target;
    // A repeat call throws because the first one cleared target, which also marks the binding as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.argumentTv = null;
    target.checkBoxCb = null;

    loginBtnClick.setOnClickListener(null);
    loginBtnClick = null;
  }
}
