/*
 * Spaces a two-column grid with mirrored horizontal margins of 16dp and 12dp, plus 4dp above and
 * 8dp below each item. Optionally the item at position 0 is treated as a full header with no
 * offsets.
 */
package com.galrimex.zdh.views.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MarginDecoration extends RecyclerView.ItemDecoration {

    private int marginLeft, marginTop, marginRight, marginBottom;
    /**
     * True by default through the one-argument constructor. When true, the item at layout position
     * 0 gets no spacing.
     */
    private boolean hasHead;
    private Context context;

    public MarginDecoration(Context context) {
        this(context, true);
    }

    public MarginDecoration(Context context, boolean hasHead) {
        this.hasHead = hasHead;
        this.context = context;
        marginLeft = UIUtil.dip2px(context, 16);
        marginRight = UIUtil.dip2px(context, 12);
        marginTop = UIUtil.dip2px(context, 4);
        marginBottom = UIUtil.dip2px(context, 8);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) == 0 && hasHead) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // With a header at 0, positions 1, 3, 5 get left 16dp and right 12dp, and positions 2, 4
        // get left 12dp and right 16dp. Without a header, position 0 falls to the even branch and
        // gets left 12dp and right 16dp.
        if (parent.getChildLayoutPosition(view) % 2 != 0) {
            outRect.set(marginLeft, marginTop, marginRight, marginBottom);
        } else {
            outRect.set(marginRight, marginTop, marginLeft, marginBottom);
        }
    }
}
