/*
 * Renders demand rows for a home list. Each row has a title and time, and then either a shelved
 * label or an HTML-styled state text. Tapping the state text opens the purchase-detail route with
 * the demand's projectId.
 */
package com.galrimex.zdh.adapters;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.tools.StateUtils;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;

import java.util.List;

public class PurchaseHomeListAdapter extends BaseQuickAdapter<Demand, BaseViewHolder> {
    public PurchaseHomeListAdapter(List<Demand> data) {
        super(R.layout.list_item_purchase_home, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder indexHolder, Demand demand) {
        // Only "1" counts as shelved; null or any other value means not shelved. The shelved label
        // and the state text are never shown together.
        boolean isShelve = "1".equals(demand.getIsShelve());
        indexHolder.setText(R.id.bmTitleTv, demand.getTitle())
                .setText(R.id.bmTimeTv, demand.getTimeTran())
                .setGone(R.id.bmShelveTv, !isShelve)
                .setGone(R.id.bmStateTv, isShelve);

        TextView bmStateTv = indexHolder.getView(R.id.bmStateTv);
        // A new tag handler is made on each bind and coloured yellow. Tagged parts of the state
        // text from StateUtils are drawn in that colour.
        TsdTagHandler tsdTagHandler = new TsdTagHandler();
        tsdTagHandler.setTagColor(getContext().getResources().getColor(R.color.yellow));
        HtmlParser.setHtml(bmStateTv, StateUtils.getPurchaseStateText(demand.getStatus(), demand.getMatchNum()), tsdTagHandler);
        // The listener is set again on every bind, so a recycled row always opens the project of
        // the demand it now shows.
        bmStateTv.setOnClickListener(view ->
                ARouter.getInstance().build("/tsd/purchase/detail").withString("projectId", demand.getProjectId()).navigation());
    }
}
