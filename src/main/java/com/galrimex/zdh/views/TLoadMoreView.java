/*
 * Load-more footer for BaseQuickAdapter lists. It inflates view_load_more and maps each load state
 * to one of the layout's child views. On each bind it sets the end text and icon. setHideEnd(true)
 * keeps the end view gone even in the end state.
 */
package com.galrimex.zdh.views;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;

/**
 * 列表加载更多的底部：加载中、点击重试，以及到底时的文字（可带图标，可整体隐藏）。
 */
public class TLoadMoreView extends BaseLoadMoreView {
    private final String endText;
    private final boolean showEndIcon;
    /**
     * Read on every convert, so a change applies from the next bind.
     */
    private boolean hideEnd;

    public TLoadMoreView(String endText) {
        this(endText, false);
    }

    public TLoadMoreView(String endText, boolean showEndIcon) {
        this.endText = endText;
        this.showEndIcon = showEndIcon;
    }

    public void setHideEnd(boolean hideEnd) {
        this.hideEnd = hideEnd;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.loadingLl);
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.loadCompleteV);
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.loadEndLl);
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.loadFailTv);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, int position, @NonNull LoadMoreStatus status) {
        // The base convert first shows the view for the current status. The lines below must run
        // after it, or it would show the end view again after it was hidden.
        super.convert(holder, position, status);
        // A null or empty endText hides the text view. For example, new TLoadMoreView("", true)
        // shows only the icon, and new TLoadMoreView("") shows an empty end area.
        holder.setText(R.id.loadEndTv, endText == null ? "" : endText)
                .setGone(R.id.loadEndTv, TextUtils.isEmpty(endText))
                .setGone(R.id.loadEndIv, !showEndIcon);
        if (hideEnd) {
            getLoadEndView(holder).setVisibility(View.GONE);
        }
    }
}
