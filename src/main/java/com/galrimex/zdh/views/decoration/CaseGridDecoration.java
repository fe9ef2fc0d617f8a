/*
 * Gives items in a two-column grid mirrored horizontal spacing: 16dp on one side, 12dp on the
 * other, 12dp above and nothing below.
 */
package com.galrimex.zdh.views.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CaseGridDecoration extends RecyclerView.ItemDecoration {

    private int marginLeft, marginTop, marginRight, marginBottom;

    public CaseGridDecoration(Context context) {
        marginLeft = UIUtil.dip2px(context, 16);
        marginRight = UIUtil.dip2px(context, 12);
        marginTop = UIUtil.dip2px(context, 12);
        marginBottom = UIUtil.dip2px(context, 0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Even layout positions take 16dp left and 12dp right, and odd ones the reverse. For
        // positions 0 and 1 this gives 16dp outer edges and a 24dp gap between the columns.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.set(marginLeft, marginTop, marginRight, marginBottom);
        } else {
            outRect.set(marginRight, marginTop, marginLeft, marginBottom);
        }
    }
}
