/*
 * Lists City items as rows that show only each city's name, with no state of its own beyond the
 * list passed in.
 */
package com.galrimex.zdh.adapters;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.City;

import java.util.List;

public class CityPickerListAdapter extends BaseQuickAdapter<City, BaseViewHolder> {

    public CityPickerListAdapter(@Nullable List<City> data) {
        super(R.layout.list_item_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, City item) {
        helper.setText(R.id.cityNameTv, item.getName());

    }
}
