/*
 * Binds Demand records into list rows showing the title, a prefixed description, the converted
 * time, the area and the status mark. The defaultIv image shows only when the file flag equals
 * "1". LoadMoreModule lets the library attach its paging footer.
 */
package com.galrimex.zdh.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.tools.html.TsdTagHandler;

import java.util.List;

public class DemandListAdapter extends BaseQuickAdapter<Demand, BaseViewHolder> implements LoadMoreModule {

    public DemandListAdapter(List<Demand> data) {
        super(R.layout.list_item_demand, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Demand item) {
        holder.setText(R.id.titleTv, item.getTitle())
                .setText(R.id.xqTv, "需求：" + item.getDescription())
                .setText(R.id.timeTv, item.getTimeTran())
                .setText(R.id.addressTv, item.getArea())
                .setVisible(R.id.defaultIv, "1".equals(item.getIsExistFile()))
                .setText(R.id.bmTv, item.getStatusMark());
    }

    /**
     * Wraps the apply count in a TsdTagHandler tag so that HTML rendering can style the number
     * apart from the surrounding text.
     */
    String getBMString(Demand demand) {
        return "已报名 " + TsdTagHandler.createTag(demand.getApplyNum(), "") + " 条";
    }

    /**
     * Joins the industry and crafts names with " | " and turns every comma in the crafts list into
     * an ideographic comma, so "A,B" becomes "A、B". The crafts name must be non-null.
     */
    String createTitle(Demand demand) {
        return demand.getIndustryName() + " | " + demand.getCraftsName().replace(",", "、");
    }

}
