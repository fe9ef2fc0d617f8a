/*
 * Looks up the three required views of PhotoCompView by id and assigns them to its fields;
 * ButterKnife.bind in PhotoCompView.onCreate resolves to this class.
 */
package com.galrimex.zdh.views.components;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class PhotoCompView_ViewBinding implements Unbinder {
    private PhotoCompView target;

    public PhotoCompView_ViewBinding(PhotoCompView target) {
        // With no separate source, the target view itself is searched.
        this(target, target);
    }

    public PhotoCompView_ViewBinding(PhotoCompView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another type, naming the field in the
        // message.
        target.titleBarLL = Utils.findRequiredViewAsType(source, R.id.titleBarLL, "field 'titleBarLL'", LinearLayout.class);
        target.docRecycler = Utils.findRequiredViewAsType(source, R.id.docRecycler, "field 'docRecycler'", RecyclerView.class);
        target.supplementTitleTv = Utils.findRequiredViewAsType(source, R.id.supplementTitleTv, "field 'supplementTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoCompView target = this.target;
        // A second unbind throws; after the first, the three fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLL = null;
        target.docRecycler = null;
        target.supplementTitleTv = null;
    }
}
