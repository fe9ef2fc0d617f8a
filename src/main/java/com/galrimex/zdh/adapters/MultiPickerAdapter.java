/*
 * Generic multi-select chip list. Each item's display text is the item itself when it is a String
 * and its toString() otherwise. A chip turns white-on-blue when that text is in the
 * selected-string list, and setSelectList swaps the list and redraws every row.
 */
package com.galrimex.zdh.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;

import java.util.List;

public class MultiPickerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    List<String> cacheSelectList;

    public MultiPickerAdapter(List<T> data, List<String> cacheSelectList) {
        super(R.layout.list_item_multi_filter, data);
        this.cacheSelectList = cacheSelectList;
    }

    @Override
    protected void convert(BaseViewHolder holder, T data) {
        String item;
        // Selection is matched on this display text, so a non-String item is highlighted only when
        // its toString() equals a stored selection string.
        if (data instanceof String) {
            item = (String) data;
        } else {
            item = data.toString();
        }
        holder.setText(R.id.itemTv, item)
                .setTextColor(R.id.itemTv, getContext().getResources().getColor(indexOf(item) ? R.color.white : R.color.font_dark))
                .setBackgroundResource(R.id.itemLl, indexOf(item) ? R.drawable.bg_blue_dp4 : R.drawable.bg_gray_dp4);

    }

    boolean indexOf(String name) {
        // A null or empty selection highlights nothing.
        if (null == cacheSelectList || cacheSelectList.size() == 0) return false;
        return cacheSelectList.indexOf(name) != -1;
    }

    public void setSelectList(List<String> selectList) {
        this.cacheSelectList = selectList;
        notifyDataSetChanged();
    }
}
