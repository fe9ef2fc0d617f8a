/*
 * Connects IntegratorJoinActivity to its layout, storing the title bar, the progress view, the
 * three form views, the agreement text, the spacer and the tips text in its fields. The Next
 * button, with id nextJoinBtnTv, is stored in the field stateNextTv, and its clicks go through a
 * debouncing listener to onViewClicked, the wizard's single handler. unbind clears all those
 * fields, detaches that listener and throws if it is called again.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.BusinessLicenseView;
import com.galrimex.zdh.views.components.EasyProgressView;
import com.galrimex.zdh.views.components.IntegratorAbilityView;
import com.galrimex.zdh.views.components.IntegratorBaseInfoView;

public class IntegratorJoinActivity_ViewBinding implements Unbinder {
  private IntegratorJoinActivity target;

  /**
   * Kept so unbind can remove the Next button's listener; the activity's stateNextTv field points
   * at the same view.
   */
  private View nextJoinBtnTvView;

  @UiThread
  public IntegratorJoinActivity_ViewBinding(IntegratorJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegratorJoinActivity_ViewBinding(final IntegratorJoinActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.progressV = Utils.findRequiredViewAsType(source, R.id.progressV, "field 'progressV'", EasyProgressView.class);
    target.businessLicenseView = Utils.findRequiredViewAsType(source, R.id.businessLicenseView, "field 'businessLicenseView'", BusinessLicenseView.class);
    target.baseInfoView = Utils.findRequiredViewAsType(source, R.id.baseInfoView, "field 'baseInfoView'", IntegratorBaseInfoView.class);
    target.abilityView = Utils.findRequiredViewAsType(source, R.id.abilityView, "field 'abilityView'", IntegratorAbilityView.class);
    target.argumentsTv = Utils.findRequiredViewAsType(source, R.id.argumentsTv, "field 'argumentsTv'", TextView.class);
    // The id and the field name differ here: nextJoinBtnTv is found once and serves as both the
    // stored field and the click source.
    view = Utils.findRequiredView(source, R.id.nextJoinBtnTv, "field 'stateNextTv' and method 'onViewClicked'");
    target.stateNextTv = Utils.castView(view, R.id.nextJoinBtnTv, "field 'stateNextTv'", TextView.class);
    nextJoinBtnTvView = view;
    // Debouncing means a fast double tap on Next runs next once, which keeps a single tap from
    // advancing the wizard by two steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // zwV is bound as a plain View because the activity only changes its visibility.
    target.zwV = Utils.findRequiredView(source, R.id.zwV, "field 'zwV'");
    target.fromTipsTv = Utils.findRequiredViewAsType(source, R.id.fromTipsTv, "field 'fromTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegratorJoinActivity target = this.target;
    // The target is read and cleared before the fields, so a second call fails here instead of on
    // nulls below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.progressV = null;
    target.businessLicenseView = null;
    target.baseInfoView = null;
    target.abilityView = null;
    target.argumentsTv = null;
    target.stateNextTv = null;
    target.zwV = null;
    target.fromTipsTv = null;

    // Detaching the listener keeps the released button from calling onViewClicked on the activity.
    nextJoinBtnTvView.setOnClickListener(null);
    nextJoinBtnTvView = null;
  }
}
