/*
 * Draws a row of numbered steps from PurchaseStatus items. Each cell has a circle, a title, left
 * and right connector bars, and shelve markers placed around the last completed step. Completion
 * means isDone is "1". getDonePosition rescans the whole list on every bind. setShelveState only
 * stores the flag, so it must be called before data is shown or be followed by a refresh.
 */
package com.galrimex.zdh.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.PurchaseStatus;

import java.util.List;

public class PurchaseProgressGridAdapter extends BaseQuickAdapter<PurchaseStatus, BaseViewHolder> {
    boolean isShelve;

    public PurchaseProgressGridAdapter(@Nullable List<PurchaseStatus> data) {
        super(R.layout.list_item_progress_grid, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder onlyNodeHolder, PurchaseStatus purchaseStatus) {
        // position becomes 1-based after the ++ on the pointTv text. After that, "position - 1" is
        // this item's index, and getData().get(position) reads the next item.
        int position = onlyNodeHolder.getAdapterPosition();
        int donePosition = getDonePosition();
        boolean isDone = "1".equals(purchaseStatus.getIsDone());

        onlyNodeHolder.setVisible(R.id.headPointPbLeft, position != 0)
                .setVisible(R.id.headPointPbRight, position != getData().size() - 1)
                .setText(R.id.headPointTv, purchaseStatus.getTitle())
                .setText(R.id.pointTv, String.valueOf(++position))
                .setBackgroundResource(R.id.pointTv, isDone ? R.drawable.bg_white_circle : R.drawable.bg_blue_light_circle)
                .setTextColor(R.id.headPointTv, getContext().getResources().getColor(isDone ? R.color.white : R.color.blue_light));

        ProgressBar headPointPbLeft = onlyNodeHolder.getView(R.id.headPointPbLeft);
        ProgressBar headPointPbRight = onlyNodeHolder.getView(R.id.headPointPbRight);

        // Example with 4 items bound at index 1: position becomes 2, the left bar fills if item 1
        // is done, and the right bar fills if item 2 is done.
        headPointPbLeft.setProgress(isDone ? 100 : 0);
        // On the last item there is no next item to read, so the right bar (hidden there anyway)
        // follows the item's own state.
        if (position - 1 == getData().size() - 1) {
            // 最后一个item
            headPointPbRight.setProgress(isDone ? 100 : 0);
        } else {
            headPointPbRight.setProgress("1".equalsIgnoreCase(getData().get(position).getIsDone()) ? 100 : 0);
        }

        View leftShelveLl = onlyNodeHolder.getView(R.id.leftShelveLl);
        View rightShelveLl = onlyNodeHolder.getView(R.id.rightShelveLl);

        // The left marker sits on the first unfinished step. For isDone values 1,1,0,0,
        // donePosition is 1, so when shelved the right marker shows at index 1 and the left marker
        // at index 2.
        leftShelveLl.setVisibility(position - 1 == donePosition + 1 && isShelve && donePosition != -1 ? View.VISIBLE : View.INVISIBLE);
        // The right marker shows only on the last done step, and only while shelved.
        rightShelveLl.setVisibility(position - 1 != donePosition || !isShelve ? View.INVISIBLE : View.VISIBLE);
    }

    public PurchaseProgressGridAdapter setShelveState(boolean isShelve) {
        // Returns this for chaining. No refresh is triggered here.
        this.isShelve = isShelve;
        return this;
    }

    /**
     * @return 第一个未完成项之前的position，找不到未完成项时返回-1
     */
    int getDonePosition() {
        // An unfinished first item gives i - 1 = -1 as well. So "nothing done", "all done" and an
        // empty list all return -1 and show no markers.
        for (int i = 0; i < getData().size(); i++) {
            if (!"1".equalsIgnoreCase(getData().get(i).getIsDone())) {
                return i - 1;
            }
        }
        return -1;
    }
}
