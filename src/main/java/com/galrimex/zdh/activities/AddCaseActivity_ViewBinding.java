/*
 * Binds every view field of AddCaseActivity by looking up its layout id in a source view and
 * casting the view to the field's type, and later clears those fields. The one-argument
 * constructor uses the window's decor view as the source, so the layout must already be set.
 * unbind can run only once: it drops the target reference first, and a second call throws.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.PhotoPickerView;
import com.galrimex.zdh.views.components.CaseEditText;
import com.galrimex.zdh.views.components.DataDictCommonView;

public class AddCaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so it also serves as the already-unbound flag.
   */
  private AddCaseActivity target;

  public AddCaseActivity_ViewBinding(AddCaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCaseActivity_ViewBinding(AddCaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.openCb = Utils.findRequiredViewAsType(source, R.id.openCb, "field 'openCb'", CheckBox.class);
    target.photoV = Utils.findRequiredViewAsType(source, R.id.photoV, "field 'photoV'", PhotoPickerView.class);
    target.videoV = Utils.findRequiredViewAsType(source, R.id.videoV, "field 'videoV'", PhotoPickerView.class);
    target.gyISV = Utils.findRequiredViewAsType(source, R.id.gyISV, "field 'gyISV'", DataDictCommonView.class);
    target.hyISV = Utils.findRequiredViewAsType(source, R.id.hyISV, "field 'hyISV'", DataDictCommonView.class);
    target.projectCET = Utils.findRequiredViewAsType(source, R.id.projectCET, "field 'projectCET'", CaseEditText.class);
    target.productCET = Utils.findRequiredViewAsType(source, R.id.productCET, "field 'productCET'", CaseEditText.class);
    target.beforeConWorkerNum = Utils.findRequiredViewAsType(source, R.id.beforeConWorkerNum, "field 'beforeConWorkerNum'", CaseEditText.class);
    target.beforeConCapacity = Utils.findRequiredViewAsType(source, R.id.beforeConCapacity, "field 'beforeConCapacity'", CaseEditText.class);
    target.beforeConYieldRate = Utils.findRequiredViewAsType(source, R.id.beforeConYieldRate, "field 'beforeConYieldRate'", CaseEditText.class);
    target.afterConWorkerNum = Utils.findRequiredViewAsType(source, R.id.afterConWorkerNum, "field 'afterConWorkerNum'", CaseEditText.class);
    target.afterConCapacity = Utils.findRequiredViewAsType(source, R.id.afterConCapacity, "field 'afterConCapacity'", CaseEditText.class);
    target.afterConYieldRate = Utils.findRequiredViewAsType(source, R.id.afterConYieldRate, "field 'afterConYieldRate'", CaseEditText.class);
  }

  @Override
  public void unbind() {
    AddCaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity keeps no references to them after
    // unbinding.
    target.titleBar = null;
    target.openCb = null;
    target.photoV = null;
    target.videoV = null;
    target.gyISV = null;
    target.hyISV = null;
    target.projectCET = null;
    target.productCET = null;
    target.beforeConWorkerNum = null;
    target.beforeConCapacity = null;
    target.beforeConYieldRate = null;
    target.afterConWorkerNum = null;
    target.afterConCapacity = null;
    target.afterConYieldRate = null;
  }
}
