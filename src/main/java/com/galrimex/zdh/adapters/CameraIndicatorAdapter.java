/*
 * Builds indicator rows from a list of strings, but convert binds nothing, so each row shows only
 * the list_camera_indicator layout and the list sets only how many rows there are.
 */
package com.galrimex.zdh.adapters;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;

import java.util.List;

public class CameraIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CameraIndicatorAdapter(@Nullable List<String> data) {
        super(R.layout.list_camera_indicator, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

    }
}
