/*
 * Binds PasswordResetFragment's views from the source view. psdEt becomes a field, psdEyesCb
 * forwards checked changes to onChecked, and doneTv forwards debounced clicks to onViewClicked.
 * unbind clears the field and both listeners.
 */
package com.galrimex.zdh.fragments.password;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class PasswordResetFragment_ViewBinding implements Unbinder {
  private PasswordResetFragment target;

  private View psdEyesCbView;

  private View doneTvView;

  @UiThread
  public PasswordResetFragment_ViewBinding(final PasswordResetFragment target, View source) {
    this.target = target;

    View view;
    target.psdEt = Utils.findRequiredViewAsType(source, R.id.psdEt, "field 'psdEt'", EditText.class);
    // psdEyesCb is never stored on the fragment; this view reference is kept only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.psdEyesCb, "method 'onChecked'");
    psdEyesCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
    // doneTv is only a click source and is never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.doneTv, "method 'onViewClicked'");
    doneTvView = view;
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
    PasswordResetFragment target = this.target;
    // Throws on a second unbind because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.psdEt = null;

    ((CompoundButton) psdEyesCbView).setOnCheckedChangeListener(null);
    psdEyesCbView = null;
    doneTvView.setOnClickListener(null);
    doneTvView = null;
  }
}
