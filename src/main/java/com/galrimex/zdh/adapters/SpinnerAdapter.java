/*
 * Supplies Spinner rows for DataDictModel subtypes from a single item layout. Both the closed view
 * and the dropdown rows show getName. In the dropdown, items whose isSelected is true get the base
 * background with white text. The constructor takes no list, so items must be added through
 * ArrayAdapter's add methods.
 */
package com.galrimex.zdh.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.DataDictModel;

public class SpinnerAdapter<T extends DataDictModel> extends ArrayAdapter<T> {

    public SpinnerAdapter(Context context) {
        super(context, R.layout.list_item_spinner);
    }

    // 显示在屏幕上的view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        // A recycled row is reused as is. A layout is inflated only when none is given.
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_item_spinner, parent, false);
        }
        TextView dicTv = convertView.findViewById(R.id.spinner_item);
        // getItem must return an item for this position, otherwise getName throws.
        dicTv.setText(item.getName());

        return convertView;
    }

    // 下拉后的view
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);

        if (null == convertView) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_item_spinner, parent, false);
        }
        TextView dicTv = convertView.findViewById(R.id.spinner_item);
        // Both colours are set in every case, so a recycled row never keeps an earlier row's
        // highlight.
        dicTv.setBackgroundColor(getContext().getResources().getColor(item.isSelected() ? R.color.base : R.color.white));
        dicTv.setTextColor(getContext().getResources().getColor(item.isSelected() ? R.color.white : R.color.gray_9a));
        dicTv.setText(item.getName());

        return convertView;
    }
}
