/*
 * Connects DemandTipsActivity's fields and handlers to views found under a root view. Plain fields
 * are looked up and cast, the three code text views also forward long presses to onLongClicked,
 * and the phone item forwards taps to onViewClicked through a debouncing listener. Views that
 * carry listeners are kept here so unbind can detach them. unbind clears the activity's fields,
 * removes every listener it set, and may run only once.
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

public class DemandTipsActivity_ViewBinding implements Unbinder {
    private DemandTipsActivity target;

    /**
     * Held only so unbind can remove the listeners attached to these views; shelvePhoneTvView has
     * no matching field on the activity.
     */
    private View demandCodeTvView;
    private View demandErrCodeTvView;
    private View shelveCodeTvView;
    private View shelvePhoneTvView;

    @UiThread
    public DemandTipsActivity_ViewBinding(DemandTipsActivity target) {
        // Looks up views from the window's decor view, so the activity's layout has to be in place
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DemandTipsActivity_ViewBinding(DemandTipsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.examineV = Utils.findRequiredView(source, R.id.examineV, "field 'examineV'");
        target.examineErrV = Utils.findRequiredView(source, R.id.examineErrV, "field 'examineErrV'");
        target.stateErrTv = Utils.findRequiredViewAsType(source, R.id.stateErrTv, "field 'stateErrTv'", TextView.class);
        target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reasonTv, "field 'reasonTv'", TextView.class);
        View view;
        // The view is found first without a type, so one lookup serves both the field cast and the
        // listener.
        view = Utils.findRequiredView(source, R.id.demandCodeTv, "field 'demandCodeTv' and method 'onLongClicked'");
        target.demandCodeTv = Utils.castView(view, R.id.demandCodeTv, "field 'demandCodeTv'", TextView.class);
        demandCodeTvView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                target.onLongClicked(p0);
                // Returning true marks the long press as handled by this listener.
                return true;
            }
        });
        view = Utils.findRequiredView(source, R.id.demandErrCodeTv, "field 'demandErrCodeTv' and method 'onLongClicked'");
        target.demandErrCodeTv = Utils.castView(view, R.id.demandErrCodeTv, "field 'demandErrCodeTv'", TextView.class);
        demandErrCodeTvView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                target.onLongClicked(p0);
                return true;
            }
        });
        target.shelveStateV = Utils.findRequiredView(source, R.id.shelveStateV, "field 'shelveStateV'");
        view = Utils.findRequiredView(source, R.id.shelveCodeTv, "field 'shelveCodeTv' and method 'onLongClicked'");
        target.shelveCodeTv = Utils.castView(view, R.id.shelveCodeTv, "field 'shelveCodeTv'", TextView.class);
        shelveCodeTvView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                target.onLongClicked(p0);
                return true;
            }
        });
        view = Utils.findRequiredView(source, R.id.shelvePhoneTv, "method 'onViewClicked'");
        shelvePhoneTvView = view;
        // DebouncingOnClickListener drops taps that arrive before its re-enable post has run on
        // the main thread, so a quick repeat does not open the dialog twice.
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
        DemandTipsActivity target = this.target;
        // Reading the target into a local and then nulling the field makes a second unbind throw
        // instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.examineV = null;
        target.examineErrV = null;
        target.stateErrTv = null;
        target.reasonTv = null;
        target.demandCodeTv = null;
        target.demandErrCodeTv = null;
        target.shelveStateV = null;
        target.shelveCodeTv = null;

        demandCodeTvView.setOnLongClickListener(null);
        demandCodeTvView = null;
        demandErrCodeTvView.setOnLongClickListener(null);
        demandErrCodeTvView = null;
        shelveCodeTvView.setOnLongClickListener(null);
        shelveCodeTvView = null;
        shelvePhoneTvView.setOnClickListener(null);
        shelvePhoneTvView = null;
    }
}
