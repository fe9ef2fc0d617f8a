/*
 * Lists dictionary item names as numbered tags. Each name is prefixed with its one-based adapter
 * position and an ideographic comma, so position 0 reads "1、" followed by the name.
 */
package com.galrimex.zdh.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.DataDictModel;

import java.util.List;

public class DataDictTagListAdapter<T extends DataDictModel> extends BaseQuickAdapter<T, BaseViewHolder> {

    public DataDictTagListAdapter(List<T> data) {
        super(R.layout.list_item_multi_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        holder.setText(R.id.tagTv, holder.getAdapterPosition() + 1 + "、" + item.getName());
    }
}
