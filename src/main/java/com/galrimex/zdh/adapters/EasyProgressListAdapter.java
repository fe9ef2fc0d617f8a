/*
 * Draws a horizontal step indicator in which each string labels one step and step is the index of
 * the last finished step. Steps up to that index get a blue numbered circle and a highlighted
 * label, and later steps are gray. Connector bars on either side of each circle fill up to the
 * current step, and setProgress moves the step and redraws every row.
 */
package com.galrimex.zdh.adapters;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;

import java.util.List;

public class EasyProgressListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    int step;

    public EasyProgressListAdapter(List<String> data, int step) {
        super(R.layout.list_item_easy_progress_grid, data);
        this.step = step;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        int position = holder.getAdapterPosition();
        // With step 1, indexes 0 and 1 count as finished and index 2 onward do not.
        boolean finished = position <= step;
        // The first row hides its left bar and the last row hides its right bar, so the line does
        // not run past either end.
        holder.setVisible(R.id.headPointPbLeft, position != 0)
                .setVisible(R.id.headPointPbRight, position != getData().size() - 1)
                .setText(R.id.headPointTv, item)
                .setText(R.id.pointTv, String.valueOf(position + 1))
                .setBackgroundResource(R.id.pointTv, finished ? R.drawable.bg_blue_circle : R.drawable.bg_gray_light_circle)
                .setTextColor(R.id.pointTv, getContext().getResources().getColor(finished ? R.color.white : R.color.font_light))
                .setTextColor(R.id.headPointTv, getContext().getResources().getColor(finished ? R.color.base : R.color.font_hint));

        ProgressBar pbLeft = (ProgressBar) holder.getView(R.id.headPointPbLeft);
        ProgressBar pbRight = (ProgressBar) holder.getView(R.id.headPointPbRight);

        pbLeft.setProgress(finished ? 100 : 0);
        // The right bar stays empty on the current step so the line stops there. With step 1, row
        // 0's right bar is full and row 1's is empty.
        pbRight.setProgress(finished && position != step ? 100 : 0);
    }

    public void setProgress(int progress) {
        this.step = progress;
        notifyDataSetChanged();
    }
}
