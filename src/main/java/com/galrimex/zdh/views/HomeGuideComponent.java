/*
 * Supplies the popup content for one guide overlay step. It inflates a guide layout, fills its
 * message and button text according to the integrator flag, and returns fixed placement values to
 * the guide library.
 */
package com.galrimex.zdh.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.galrimex.zdh.R;

public class HomeGuideComponent implements Component {

    private boolean isIntegrator;

    public HomeGuideComponent(boolean isIntegrator){
        this.isIntegrator = isIntegrator;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_home_guide_purchase, null);
        TextView guideContentTv = layout.findViewById(R.id.guideContentTv);
        // Each lookup is null-checked, so a layout lacking either text view still shows without
        // crashing. Integrator mode gets the closing button label, and the other mode gets a
        // next-step label.
        if (guideContentTv != null){
            guideContentTv.setText(isIntegrator?"我是集成商，你可以在该模块查找项目商机":
                    "我是需求方/经纪人，你可以在该模块发布商机、找集成商");
        }
        TextView guideOkTv = layout.findViewById(R.id.guideOkTv);
        if (guideOkTv != null){
            guideOkTv.setText(isIntegrator?"我知道了":"下一步");
        }
        return layout;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
