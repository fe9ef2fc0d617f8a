/*
 * Connects an UndertakingDialog to its layout. The constructor finds each required view in the
 * source and casts it into the dialog's matching field. Clicks on the date row, cancel and confirm
 * are all sent to the dialog's single onBtnClick, which tells them apart by view id. unbind clears
 * every field, detaches the three click listeners and throws if called a second time.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class UndertakingDialog_ViewBinding implements Unbinder {
    private UndertakingDialog target;

    /**
     * The three clickable views are kept apart from the dialog's fields, so unbind can still
     * remove their listeners after those fields are nulled.
     */
    private View llDateView;
    private View btnCancelView;
    private View btnConfirmView;

    public UndertakingDialog_ViewBinding(UndertakingDialog target) {
        // Searches the dialog itself; UndertakingDialog.onCreate instead passes its root view as
        // the source through the two-argument form.
        this(target, target);
    }

    public UndertakingDialog_ViewBinding(final UndertakingDialog target, View source) {
        this.target = target;

        View view;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        // The view is fetched uncast first so that one lookup both fills the field and receives
        // the click listener. A missing id fails here, with a message that names both the field
        // and the method.
        view = Utils.findRequiredView(source, R.id.llDate, "field 'llDate' and method 'onBtnClick'");
        target.llDate = Utils.castView(view, R.id.llDate, "field 'llDate'", LinearLayout.class);
        llDateView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on the date row does
        // not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onBtnClick'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onBtnClick'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UndertakingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind fails the null check instead of
        // touching views that were already cleared.
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.llDate = null;
        target.tvDate = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        llDateView.setOnClickListener(null);
        llDateView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
