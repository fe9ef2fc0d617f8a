/*
 * Renders an integrator's profile header and routes its taps to one IntegratorHeadListener. Views
 * are bound in onCreate; setIntegrator then fills text and shows or hides the contact and ability
 * rows by the infoShow flag. setEditable and showAdd store their flags and update views that are
 * already bound, and onCreate reapplies those flags, so the setters may be called before or after
 * binding. Taps on the edit, add and phone views, and callbacks from the embedded empty-case view,
 * all go through the listener or the call-phone dialog.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.model.ShareData;
import com.galrimex.zdh.dialogs.CaseEditDialog;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.views.CaseListEmptyView;
import com.galrimex.zdh.views.CaseSampleTipsView;
import com.galrimex.zdh.views.TsdMoreTextView;

/**
 * Implements the empty-case view's listener so that its add, edit-info and reload actions reach
 * the same IntegratorHeadListener as the header's own buttons.
 */
public class IntegratorHeadView extends BaseView implements CaseListEmptyView.OnEmptyListener {

    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.introduceTv)
    TsdMoreTextView introduceTv;
    @BindView(R.id.hyTv)
    TextView hyTv;
    @BindView(R.id.gyTv)
    TextView gyTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.lxrTv)
    TextView lxrTv;
    @BindView(R.id.editCaseTv)
    TextView editCaseTv;
    @BindView(R.id.addCaseTv)
    TextView addCaseTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    /**
     * Kept after setIntegrator, for the edit callback, the phone-tap guard and the share dialog;
     * it stays null until an integrator is set.
     */
    Integrator integrator;
    /**
     * Stored so that onCreate can apply the edit state when setEditable ran before the views were
     * bound.
     */
    boolean isEditable;
    boolean isShowCaseAdd;
    @BindView(R.id.positionTv)
    TextView positionTv;
    @BindView(R.id.areaTitleTv)
    TextView areaTitleTv;
    @BindView(R.id.contactNameLl)
    View contactNameLl;
    @BindView(R.id.contactPhoneLl)
    View contactPhoneLl;
    @BindView(R.id.contactPositionLl)
    View contactPositionLl;
    @BindView(R.id.abilityLl)
    View abilityLl;
    @BindView(R.id.abilityProjectTv)
    TextView abilityProjectTv;
    @BindView(R.id.abilityScaleTv)
    TextView abilityScaleTv;
    @BindView(R.id.abilitySRTv)
    TextView abilitySRTv;
    @BindView(R.id.caseTipsV)
    CaseSampleTipsView caseTipsV;
    @BindView(R.id.caseListEmptyV)
    CaseListEmptyView caseListEmptyV;
    @BindView(R.id.yxLl)
    View yxLl;
    @BindView(R.id.joinTipsTv)
    TextView joinTipsTv;

    public IntegratorHeadView(Context context) {
        super(context);
    }

    public IntegratorHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntegratorHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.include_integrator_head;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come first: every field below is null until this call, and the null checks
        // only guard against setters running earlier.
        ButterKnife.bind(IntegratorHeadView.this, getRootView());
        if (editCaseTv != null) {
            editCaseTv.setVisibility(isEditable ? VISIBLE : GONE);
        }
        if (addCaseTv != null) {
            addCaseTv.setVisibility(isShowCaseAdd ? VISIBLE : GONE);
        }
        if (caseTipsV != null) {
            // The sample tips show only in editable mode and only when
            // TsdCache.getCaseTipsShow(true) returns true.
            caseTipsV.setVisibility(isEditable && TsdCache.getCaseTipsShow(true) ? VISIBLE : GONE);
        }
        if (caseListEmptyV != null) {
            caseListEmptyV.setOnEmptyListener(this);
        }

    }

    /**
     * A null integrator is stored but leaves every view as it was, so the previous profile stays
     * on screen.
     */
    public IntegratorHeadView setIntegrator(Integrator integrator) {
        this.integrator = integrator;
        if (integrator == null) {
            return this;
        }
        nameTv.setText(integrator.getCusName());
        // An empty or null introduction shows a dash instead of a blank block.
        introduceTv.setTitle("").setContent(TextUtils.isEmpty(integrator.getIntroduce()) ? "——" : integrator.getIntroduce());
        hyTv.setText(integrator.getIndustryName());
        gyTv.setText(integrator.getCraftsName());
        // The constant is on the left, so a null infoShow gives false rather than an exception;
        // only the string "1" turns the full details on.
        boolean infoShow = ("1").equals(integrator.getInfoShow());
        areaTitleTv.setText(infoShow ? "企业地址" : "所在地区");
        // For example, with area "A" and address "B" the line reads "A B" when infoShow is true,
        // and only "A" otherwise.
        addressTv.setText(infoShow ? integrator.getArea() + " " + integrator.getAddress() : integrator.getArea());
        contactNameLl.setVisibility(infoShow ? VISIBLE : GONE);
        contactPhoneLl.setVisibility(infoShow ? VISIBLE : GONE);
        contactPositionLl.setVisibility(infoShow ? VISIBLE : GONE);
        abilityLl.setVisibility(infoShow ? VISIBLE : GONE);

        if (infoShow) {
            lxrTv.setText(integrator.getLinkName());
            phoneTv.setText(integrator.getPhoneNumber());
            // In edit mode the number is disabled and drawn in the dark font, so it cannot start a
            // call; outside edit mode it is tappable and uses the base color.
            phoneTv.setEnabled(!isEditable);
            phoneTv.setTextColor(getResources().getColor(isEditable ? R.color.font_dark : R.color.base));

            positionTv.setText(integrator.getPositionName());
            // Empty or null ability, scale and turnover values all become an empty string.
            abilityProjectTv.setText(TextUtils.isEmpty(integrator.getAbility()) ? "" : integrator.getAbility());
            abilityScaleTv.setText(TextUtils.isEmpty(integrator.getScale()) ? "" : integrator.getScale());
            abilitySRTv.setText(TextUtils.isEmpty(integrator.getTurnover()) ? "" : integrator.getTurnover());
        }


        return this;
    }

    /**
     * Needs onCreate to have run first, because caseListEmptyV is used without a null check.
     */
    public IntegratorHeadView setPageState(CaseListEmptyView.CaseListPageState state) {
        caseListEmptyV.setState(state);
        return this;
    }


    /**
     * Both add buttons, the header one and the one inside the empty-case view, lead to the same
     * addCase callback.
     */
    @OnClick({R.id.editCaseTv, R.id.addCaseTv, R.id.phoneTv, R.id.addEmptyCaseTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editCaseTv:
                if (listener != null) {
                    listener.edit(integrator);
                }
                break;
            case R.id.addCaseTv:
            case R.id.addEmptyCaseTv:
                if (listener != null) {
                    listener.addCase();

                }
                break;
            case R.id.phoneTv:
                // With no integrator there is no number to dial, so the tap does nothing.
                if (integrator == null) {
                    return;
                }

                // Dials whatever the phone view currently shows, not a value reread from the
                // integrator.
                DialogUtil.showCallPhone(getContext(), phoneTv.getText().toString());
                break;
        }
    }

    /**
     * Updates the edit button, the phone tap state, the tips and the join tips together, so the
     * header stays in one consistent mode.
     */
    public IntegratorHeadView setEditable(boolean editable) {
        isEditable = editable;
        if (editCaseTv != null) {
            editCaseTv.setVisibility(editable ? VISIBLE : GONE);
        }
        if (phoneTv != null) {
            phoneTv.setEnabled(!editable);
            phoneTv.setTextColor(getResources().getColor(editable ? R.color.font_dark : R.color.base));
        }
        if (caseTipsV != null) {
            caseTipsV.setVisibility(editable && TsdCache.getCaseTipsShow(true) ? VISIBLE : GONE);
        }

        if (joinTipsTv != null) {
            joinTipsTv.setVisibility(editable ? VISIBLE : GONE);
        }

        return this;
    }

    /**
     * Callbacks from the header and its empty-case view; callers set it through
     * setIntegratorListener, and every use checks it for null first.
     */
    public interface IntegratorHeadListener {
        void edit(Integrator integrator);

        void addCase();

        void editUserInfo();

        void onReload();
    }

    IntegratorHeadListener listener;

    public IntegratorHeadView setIntegratorListener(IntegratorHeadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Stores the flag as well, so onCreate applies it if the add button is not bound yet.
     */
    public IntegratorHeadView showAdd(boolean isShowCaseAdd) {
        this.isShowCaseAdd = isShowCaseAdd;
        if (addCaseTv != null) {
            addCaseTv.setVisibility(isShowCaseAdd ? VISIBLE : GONE);
        }
        return this;
    }

    /**
     * Builds ShareData from the integrator's four share fields and opens CaseEditDialog read-only
     * as an XPopup.
     */
    public void showShareDialog() {
        if (integrator == null) {
            return;
        }
        new XPopup.Builder(getContext())
                .asCustom(new CaseEditDialog(getContext())
                        .setShareData(new ShareData(integrator.getShareIcon(), integrator.getShareTitle(), integrator.getShareDesc(), integrator.getShareUrl()))
                        .setEditable(false))
                .show();
    }

    @Override
    public void addCase() {
        if (listener != null) {
            listener.addCase();
        }
    }

    /**
     * The empty view's edit-info action maps to the listener's editUserInfo.
     */
    @Override
    public void editInfo() {
        if (listener != null) {
            listener.editUserInfo();
        }
    }

    /**
     * Passes the empty view's reload request on to the listener.
     */
    @Override
    public void onReload() {
        if (listener != null) {
            listener.onReload();
        }
    }

    public Integrator getIntegrator() {
        return integrator;
    }
}
