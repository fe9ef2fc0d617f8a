/*
 * Binds EnterpriseRegisterActivity's title bar and three option layouts, and routes taps on each
 * option to the activity's onViewClicked through debouncing listeners. The option views are kept
 * so unbind can detach those listeners. unbind clears all four activity fields and may run only
 * once; a second call throws IllegalStateException.
 */
package com.galrimex.zdh.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class EnterpriseRegisterActivity_ViewBinding implements Unbinder {
    private EnterpriseRegisterActivity target;

    private View enterpriseUserView;
    private View enterpriseAuthView;
    private View enterpriseJoinView;

    @UiThread
    public EnterpriseRegisterActivity_ViewBinding(EnterpriseRegisterActivity target) {
        // Uses the decor view as the root, so this must run after the content view is set, or each
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseRegisterActivity_ViewBinding(EnterpriseRegisterActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.enterpriseUser, "field 'enterpriseUser' and method 'onViewClicked'");
        // castView throws if the view found under enterpriseUser is not a ConstraintLayout, naming
        // the field in the message.
        target.enterpriseUser = Utils.castView(view, R.id.enterpriseUser, "field 'enterpriseUser'", ConstraintLayout.class);
        enterpriseUserView = view;
        // All three options share one handler, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enterpriseAuth, "field 'enterpriseAuth' and method 'onViewClicked'");
        target.enterpriseAuth = Utils.castView(view, R.id.enterpriseAuth, "field 'enterpriseAuth'", ConstraintLayout.class);
        enterpriseAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enterpriseJoin, "field 'enterpriseJoin' and method 'onViewClicked'");
        target.enterpriseJoin = Utils.castView(view, R.id.enterpriseJoin, "field 'enterpriseJoin'", ConstraintLayout.class);
        enterpriseJoinView = view;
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
        EnterpriseRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a repeated unbind into the exception above rather than a
        // second pass over released views.
        this.target = null;

        target.titleBar = null;
        target.enterpriseUser = null;
        target.enterpriseAuth = null;
        target.enterpriseJoin = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        enterpriseUserView.setOnClickListener(null);
        enterpriseUserView = null;
        enterpriseAuthView.setOnClickListener(null);
        enterpriseAuthView = null;
        enterpriseJoinView.setOnClickListener(null);
        enterpriseJoinView = null;
    }
}
