/*
 * Lists dictionary items in dark text. A row's background is tinted when the item's own selected
 * flag is set and stays white otherwise. Because selection lives on each item rather than in a
 * list held here, a changed flag only shows once the row is rebound.
 */
package com.galrimex.zdh.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.DataDictModel;

import java.util.List;

public class EvaluationAdapter<T extends DataDictModel> extends BaseQuickAdapter<T, BaseViewHolder> {

    public EvaluationAdapter(List<T> data) {
        super(R.layout.list_item_evaluation, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        holder.setText(R.id.itemTv, item.getName())
                .setTextColor(R.id.itemTv, getContext().getResources().getColor(R.color.font_dark))
                .setBackgroundColor(R.id.itemLl, getContext().getResources().getColor(item.isSelected() ? R.color.blue_e9 : R.color.white));
    }

}
