/*
 * Binds demand rows for a purchase list that can load more pages. A row shows the title, a consult
 * tag, a description block, the time, the code, a shelved icon, and a status text whose colour and
 * HTML text both come from StateUtils.
 */
package com.galrimex.zdh.adapters;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.StateUtils;
import com.galrimex.zdh.tools.html.HtmlParser;

import java.util.List;

public class PurchaseListAdapter extends BaseQuickAdapter<Demand, BaseViewHolder> implements LoadMoreModule {
    public PurchaseListAdapter(@Nullable List<Demand> data) {
        super(R.layout.list_item_purchase, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Demand demand) {
        // setVisible(false) makes a view INVISIBLE and keeps its space, while setGone removes it.
        // An empty title therefore leaves a blank line, but an empty description removes the whole
        // row, so "需求：" never shows alone. The consult tag appears only when source is "1".
        holder.setText(R.id.demandTitleTv, demand.getTitle())
                .setVisible(R.id.demandTitleTv, !TextUtils.isEmpty(demand.getTitle()))
                .setGone(R.id.consultCaseTagTv, !"1".equals(demand.getSource()))
                .setGone(R.id.xqRootLl, TextUtils.isEmpty(demand.getDescription()))
                .setText(R.id.xqTv, "需求：" + demand.getDescription())
                .setText(R.id.timeTv, "时间：" + demand.getCreateTime())
                .setText(R.id.codeCaseTv, "编号：" + demand.getCode())
                .setVisible(R.id.shelveIv, "1".equals(demand.getIsShelve()))
                .setTextColor(R.id.stateTv, getContext().getResources().getColor(StateUtils.getPurchaseStateColor(demand.getStatus())));
        // The text colour is set from the status first. The HTML text then uses CommonUtil's tag
        // handler to style the tagged parts.
        TextView stateTv = holder.getView(R.id.stateTv);
        HtmlParser.setHtml(stateTv, StateUtils.getPurchaseStateText(demand.getStatus(), demand.getMatchNum()),
                CommonUtil.getTsdTagHandler(getContext()));
    }
}
