/*
 * Draws letter headers for a city list from the first letter of each city's pinyin. getItemOffsets
 * leaves a gap above each row that starts a new letter group, onDraw paints a header in that gap,
 * and onDrawOver paints a sticky header at the top for the first visible row. All three use
 * section and isFirst on the same list, so the list must match the adapter's items in order.
 */
package com.galrimex.zdh.adapters.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.City;

import java.util.List;

/**
 * 城市列表的字母分组头：每组第一行上方画字母条，列表顶部的字母条悬停。
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private final List<City> mList;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final int padding;

    public SectionItemDecoration(Context context, List<City> list) {
        mList = list;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are set in dp: at density 3 the header is 84 px tall and the text is indented 48
        // px.
        height = (int) (28 * density);
        padding = (int) (16 * density);
        bgPaint.setColor(context.getResources().getColor(R.color.app_bg));
        textPaint.setColor(context.getResources().getColor(R.color.font_light));
        textPaint.setTextSize(14 * density);
    }

    String section(int position) {
        // Out-of-range positions and empty pinyin give an empty section, which also lets isFirst
        // compare against position -1 safely.
        if (position < 0 || position >= mList.size()) return "";
        String pinyin = mList.get(position).getPinyin();
        return TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1).toUpperCase();
    }

    boolean isFirst(int position) {
        // A row starts a group when its letter differs from the row above: for example, beijing
        // after anqing gives B against A, so it is first.
        return position == 0 || !section(position).equals(section(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without a valid adapter position, such as rows being removed, get no gap.
        outRect.set(0, position >= 0 && position < mList.size() && isFirst(position) ? height : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < mList.size() && isFirst(position)) {
                // The header is drawn into the gap that getItemOffsets reserved, which ends at the
                // child's top edge.
                drawSection(c, parent, child.getTop() - height, section(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position < 0 || position >= mList.size()) return;
        // The sticky header normally sits flush at the top of the list.
        int top = 0;
        // 下一组的字母条把悬停条顶上去
        if (!section(position).equals(section(position + 1)) && first.getBottom() < height) {
            // With a height of 84 and the last row of a group ending at 50, top becomes -34, so
            // the header slides up as the next group arrives.
            top = first.getBottom() - height;
        }
        drawSection(c, parent, top, section(position));
    }

    void drawSection(Canvas c, RecyclerView parent, int top, String text) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline centers the text's font box: with height 84, fm.top -40 and fm.bottom 10,
        // it lands 57 px below top.
        c.drawText(text, parent.getPaddingLeft() + padding, top + (height - fm.bottom - fm.top) / 2, textPaint);
    }
}
