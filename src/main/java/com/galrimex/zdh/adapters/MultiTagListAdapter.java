/*
 * Shows strings as a numbered list, each prefixed with its one-based adapter position and an
 * ideographic comma, so position 2 reads "3、" followed by the text.
 */
package com.galrimex.zdh.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;

import java.util.List;

public class MultiTagListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MultiTagListAdapter(List<String> data) {
        super(R.layout.list_item_multi_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tagTv, holder.getAdapterPosition() + 1 + "、" + item);
    }
}
