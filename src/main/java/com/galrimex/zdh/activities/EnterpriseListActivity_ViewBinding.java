/*
 * Binds EnterpriseListActivity's title bar and attaches a text watcher to the search bar that
 * forwards each finished edit to the activity's onTextChanged. The watcher is kept so unbind can
 * detach it from the same view. unbind also clears the title bar field and may run only once.
 */
package com.galrimex.zdh.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class EnterpriseListActivity_ViewBinding implements Unbinder {
    private EnterpriseListActivity target;

    private View searchBarView;
    private TextWatcher searchBarTextWatcher;

    @UiThread
    public EnterpriseListActivity_ViewBinding(EnterpriseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseListActivity_ViewBinding(EnterpriseListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        View view;
        // The search bar is only reached through a TextView cast, so its id has to name a TextView
        // or a subclass, or the cast throws ClassCastException.
        view = Utils.findRequiredView(source, R.id.searchBar, "method 'onTextChanged'");
        searchBarView = view;
        searchBarTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            // Only the after-change callback forwards, passing the Editable as a CharSequence; the
            // other two callbacks do nothing.
            @Override
            public void afterTextChanged(Editable p0) {
                target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(searchBarTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;

        ((TextView) searchBarView).removeTextChangedListener(searchBarTextWatcher);
        searchBarTextWatcher = null;
        searchBarView = null;
    }
}
