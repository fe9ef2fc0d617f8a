/*
 * Bottom popup that offers actions on one case: a share row plus a list of edit options built from
 * three boolean flags. The caller sets the flags, share data, case id and callback through chained
 * setters before the popup is created, because onCreate reads them once to build the views.
 * Picking an edit option dismisses the popup and hands the chosen Option to the callback, while
 * picking a share item only dismisses it.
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
import com.galrimex.zdh.views.components.PurchaseOptionView;
import com.galrimex.zdh.views.components.ShareView;

import java.util.ArrayList;
import java.util.List;

public class CaseEditDialog extends BottomPopupView {
    @BindView(R.id.dialogShareV)
    ShareView dialogShareV;
    @BindView(R.id.dialogPurchaseV)
    PurchaseOptionView dialogPurchaseV;
    ShareData shareData;
    String caseId;
    /**
     * Receives the Option picked from the purchase list; when it is null, a pick only dismisses
     * the popup.
     */
    OnCaseEditCallback onPurchaseEditCallback;
    /**
     * Read only in onCreate and initCaseEditOption, so changing them after creation does not
     * rebuild the views.
     */
    boolean isLocked,isEditable,isExamineErr;

    public CaseEditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, getRootView());
        // The share row hides only when the case is both editable and in examine error; for
        // example, editable true with examineErr false keeps it visible.
        dialogShareV.setVisibility(isEditable && isExamineErr ? View.GONE : View.VISIBLE);
        dialogShareV.setShareData(shareData);
        List<Option> list = initCaseEditOption();
        dialogPurchaseV.setOptions(list);
        // A non-editable case yields an empty list, so the whole option view is hidden.
        dialogPurchaseV.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        dialogPurchaseV.setOnItemClickListener((adapter, view, position) -> {
            // The popup is dismissed first, then the callback gets the entry of the same list
            // passed to setOptions, so the clicked positions match it.
            dismiss();
            if(onPurchaseEditCallback != null){
                onPurchaseEditCallback.onItemClick(list.get(position));
            }
        });
        dialogShareV.setOnItemClickListener((adapter, view, position) -> dismiss());
        dialogShareV.setCaseId(caseId);
    }

    /**
     * Codes 0 and 1 are added for any editable case, plus code 2 (locked) or 3 (open) unless
     * examineErr is set. For example, editable, not in error and locked gives codes 0, 1, 2, while
     * non-editable gives an empty list.
     */
    List<Option> initCaseEditOption(){
        List<Option> list = new ArrayList<>();
        if(isEditable){
            list.add(new Option("修改案例", R.mipmap.tsd_ic_purchase_edit, 0));
            list.add(new Option("删除案例", R.mipmap.tsd_ic_purchase_cancel, 1));
            if(!isExamineErr){
                // A locked case offers to become public, an open one to become secret
                list.add(new Option(isLocked ? "设为公开案例" : "设为秘密案例",
                        isLocked ? R.mipmap.tsd_case_open : R.mipmap.tsd_case_lock,
                        isLocked ? 2 : 3));
            }
        }
        return list;
    }

    @OnClick({R.id.dialogCancelTv})
    void onViewClicked(View view) {
        if (view.getId() == R.id.dialogCancelTv) {
            dismiss();
        }
    }

    public CaseEditDialog setEditable(boolean editable) {
        isEditable = editable;
        return this;
    }

    public CaseEditDialog setLocked(boolean locked) {
        isLocked = locked;
        return this;
    }

    public CaseEditDialog setExamineErr(boolean examineErr) {
        isExamineErr = examineErr;
        return this;
    }

    public CaseEditDialog setOnCaseEditCallback(OnCaseEditCallback onPurchaseEditCallback) {
        this.onPurchaseEditCallback = onPurchaseEditCallback;
        return this;
    }

    public CaseEditDialog setShareData(ShareData shareData) {
        this.shareData = shareData;
        return this;
    }

    public CaseEditDialog setCaseId(String caseId) {
        this.caseId = caseId;
        // Before onCreate the view is not bound yet, so the id is only stored and applied in
        // onCreate; after binding it is pushed straight to the share view.
        if(dialogShareV != null) dialogShareV.setCaseId(caseId);
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain dialogShareV, dialogPurchaseV and dialogCancelTv, or binding in
        // onCreate fails.
        return R.layout.dialog_purchase_edit;
    }

    public interface OnCaseEditCallback{
        void onItemClick(Option option);
    }
}
