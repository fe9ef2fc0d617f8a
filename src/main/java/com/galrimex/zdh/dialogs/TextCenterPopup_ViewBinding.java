/*
 * Binds the views of a TextCenterPopup: the constructor looks up the content text, title text and
 * button in a source view and stores them in the popup's fields. Button clicks are sent to the
 * popup's onViewClicked. unbind reverses this by clearing the fields and the button's listener,
 * and it may run only once for each binding.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class TextCenterPopup_ViewBinding implements Unbinder {
    private TextCenterPopup target;

    private View textDialogBtnView;

    public TextCenterPopup_ViewBinding(TextCenterPopup target) {
        // The popup is itself the view that the lookups search, so it serves as both target and
        // source.
        this(target, target);
    }

    public TextCenterPopup_ViewBinding(final TextCenterPopup target, View source) {
        this.target = target;

        View view;
        target.text_dialog_content = Utils.findRequiredViewAsType(source, R.id.text_dialog_content, "field 'text_dialog_content'", TextView.class);
        target.text_dialog_title = Utils.findRequiredViewAsType(source, R.id.text_dialog_title, "field 'text_dialog_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_dialog_btn, "field 'text_dialog_btn' and method 'onViewClicked'");
        target.text_dialog_btn = Utils.castView(view, R.id.text_dialog_btn, "field 'text_dialog_btn'", TextView.class);
        // The button is kept here as well, so unbind can still detach its click listener after the
        // popup's own field has been cleared.
        textDialogBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TextCenterPopup target = this.target;
        // Because target is nulled on the first call, a second unbind ends here with an exception
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_dialog_content = null;
        target.text_dialog_title = null;
        target.text_dialog_btn = null;

        textDialogBtnView.setOnClickListener(null);
        textDialogBtnView = null;
    }
}
