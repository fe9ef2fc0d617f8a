/*
 * Builds a four-field form for joining an enterprise: an enterprise picker, a numeric company-code
 * input, a user-name input and a position picker, laid out inside superView. setData rebuilds the
 * fields; checkMust validates them through BaseCompView; setParams writes each field's value into
 * the request JSON under a key chosen by its CompKey. onActivityResult passes results to each
 * field and copies the code from the enterprise picker into the company-code input, so the picker
 * must come before that input in the layout.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galrimex.zdh.R;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.model.TsdComp;

import java.util.ArrayList;
import java.util.List;

public class JoinEnterpriseView extends BaseView {
    /**
     * Container found in onCreate; setData does nothing while it is null.
     */
    SuperView superView;
    /**
     * The current field views in display order; setParams and checkMust read it, and it is null
     * until setData first runs.
     */
    List<View> itemCompList;

    public JoinEnterpriseView(Context context) {
        super(context);
    }

    public JoinEnterpriseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinEnterpriseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_join_enterprise;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        superView = findViewById(R.id.superView);
    }

    public JoinEnterpriseView setData(Integrator integrator) {
        if (superView == null) {
            return this;
        }
        if (itemCompList == null) {
            itemCompList = new ArrayList<>();
        }
        // Clearing both the list and the container lets setData be called again without adding the
        // fields twice.
        itemCompList.clear();
        superView.removeAllViews();
        // A null integrator gives empty prefills for the picker, user name and position.
        itemCompList.add(
                new IntegratorCompView(getContext(), new TsdComp()
                        .setTitle("企业名称")
                        .setKey(TsdComp.CompKey.QYMC)
                        .setMust(true)
                        .setValue(integrator == null ? "" : integrator.getLinkName())
                )
        );

        // The code starts empty and accepts digits only; onActivityResult fills it from the chosen
        // enterprise.
        itemCompList.add(
                new InputCompView(getContext(), new TsdComp()
                        .setTitle("企业编码")
                        .setKey(TsdComp.CompKey.ZCM)
                        .setMust(true)
                        .setInputType(InputType.TYPE_CLASS_NUMBER)
                        .setValue("")
                )
        );

        itemCompList.add(
                new InputCompView(getContext(), new TsdComp()
                        .setTitle("用户名称")
                        .setKey(TsdComp.CompKey.LXR)
                        .setHint("请输入用户名称")
                        .setMust(true)
                        .setValue(integrator == null ? "" : integrator.getLinkName())
                )
        );

        itemCompList.add(
                new PositionCompView(getContext(), new TsdComp()
                        .setTitle("职位")
                        .setKey(TsdComp.CompKey.POSITION)
                        .setHint("请选择职位")
                        .setMust(true)
                        .setValue(integrator == null ? "" : integrator.getContactsPositionId())
                )
        );
        superView.addViews(itemCompList);
        return this;
    }


    /**
     * Delegates to BaseCompView.checkValues over the same list that setParams reads.
     */
    public boolean checkMust() {
        return BaseCompView.checkValues(itemCompList);
    }

    /**
     * The picker and position fields send an id rather than their shown text, so they are cast to
     * their own types; any key without a case here sends nothing.
     */
    public void setParams(RequestParams params) {
        for (View view : itemCompList) {
            BaseCompView compView = (BaseCompView) view;
            TsdComp.CompKey key = compView.getKey();
            switch (key) {
                case QYMC:
                    params.getJsonParams().put("inteId", ((IntegratorCompView) compView).getEnterpriseId());
                    break;
                case ZCM:
                    params.getJsonParams().put("companyCode", compView.getValue().toString());
                    break;
                case LXR:
                    params.getJsonParams().put("userName", compView.getValue().toString());
                    break;
                case POSITION:
                    params.getJsonParams().put("positionId", ((PositionCompView) compView).getPositionId());
                    break;
            }
        }
    }

    /**
     * Kept as a field and reread from the picker on each pass through the children.
     */
    private String enterpriseCode="";

    /**
     * Every result goes to every field view, whatever the request code, so each field can pick out
     * its own results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (superView == null || superView.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < superView.getChildCount(); i++) {
            View child = superView.getChildAt(i);
            if (child instanceof BaseCompView) {

                BaseCompView baseCompView = (BaseCompView) child;
                baseCompView.onActivityResult(requestCode, resultCode, data);
                // The picker's code is read in the same pass that reaches the code input, so the
                // picker must appear earlier; the input is overwritten only when the code is
                // non-empty.
                if (baseCompView instanceof IntegratorCompView) enterpriseCode = ((IntegratorCompView) baseCompView).getEnterpriseCode();
                if (baseCompView.getKey() == TsdComp.CompKey.ZCM && !TextUtils.isEmpty(enterpriseCode)) {
                    InputCompView inputCompView = (InputCompView) baseCompView;
                    inputCompView.contentEt.setText(enterpriseCode);
                }
            }
        }
    }
}
