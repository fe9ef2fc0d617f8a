/*
 * Binds PhoneConfirmFragment's views from the source view and wires their callbacks. Clicks on
 * sendMsgTv and nextBtnTv go through debouncing listeners to onViewClicked, and each edit of
 * phoneEt reaches onTextChanged after the text changes. The constructor keeps the views and the
 * watcher it attaches, so unbind can detach exactly those and then clear the fragment's four view
 * fields.
 */
package com.galrimex.zdh.fragments.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class PhoneConfirmFragment_ViewBinding implements Unbinder {
  private PhoneConfirmFragment target;

  private View sendMsgTvView;

  private View phoneEtView;

  /**
   * Kept so unbind can pass the same watcher instance to removeTextChangedListener.
   */
  private TextWatcher phoneEtTextWatcher;

  private View nextBtnTvView;

  @UiThread
  public PhoneConfirmFragment_ViewBinding(final PhoneConfirmFragment target, View source) {
    this.target = target;

    View view;
    target.curPhoneTv = Utils.findRequiredViewAsType(source, R.id.curPhoneTv, "field 'curPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendMsgTv, "field 'sendMsgTv' and method 'onViewClicked'");
    target.sendMsgTv = Utils.castView(view, R.id.sendMsgTv, "field 'sendMsgTv'", TextView.class);
    sendMsgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneEt, "field 'phoneEt' and method 'onTextChanged'");
    target.phoneEt = Utils.castView(view, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    phoneEtView = view;
    phoneEtTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards; castParam hands the Editable on as a CharSequence.
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }

      // The other two TextWatcher callbacks are required by the interface and left empty.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneEtTextWatcher);
    // nextBtnTv is both a field, so the fragment can enable it, and a click source.
    view = Utils.findRequiredView(source, R.id.nextBtnTv, "field 'nextBtnTv' and method 'onViewClicked'");
    target.nextBtnTv = Utils.castView(view, R.id.nextBtnTv, "field 'nextBtnTv'", TextView.class);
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
    PhoneConfirmFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curPhoneTv = null;
    target.sendMsgTv = null;
    target.phoneEt = null;
    target.nextBtnTv = null;

    // Detaching the listeners stops the views from calling into the fragment after unbind.
    sendMsgTvView.setOnClickListener(null);
    sendMsgTvView = null;
    ((TextView) phoneEtView).removeTextChangedListener(phoneEtTextWatcher);
    phoneEtTextWatcher = null;
    phoneEtView = null;
    nextBtnTvView.setOnClickListener(null);
    nextBtnTvView = null;
  }
}
