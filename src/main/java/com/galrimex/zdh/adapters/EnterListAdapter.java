/*
 * Binds Demand records into rows with a prefixed creation time and code, plus a shelve marker when
 * the shelve flag is "1". The title is hidden when empty, and the description block is removed
 * from layout when empty. StateUtils supplies the status color and the status text, keyed by
 * status. The text also depends on whether the apply flag is "1", and it is rendered as HTML
 * through the shared tag handler.
 */
package com.galrimex.zdh.adapters;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.StateUtils;
import com.galrimex.zdh.tools.html.HtmlParser;

import java.util.List;

public class EnterListAdapter extends BaseQuickAdapter<Demand, BaseViewHolder> implements LoadMoreModule {

    public EnterListAdapter(List<Demand> data) {
        super(R.layout.list_item_enter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Demand item) {
        boolean hasApply = "1".equals(item.getIsApply());
        holder.setText(R.id.demandTitleTv, item.getTitle())
                .setVisible(R.id.demandTitleTv, !TextUtils.isEmpty(item.getTitle()))
                .setGone(R.id.xqRootLl, TextUtils.isEmpty(item.getDescription()))
                .setText(R.id.xqTv, "需求：" + item.getDescription())
                .setText(R.id.timeTv, "时间：" + item.getCreateTime())
                .setText(R.id.codeCaseTv, "编号：" + item.getCode())
                .setVisible(R.id.shelveIv, "1".equalsIgnoreCase(item.getIsShelve()))
                .setTextColor(R.id.stateTv, getContext().getResources().getColor(StateUtils.getIntegratorStateColor(item.getStatus())));
        HtmlParser.setHtml((TextView) holder.getView(R.id.stateTv), StateUtils.getIntegratorStateText(item.getStatus(), hasApply), CommonUtil.getTsdTagHandler(getContext()));

    }
}
