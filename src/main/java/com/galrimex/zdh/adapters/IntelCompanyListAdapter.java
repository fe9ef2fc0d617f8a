/*
 * Binds Integrator records into company rows. Once the look flag is "1", the name, area and crafts
 * text turn gray and the icons switch to light variants. The case counts render as HTML with
 * styled numbers. A slanted corner badge shows either a benchmark label or a status label.
 * getState and getStateColor map the same status codes to a label and a color resource, and
 * convert picks between them using the top flag.
 */
package com.galrimex.zdh.adapters;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;

import java.util.List;

public class IntelCompanyListAdapter extends BaseQuickAdapter<Integrator, BaseViewHolder> implements LoadMoreModule {

    public IntelCompanyListAdapter(List<Integrator> data) {
        super(R.layout.list_item_intel_company, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integrator item) {
        // The text colors, set through getLookColor, and the icon variants all key off this one
        // flag, so a viewed row dims as a whole.
        boolean hasLook = "1".equals(item.getIsLook());
        holder.setText(R.id.intelNameTv, item.getCusName())
                .setTextColor(R.id.intelNameTv, getLookColor(hasLook))
                .setText(R.id.addressTv, item.getArea())
                .setVisible(R.id.jcsStateTv, !TextUtils.isEmpty(getState(item)) || "1".equals(item.getTop()))
                .setTextColor(R.id.addressTv, getLookColor(hasLook))
                .setText(R.id.scTv, "擅长：" + item.getCraftsName())
                .setTextColor(R.id.scTv, getLookColor(hasLook))
                .setBackgroundResource(R.id.scIv, hasLook ? R.mipmap.tsd_ic_intel_sc_light : R.mipmap.tsd_ic_intel_sc)
                .setBackgroundResource(R.id.addressIv, hasLook ? R.mipmap.tsd_ic_intel_address_light : R.mipmap.tsd_ic_intel_address);

        TextView dataTv = (TextView) holder.getView(R.id.dataTv);

        // A fresh handler on each bind sets the tagged numbers to dark text without touching any
        // shared handler.
        TsdTagHandler tsdTagHandler = new TsdTagHandler();
        tsdTagHandler.setTagColor(getContext().getResources().getColor(R.color.font_dark));

        StringBuffer sb = new StringBuffer();


        // The &nbsp; entities add fixed gaps that HTML would otherwise collapse. With counts 3 and
        // 5, both numbers are wrapped as tags and each is followed by its label and four spaces.
        sb.append(TsdTagHandler.createTag(item.getSuccessNum(), ""))
                .append("个成功案例&nbsp;&nbsp;&nbsp;&nbsp;")
                .append(TsdTagHandler.createTag(item.getCaseNum(), ""))
                .append("个应用案例&nbsp;&nbsp;&nbsp;&nbsp;");

        HtmlParser.setHtml(dataTv, sb.toString(), tsdTagHandler);

        SlantedTextView jcsStateTv = (SlantedTextView) holder.getView(R.id.jcsStateTv);
        boolean isTop = "1".equals(item.getTop());
        // Top takes precedence: a top item shows the top color and the benchmark text whatever its
        // status.
        jcsStateTv.setSlantedBackgroundColor(getContext().getResources().getColor(isTop ? R.color.top : getStateColor(item.getStatus())))
                .setText(isTop ? "标杆" : getState(item));
    }

    String getState(Integrator integrator) {

        // A null or empty status gives an empty label, which hides the badge unless the item is
        // top.
        if (TextUtils.isEmpty(integrator.getStatus())) return "";
        switch (integrator.getStatus()) {
            //"类型：集成商状态 ZZZ：制作中	YSH:待制作	YQR：待确认	WZB：未中标	 YQD：已签订 QTZ：洽谈中 YCJ：已成交
            case "WZB":
                return "未中标";
            case "YSH":
                return "待制作";
            case "YQR":
                return "待确认";
            case "YQD":
                return "已签订";
            case "ZZZ":
                return "制作中";
            case "QTZ":
                return "洽谈中";
            case "YCJ":
                return "已成交";
            // Codes other than the seven listed also give an empty label.
            default:
                return "";
        }
    }

    /**
     * Returns a color resource id, which convert resolves through getResources. QTZ, YCJ and YQD
     * map to green, YQR and YSH to yellow, and ZZZ to base. WZB, like unknown or empty codes,
     * falls to font_light.
     */
    int getStateColor(String state) {
        if (TextUtils.isEmpty(state)) return R.color.font_light;
        switch (state) {
            //"类型：集成商状态 ZZZ：制作中	YSH:待制作	YQR：待确认	WZB：未中标	 YQD：已签订 QTZ：洽谈中 YCJ：已成交
            case "QTZ":
            case "YCJ":
            case "YQD":
                return R.color.green;
            case "YQR":
            case "YSH":
                return R.color.yellow;
            case "ZZZ":
                return R.color.base;
            default:
                return R.color.font_light;
        }
    }


    /**
     * Viewed rows use the hint color and unviewed rows use the dark color, resolved to an actual
     * color value through getColor.
     */
    int getLookColor(boolean hasLook) {
        return getColor(hasLook ? R.color.font_hint : R.color.font_dark);
    }

    int getColor(int colorId) {
        return getContext().getResources().getColor(colorId);
    }
}
