/*
 * Lays out PurchaseStatus steps as numbered nodes with connector bars and shelve markers, using
 * the same rules as the grid variant with a different row layout. A step counts as done when
 * isDone is "1". The last done step and the first unfinished step carry the shelve markers when
 * the demand is shelved. setShelveState stores the flag and redraws all rows at once.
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

public class PurchaseProgressListAdapter extends BaseQuickAdapter<PurchaseStatus, BaseViewHolder> {
    boolean isShelve;

    public PurchaseProgressListAdapter(@Nullable List<PurchaseStatus> data) {
        super(R.layout.list_item_progress, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder onlyNodeHolder, PurchaseStatus purchaseStatus) {
        // After the ++ in the pointTv text, position is 1-based. So position - 1 is this item's
        // index and getData().get(position) is the following item.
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

        // Example with 3 items at index 0: the left bar is hidden, and the right bar fills only if
        // item 1 is done, so the line fills up to each completed step.
        headPointPbLeft.setProgress(isDone ? 100 : 0);
        // The last row has no following item, so its right bar uses its own isDone instead of
        // reading past the list.
        if (position - 1 == getData().size() - 1) {
            // 最后一个item
            headPointPbRight.setProgress(isDone ? 100 : 0);
        } else {
            headPointPbRight.setProgress("1".equalsIgnoreCase(getData().get(position).getIsDone()) ? 100 : 0);
        }

        View leftShelveLl = onlyNodeHolder.getView(R.id.leftShelveLl);
        View rightShelveLl = onlyNodeHolder.getView(R.id.rightShelveLl);

        // Example with isDone 1,0,0: donePosition is 0, so when shelved the left marker shows on
        // index 1. donePosition -1 (nothing done or all done) shows no left marker.
        leftShelveLl.setVisibility(position - 1 == donePosition + 1 && isShelve && donePosition != -1 ? View.VISIBLE : View.INVISIBLE);
        // The right marker marks the last completed step, and only while shelved.
        rightShelveLl.setVisibility(position - 1 != donePosition || !isShelve ? View.INVISIBLE : View.VISIBLE);
    }

    public PurchaseProgressListAdapter setShelveState(boolean isShelve) {
        this.isShelve = isShelve;
        // All rows are rebound so the markers follow the new flag at once.
        notifyDataSetChanged();
        return this;
    }

    /**
     * @return 第一个未完成项之前的position，找不到未完成项时返回-1
     */
    int getDonePosition() {
        // Returns -1 both when the list is empty or fully done and when the first item is already
        // unfinished.
        for (int i = 0; i < getData().size(); i++) {
            if (!"1".equalsIgnoreCase(getData().get(i).getIsDone())) {
                return i - 1;
            }
        }
        return -1;
    }
}
