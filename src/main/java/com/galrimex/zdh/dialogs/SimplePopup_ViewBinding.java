/*
 * Attaches a SimplePopup to its layout with ButterKnife. The constructor fills the popup's five
 * view fields by id and gives both buttons a debouncing click listener that calls onViewClicked.
 * The two buttons are also held here so unbind can detach their listeners after nulling the
 * popup's fields, and unbind may be called only once.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class SimplePopup_ViewBinding implements Unbinder {
  private SimplePopup target;

  private View leftButton;

  private View rightButton;

  public SimplePopup_ViewBinding(SimplePopup target) {
    this(target, target);
  }

  public SimplePopup_ViewBinding(final SimplePopup target, View source) {
    this.target = target;

    View view;
    target.base_dialog_title = Utils.findRequiredViewAsType(source, R.id.base_dialog_title, "field 'base_dialog_title'", TextView.class);
    target.base_dialog_subtitle = Utils.findRequiredViewAsType(source, R.id.base_dialog_subtitle, "field 'base_dialog_subtitle'", TextView.class);
    // Each button is looked up once and used twice: it is cast to TextView for the popup's field
    // and kept as a plain view for listener removal. A view that is not a TextView fails the cast
    // with an error naming the field.
    view = Utils.findRequiredView(source, R.id.base_dialog_left, "field 'base_dialog_left' and method 'onViewClicked'");
    target.base_dialog_left = Utils.castView(view, R.id.base_dialog_left, "field 'base_dialog_left'", TextView.class);
    leftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_dialog_right, "field 'base_dialog_right' and method 'onViewClicked'");
    target.base_dialog_right = Utils.castView(view, R.id.base_dialog_right, "field 'base_dialog_right'", TextView.class);
    rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider is looked up as a plain View, since the popup only toggles its visibility.
    target.base_dialog_line = Utils.findRequiredView(source, R.id.base_dialog_line, "field 'base_dialog_line'");
  }

  @Override
  public void unbind() {
    SimplePopup target = this.target;
    // A repeated unbind throws rather than acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_dialog_title = null;
    target.base_dialog_subtitle = null;
    target.base_dialog_left = null;
    target.base_dialog_right = null;
    target.base_dialog_line = null;

    leftButton.setOnClickListener(null);
    leftButton = null;
    rightButton.setOnClickListener(null);
    rightButton = null;
  }
}
