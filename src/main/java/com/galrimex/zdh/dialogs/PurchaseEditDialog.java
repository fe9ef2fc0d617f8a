/*
 * Bottom popup offering a share panel and a list of project actions, both chosen from a status
 * string and from whether the viewer is an integrator. Callers set the status, integrator flag,
 * share data, case id and callback through the chaining setters before showing it. onCreate binds
 * views with ButterKnife and asks StateUtils whether the share panel is visible. It then builds
 * the action list and turns a tapped action into an int code for OnPurchaseEditCallback.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Option;
import com.galrimex.zdh.data.model.ShareData;
import com.galrimex.zdh.tools.StateUtils;
import com.galrimex.zdh.views.components.PurchaseOptionView;
import com.galrimex.zdh.views.components.ShareView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名修改
 */
public class PurchaseEditDialog extends BottomPopupView {

    @BindView(R.id.dialogShareV)
    ShareView dialogShareV;
    @BindView(R.id.dialogPurchaseV)
    PurchaseOptionView dialogPurchaseV;
    String status;
    /**
     * Chooses which StateUtils checks apply: the integrator checks when true, the purchase checks
     * otherwise.
     */
    boolean isIntegrator;
    ShareData shareData;
    String caseId;
    OnPurchaseEditCallback onPurchaseEditCallback;

    public PurchaseEditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, getRootView());
        // The share panel is shown only when the status permits sharing for the current role.
        dialogShareV.setVisibility(isIntegrator ? (StateUtils.isShareableByIntegrator(status) ? View.VISIBLE : View.GONE)
                : (StateUtils.isShareableByPurchase(status) ? View.VISIBLE : View.GONE));
        dialogShareV.setShareData(shareData);
        // Kept in a local so the click handler below reads the same list that was shown.
        List<Option> options = isIntegrator ? initIntegratorState() : initPurchaseState();
        dialogPurchaseV.setOptions(options);
        // With no allowed actions, the whole action view is hidden.
        dialogPurchaseV.setVisibility(options.size() == 0 ? View.GONE : View.VISIBLE);
        dialogPurchaseV.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            int type;
            // Maps by the option's title text, so these titles must match those built in
            // initPurchaseState and initIntegratorState. For example, tapping "取消项目" gives 2,
            // while the edit or republish entry matches no case and gives 0.
            switch (options.get(position).getTitle()) {
                case "截止报名":
                    type = 1;
                    break;
                case "取消项目":
                    type = 2;
                    break;
                case "取消报名":
                    type = 3;
                    break;
                default:
                    type = 0;
            }
            if (onPurchaseEditCallback != null)
                onPurchaseEditCallback.onItemClick(type);
        });
        dialogShareV.setOnItemClickListener((adapter, view, position) -> dismiss());
        // The stored case id is applied once the view exists; setCaseId covers calls made after
        // this point.
        dialogShareV.setCaseId(caseId);
    }

    List<Option> initPurchaseState() {
        List<Option> options = new ArrayList<>();
        // Options are appended in a fixed order (edit, "截止报名", "取消项目"), each only if its
        // StateUtils check passes for the status, so zero to three entries result.
        if (StateUtils.isEditableByPurchase(status)) {
            // Status "BTG" changes only the label of this entry; its callback code is still 0.
            options.add(new Option("BTG".equals(status) ? "重新发布" : "修改内容", R.mipmap.tsd_ic_purchase_edit));
        }
        if (StateUtils.isStopApplyByPurchase(status)) {
            options.add(new Option("截止报名", R.mipmap.tsd_ic_purchase_edit));
        }
        if (StateUtils.isCancelableByPurchase(status)) {
            options.add(new Option("取消项目", R.mipmap.tsd_ic_purchase_cancel));
        }
        return options;
    }

    List<Option> initIntegratorState() {
        List<Option> options = new ArrayList<>();
        // Integrators get at most one action.
        if (StateUtils.isApplyCancelByIntegrator(status)) {
            options.add(new Option("取消报名", R.mipmap.tsd_ic_purchase_cancel));
        }
        return options;
    }

    @OnClick(R.id.dialogCancelTv)
    void onViewClicked(View view) {
        if (view.getId() == R.id.dialogCancelTv) {
            dismiss();
        }
    }

    public PurchaseEditDialog setOnPurchaseEditCallback(OnPurchaseEditCallback onPurchaseEditCallback) {
        this.onPurchaseEditCallback = onPurchaseEditCallback;
        return this;
    }

    public PurchaseEditDialog setStatus(String status) {
        this.status = status;
        return this;
    }

    public PurchaseEditDialog setIntegrator(boolean integrator) {
        isIntegrator = integrator;
        return this;
    }

    public PurchaseEditDialog setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }

    public PurchaseEditDialog setCaseId(String caseId) {
        this.caseId = caseId;
        // Before onCreate the view is still null, so the id is only stored and applied during
        // onCreate.
        if (dialogShareV != null)
            dialogShareV.setCaseId(caseId);
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_purchase_edit;
    }

    public interface OnPurchaseEditCallback {
        /**
         * state is 1 for "截止报名", 2 for "取消项目", 3 for "取消报名", and 0 for any other option.
         */
        void onItemClick(int state);
    }
}
