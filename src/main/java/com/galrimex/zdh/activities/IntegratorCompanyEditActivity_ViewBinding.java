/*
 * Connects an IntegratorCompanyEditActivity to its layout. The constructor looks up each required
 * view under a root view and stores it in the activity's fields. It attaches a debouncing click
 * listener to four views, and every listener forwards the click to the activity's single
 * onViewClicked handler, which must tell them apart by view id. Those four clicked views are also
 * kept in private fields so that unbind can detach their listeners later. unbind may run once
 * after binding; it clears the target first, so a second call throws.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.SuperView;

public class IntegratorCompanyEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the bindings are already released.
   */
  private IntegratorCompanyEditActivity target;

  /**
   * Held only so unbind can remove its click listener; the activity's own alAddImgLl field is
   * cleared separately.
   */
  private View alAddImgLlView;

  private View alImgIvView;

  private View alPubTemplateView;

  private View doneBtnTvView;

  @UiThread
  public IntegratorCompanyEditActivity_ViewBinding(IntegratorCompanyEditActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found under it; the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegratorCompanyEditActivity_ViewBinding(final IntegratorCompanyEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description is what appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.alPubLl = Utils.findRequiredViewAsType(source, R.id.alPubLl, "field 'alPubLl'", LinearLayout.class);
    target.alAddImgFl = Utils.findRequiredViewAsType(source, R.id.alAddImgFl, "field 'alAddImgFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.alAddImgLl, "field 'alAddImgLl' and method 'onViewClicked'");
    target.alAddImgLl = Utils.castView(view, R.id.alAddImgLl, "field 'alAddImgLl'", LinearLayout.class);
    alAddImgLlView = view;
    // The debouncing listener drops a second click that arrives before the main thread returns to
    // its message queue, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alImgIv, "field 'alImgIv' and method 'onViewClicked'");
    target.alImgIv = Utils.castView(view, R.id.alImgIv, "field 'alImgIv'", ImageView.class);
    alImgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.alPubTv = Utils.findRequiredViewAsType(source, R.id.alPubTv, "field 'alPubTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alPubTemplate, "field 'alPubTemplate' and method 'onViewClicked'");
    target.alPubTemplate = Utils.castView(view, R.id.alPubTemplate, "field 'alPubTemplate'", TextView.class);
    alPubTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.formItemList = Utils.findRequiredViewAsType(source, R.id.formItemList, "field 'formItemList'", SuperView.class);
    target.abilityItemList = Utils.findRequiredViewAsType(source, R.id.abilityItemList, "field 'abilityItemList'", SuperView.class);
    // doneBtnTv is bound only for its click; the activity has no field for it, so only the local
    // listener reference is kept.
    view = Utils.findRequiredView(source, R.id.doneBtnTv, "method 'onViewClicked'");
    doneBtnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegratorCompanyEditActivity target = this.target;
    // Checking before clearing makes a repeated unbind fail with a clear message rather than a
    // NullPointerException on the listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.alPubLl = null;
    target.alAddImgFl = null;
    target.alAddImgLl = null;
    target.alImgIv = null;
    target.alPubTv = null;
    target.alPubTemplate = null;
    target.formItemList = null;
    target.abilityItemList = null;

    // Removing the listeners stops released views from calling back into an activity whose
    // bindings are gone.
    alAddImgLlView.setOnClickListener(null);
    alAddImgLlView = null;
    alImgIvView.setOnClickListener(null);
    alImgIvView = null;
    alPubTemplateView.setOnClickListener(null);
    alPubTemplateView = null;
    doneBtnTvView.setOnClickListener(null);
    doneBtnTvView = null;
  }
}
