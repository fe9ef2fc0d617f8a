/*
 * Looks up the title bar and page root by id, in the activity's decor view or in a given root
 * view, and stores them in WebActivity's fields; unbind sets those fields back to null.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;
  
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.pageRoot = Utils.findRequiredViewAsType(source, R.id.pageRoot, "field 'pageRoot'", LinearLayout.class);
  }
  
  @Override
  public void unbind() {
    WebActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;
    
    target.titleBar = null;
    target.pageRoot = null;
  }
}
