/*
 * Binds Case items into list cells. It picks a cover URL and loads it with Glide, then works out
 * locked, in-review and add states from the item's fields to decide which overlays, counts and
 * label colours show.
 */
package com.galrimex.zdh.adapters;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Case;

import java.util.List;

public class CaseListAdapter extends BaseQuickAdapter<Case, BaseViewHolder> implements LoadMoreModule {

    public CaseListAdapter(@Nullable List<Case> data) {
        super(R.layout.list_item_case, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Case item) {
        ImageView imgIv = helper.getView(R.id.imgIv);
        List<String> wmkImgs = item.getWmkImg();
        List<String> videoUrls = item.getVideo();

        // The cover is the first watermarked image, but the first video URL replaces it whenever
        // the video list is non-empty. For example, one image and one video give the video URL
        // with hasVideo true.
        boolean hasVideo = false;
        String imgUrl = "";
        if (wmkImgs != null && wmkImgs.size() != 0) {
            imgUrl = wmkImgs.get(0);
        }
        if (videoUrls != null && videoUrls.size() != 0) {
            hasVideo = true;
            imgUrl = videoUrls.get(0);
        }
        ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(imgUrl).error(R.mipmap.tsd_img_default))
                .placeholder(R.mipmap.tsd_img_default)).into(imgIv);

        // An isOpen value of "1" means locked and a caseStatus of "2" means under review. Because
        // equals is called on the literal, null or any other value counts as neither.
        boolean isLocked = "1".equals(item.getIsOpen());
        boolean isExamine = "2".equals(item.getCaseStatus());

        // The play icon shows only for video cases that are not under review, and the view count
        // is hidden for locked, in-review or add cells.
        helper.setGone(R.id.playIv, !hasVideo || isExamine)
                .setGone(R.id.addCaseLl, !item.isAdd())
                .setVisible(R.id.lockFrameIv, isLocked || isExamine)
                .setVisible(R.id.lockIconIv, isLocked)
                .setText(R.id.viewNumTv, item.getViewNum())
                .setGone(R.id.viewNumTv, isLocked || isExamine || item.isAdd())
                .setGone(R.id.caseExamineLl, !isExamine)
                .setText(R.id.nameTv, item.getProjectName())
                .setTextColor(R.id.nameTv, getContext().getResources().getColor(isLocked ? R.color.font_hint : R.color.font_dark));

    }
}
