/*
 * Binds PasswordPhoneFragment's views from the source view. The constructor looks up phoneEt,
 * sendMsgTv and codeEt by id and routes clicks on sendMsgTv and nextBtnTv to onViewClicked through
 * debouncing listeners. unbind reverses all of this.
 */
package com.galrimex.zdh.fragments.password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class PasswordPhoneFragment_ViewBinding implements Unbinder {
  private PasswordPhoneFragment target;

  private View sendMsgTvView;

  private View nextBtnTvView;

  @UiThread
  public PasswordPhoneFragment_ViewBinding(final PasswordPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    // sendMsgTv is both a field and a click source, so its view is kept for unbind; nextBtnTv is
    // only a click source and is never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.sendMsgTv, "field 'sendMsgTv' and method 'onViewClicked'");
    target.sendMsgTv = Utils.castView(view, R.id.sendMsgTv, "field 'sendMsgTv'", TextView.class);
    sendMsgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextBtnTv, "method 'onViewClicked'");
    nextBtnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordPhoneFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.sendMsgTv = null;
    target.codeEt = null;

    // Detaching the listeners stops the views from calling back into the fragment.
    sendMsgTvView.setOnClickListener(null);
    sendMsgTvView = null;
    nextBtnTvView.setOnClickListener(null);
    nextBtnTvView = null;
  }
}
