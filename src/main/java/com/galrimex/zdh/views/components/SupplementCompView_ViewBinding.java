/*
 * Binds the three annotated view fields of SupplementCompView by id, failing if any view is
 * missing, and clears them on unbind.
 */
package com.galrimex.zdh.views.components;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class SupplementCompView_ViewBinding implements Unbinder {
  private SupplementCompView target;

  @UiThread
  public SupplementCompView_ViewBinding(SupplementCompView target) {
    // Uses the view itself as the source to search for child views.
    this(target, target);
  }

  @UiThread
  public SupplementCompView_ViewBinding(SupplementCompView target, View source) {
    this.target = target;

    target.titleBarLL = Utils.findRequiredViewAsType(source, R.id.titleBarLL, "field 'titleBarLL'", LinearLayout.class);
    target.docRecycler = Utils.findRequiredViewAsType(source, R.id.docRecycler, "field 'docRecycler'", RecyclerView.class);
    target.supplementTitleTv = Utils.findRequiredViewAsType(source, R.id.supplementTitleTv, "field 'supplementTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SupplementCompView target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLL = null;
    target.docRecycler = null;
    target.supplementTitleTv = null;
  }
}
