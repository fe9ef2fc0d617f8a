/*
 * Butter Knife binder for PhoneResetFragment. The constructor finds each required view in the
 * source root and assigns the fragment's fields. It routes sendMsgTv and nextBtnTv clicks through
 * debouncing listeners to onViewClicked, and routes codeEt's after-text event to onTextChanged.
 * unbind uses the kept views to null those fields and detach the listeners, and it may run only
 * once.
 */
package com.galrimex.zdh.fragments.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class PhoneResetFragment_ViewBinding implements Unbinder {
  private PhoneResetFragment target;

  /**
   * These views are kept only so that unbind can remove the listeners attached to them.
   */
  private View sendMsgTvView;

  private View nextBtnTvView;

  private TextWatcher codeEtTextWatcher;

  private View codeEtView;

  public PhoneResetFragment_ViewBinding(final PhoneResetFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail with an exception naming the field if the id is missing from the
    // layout.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendMsgTv, "field 'sendMsgTv' and method 'onViewClicked'");
    target.sendMsgTv = Utils.castView(view, R.id.sendMsgTv, "field 'sendMsgTv'", TextView.class);
    sendMsgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.codeEt, "field 'codeEt' and method 'onTextChanged'");
    target.codeEt = Utils.castView(view, R.id.codeEt, "field 'codeEt'", EditText.class);
    codeEtView = view;
    codeEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards to the fragment, casting the Editable to the CharSequence
        // that the handler expects.
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(codeEtTextWatcher);
    target.phoneOrTv = Utils.findRequiredViewAsType(source, R.id.phoneOrTv, "field 'phoneOrTv'", TextView.class);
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
  public void unbind() {
    PhoneResetFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.sendMsgTv = null;
    target.codeEt = null;
    target.phoneOrTv = null;
    target.nextBtnTv = null;

    // Detaching the listeners stops the kept views from calling back into the fragment after
    // unbind.
    sendMsgTvView.setOnClickListener(null);
    sendMsgTvView = null;
    ((TextView) codeEtView).removeTextChangedListener(codeEtTextWatcher);
    codeEtTextWatcher = null;
    codeEtView = null;
    nextBtnTvView.setOnClickListener(null);
    nextBtnTvView = null;
  }
}
