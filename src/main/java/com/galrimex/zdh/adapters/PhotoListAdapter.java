/*
 * Loads each string with Glide as an image source into its row, using one placeholder drawable
 * both while loading and on failure. The isVideo flag is fixed at construction and applies to
 * every row, either showing the play overlay on all of them or removing it from all.
 */
package com.galrimex.zdh.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;

import java.util.List;

public class PhotoListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    boolean isVideo;

    public PhotoListAdapter(List<String> data, boolean isVideo) {
        super(R.layout.list_item_photo, data);
        this.isVideo = isVideo;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView iv = holder.getView(R.id.imgIv);
        holder.setGone(R.id.playIv, !isVideo);
        Glide.with(getContext()).load(item)
                .placeholder(R.drawable.tsd_img_placeholder)
                .error(R.drawable.tsd_img_placeholder)
                .into(iv);
    }
}
