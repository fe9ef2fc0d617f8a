/*
 * Shows BdCity entries as rows with a name above an address. When built with isFirst set, it
 * colours the first row's name differently from all the other rows.
 */
package com.galrimex.zdh.adapters;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.BdCity;

import java.util.List;

public class BdAddressListAdapter extends BaseQuickAdapter<BdCity, BaseViewHolder> implements LoadMoreModule {

    /**
     * When true, the name at adapter position 0 uses the base colour and every other row uses
     * font_dark; when false, every row uses font_dark.
     */
    boolean isFirst;

    public BdAddressListAdapter(@Nullable List<BdCity> data, boolean isFirst) {
        super(R.layout.list_item_address_bd, data);
        this.isFirst = isFirst;
    }

    @Override
    protected void convert(BaseViewHolder helper, BdCity item) {
        helper.setText(R.id.nameTv, item.getName())
                .setTextColor(R.id.nameTv, getContext().getResources().getColor(isFirst && helper.getAdapterPosition() == 0 ? R.color.base : R.color.font_dark))
                .setText(R.id.addressTv, item.getAddress());
    }

}
