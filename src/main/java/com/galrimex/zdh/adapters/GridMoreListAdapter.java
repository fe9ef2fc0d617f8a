/*
 * Fills a grid of Option entries. Each cell uses the option's icon resource as the background of
 * the icon view and the option's title as its label.
 */
package com.galrimex.zdh.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Option;

import java.util.List;

public class GridMoreListAdapter extends BaseQuickAdapter<Option, BaseViewHolder> {

    public GridMoreListAdapter(List<Option> data) {
        super(R.layout.list_item_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Option item) {
        holder.setBackgroundResource(R.id.iconIv, item.getIcon())
                .setText(R.id.labelTv, item.getTitle());
    }
}
