/*
 * Renders data-dictionary items as filter chips. A chip is drawn white-on-blue when the cached
 * selection list holds an item with the same name, and dark-on-gray otherwise. The selection list
 * is kept by reference, and replacing it through setSelectList redraws every row.
 */
package com.galrimex.zdh.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.DataDictModel;

import java.util.List;

public class DataDictAdapter<T extends DataDictModel> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Matching is by name, not by object, so a selected item that comes from another list instance
     * still highlights.
     */
    List<T> cacheSelectList;

    public DataDictAdapter(List<T> data, List<T> cacheSelectList) {
        super(R.layout.list_item_multi_filter, data);
        this.cacheSelectList = cacheSelectList;
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        holder.setText(R.id.itemTv, item.getName())
                .setTextColor(R.id.itemTv, getContext().getResources().getColor(hasSelected(item.getName()) ? R.color.white : R.color.font_dark))
                .setBackgroundResource(R.id.itemLl, hasSelected(item.getName()) ? R.drawable.bg_blue_dp4 : R.drawable.bg_gray_dp4);

    }

    boolean hasSelected(String name) {
        // A null or empty selection list means nothing is selected.
        if (null == cacheSelectList || cacheSelectList.size() == 0) return false;
        for (T item : cacheSelectList) {
            if (item.getName().equals(name)) return true;
        }
        return false;
    }

    public void setSelectList(List<T> selectList) {
        this.cacheSelectList = selectList;
        notifyDataSetChanged();
    }
}
