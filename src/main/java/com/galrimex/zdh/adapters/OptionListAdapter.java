/*
 * Shows each Option's title with its remark beneath. When the remark is null or empty, the remark
 * view is removed from layout so the row collapses to the title alone.
 */
package com.galrimex.zdh.adapters;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Option;

import java.util.List;

public class OptionListAdapter extends BaseQuickAdapter<Option, BaseViewHolder> {

    public OptionListAdapter(List<Option> data) {
        super(R.layout.list_item_option, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Option option) {
        holder.setText(R.id.optionNameTv, option.getTitle())
                .setText(R.id.optionDescTv, option.getRemark())
                .setGone(R.id.optionDescTv, TextUtils.isEmpty(option.getRemark()));
    }
}
