/*
 * Shows city names in a grid of hot cities, one name per cell.
 */
package com.galrimex.zdh.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.City;

import java.util.List;

public class HotCityListAdapter extends BaseQuickAdapter<City, BaseViewHolder> {
    /**
     * Public column count for the grid this adapter fills; the adapter itself never reads it.
     */
    public final static int SPAN_COUNT = 3;

    public HotCityListAdapter(List<City> data) {
        super(R.layout.list_item_hot_grid_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, City city) {
        holder.setText(R.id.hotCityTv, city.getName());
    }
}
