/*
 * Shows Industry items as filter chips. A chip turns white-on-blue when its name appears in a list
 * of selected name strings, and setSelectList swaps that list and redraws every row.
 */
package com.galrimex.zdh.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Industry;

import java.util.List;

public class GYGridListAdapter extends BaseQuickAdapter<Industry, BaseViewHolder> {
    /**
     * Holds plain names rather than Industry objects, which indexOf matches using String equality.
     */
    List<String> valueList;

    public GYGridListAdapter(List<Industry> data, List<String> valueList) {
        super(R.layout.list_item_multi_filter, data);
        this.valueList = valueList;
    }

    @Override
    protected void convert(BaseViewHolder holder, Industry item) {
        holder.setText(R.id.itemTv, item.getName())
                .setTextColor(R.id.itemTv, getContext().getResources().getColor(indexOf(item.getName()) ? R.color.white : R.color.font_dark))
                .setBackgroundResource(R.id.itemLl, indexOf(item.getName()) ? R.drawable.bg_blue_dp4 : R.drawable.bg_gray_dp4);

    }

    boolean indexOf(String name) {
        // A null or empty list means no chip is highlighted.
        if (null == valueList || valueList.size() == 0) return false;
        return valueList.indexOf(name) != -1;
    }

    public void setSelectList(List<String> selectList) {
        this.valueList = selectList;
        notifyDataSetChanged();
    }
}
