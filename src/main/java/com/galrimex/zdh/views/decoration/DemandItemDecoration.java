/*
 * Adds 12dp of space below every list item except the one at adapter position 0, which gets no
 * offset at all.
 */
package com.galrimex.zdh.views.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import timber.log.Timber;

public class DemandItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Requires the RecyclerView to have an adapter. The count is only logged.
        int count = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        Timber.i("count:" + count + ";position:" + parent.getChildAdapterPosition(view));
        // Position 0 gets all zeros, while position 3 gets left, top and right 0 and bottom 12dp.
        outRect.set(0, 0, 0, position == 0 ? 0 : UIUtil.dip2px(view.getContext(), 12));
    }
}
