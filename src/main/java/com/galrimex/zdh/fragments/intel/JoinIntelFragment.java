/*
 * Shows a promotional banner that mixes highlighted figures into a sentence, and opens the join
 * screen with auth set to false when the join button is tapped.
 */
package com.galrimex.zdh.fragments.intel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;

public class JoinIntelFragment extends BaseFragment {

    @BindView(R.id.adTv) TextView adTv;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_intel_join);
        // createTag wraps the two figures in the handler's tag so they are drawn in the base color
        // set below, and the br element splits the text into two lines.
        String fromHtml = TsdTagHandler.createTag("1,000家", "") + "集成商正在使用集成侠平台<br/>累计发布"
                + TsdTagHandler.createTag("50,000个", "") + "集成方案";
        TsdTagHandler tsdTagHandler = new TsdTagHandler();
        tsdTagHandler.setTagColor(getResources().getColor(R.color.base));
        HtmlParser.setHtml(adTv, fromHtml, tsdTagHandler);
    }

    @OnClick(R.id.joinTv)
    void onViewClicked(View view) {
        if (view.getId() == R.id.joinTv) {
            ARouter.getInstance()
                    .build("/tsd/intel/join")
                    .withBoolean("auth", false)
                    .navigation();
        }
    }
}
