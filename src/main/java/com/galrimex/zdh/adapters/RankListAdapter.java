/*
 * Binds ranking rows with name, publish totals, intent count, an avatar loaded by Glide and the
 * rank. Ranks "1" to "3" show a medal image; all other ranks show the rank number as text. The
 * current user's row is labelled "我自己" instead of their name.
 */
package com.galrimex.zdh.adapters;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.RankUser;

import java.util.List;

public class RankListAdapter extends BaseQuickAdapter<RankUser, BaseViewHolder> implements LoadMoreModule {
    public RankListAdapter(@Nullable List<RankUser> data) {
        super(R.layout.list_item_rank, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RankUser rankUser) {
        // isSelf counts only when it is "1", ignoring case.
        boolean isSelf = "1".equalsIgnoreCase(rankUser.getIsSelf());
        boolean isTop = isTop(rankUser);
        holder.setText(R.id.nameTv, isSelf ? "我自己" : rankUser.getLabelUserName())
                .setText(R.id.totalDemandsTv, "累计发布" + rankUser.getSumCount() + "个商机")
                .setText(R.id.yxNumTv, rankUser.getYxCount() + "个")
                .setVisible(R.id.positionIv, isTop)
                .setImageResource(R.id.positionIv, getRankRes(rankUser.getRankNum()))
                .setVisible(R.id.positionTv, !isTop)
                .setText(R.id.positionTv, rankUser.getRankNum());
        ImageView imageView = holder.getView(R.id.headIv);
        Glide.with(getContext())
                .load(rankUser.getUserPhoto())
                .placeholder(R.mipmap.tsd_avatar_default)
                .error(R.mipmap.tsd_avatar_default)
                .into(imageView);
    }

    /**
     * Ranks are compared as strings, so "01" or " 1" is not treated as top three.
     */
    boolean isTop(RankUser rankUser) {
        return "1".equalsIgnoreCase(rankUser.getRankNum()) ||
                "2".equalsIgnoreCase(rankUser.getRankNum()) ||
                "3".equalsIgnoreCase(rankUser.getRankNum());
    }

    @DrawableRes
    int getRankRes(String rank) {
        // rank must not be null: switching on a null String throws NullPointerException. This runs
        // on every row, not only top ones.
        switch (rank) {
            case "1":
                return R.mipmap.tsd_rank_first;
            case "2":
                return R.mipmap.tsd_rank_second;
            case "3":
                return R.mipmap.tsd_rank_three;
        }
        // Any rank other than "1" to "3" falls back to the first-place medal.
        return R.mipmap.tsd_rank_first;
    }
}
