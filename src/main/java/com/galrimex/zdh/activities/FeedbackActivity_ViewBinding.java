/*
 * Connects FeedbackActivity's layout to its fields and handlers: it looks up each required view by
 * id, forwards text changes of the description box, and routes both button clicks to
 * onViewClicked. It keeps the views that carry listeners so unbind can detach those listeners and
 * null every bound field again.
 */
package com.galrimex.zdh.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.FeedbackView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View opinionDescEtView;
  private TextWatcher opinionDescEtWatcher;
  private View codeBtnView;
  private View okBtnTvView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw with the quoted description when the id is absent
    // or has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.opinionDescEt, "field 'opinionDescEt' and method 'onTextChanged'");
    target.opinionDescEt = Utils.castView(view, R.id.opinionDescEt, "field 'opinionDescEt'", EditText.class);
    opinionDescEtView = view;
    // Only onTextChanged is forwarded, passing the new text. The other two callbacks do nothing.
    opinionDescEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(opinionDescEtWatcher);
    target.opinionDescCount = Utils.findRequiredViewAsType(source, R.id.opinionDescCount, "field 'opinionDescCount'", TextView.class);
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.attachmentView, "field 'attachmentView'", FeedbackView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.companyEt = Utils.findRequiredViewAsType(source, R.id.companyEt, "field 'companyEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.codeBtn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.codeBtn, "field 'codeBtn'", TextView.class);
    codeBtnView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first, which limits double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okBtnTv, "field 'okBtnTv' and method 'onViewClicked'");
    target.okBtnTv = Utils.castView(view, R.id.okBtnTv, "field 'okBtnTv'", TextView.class);
    okBtnTvView = view;
    // Both buttons call the same method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.opinionDescEt = null;
    target.opinionDescCount = null;
    target.attachmentView = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.companyEt = null;
    target.codeEt = null;
    target.codeBtn = null;
    target.okBtnTv = null;

    ((TextView) opinionDescEtView).removeTextChangedListener(opinionDescEtWatcher);
    opinionDescEtWatcher = null;
    opinionDescEtView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    okBtnTvView.setOnClickListener(null);
    okBtnTvView = null;
  }
}
