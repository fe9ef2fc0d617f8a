/*
 * Shows whether a demand's apply condition is satisfied and lets the user change each unsatisfied
 * item. updateUI draws four rows (ability, scale, turnover and cases) from the condition. Each row
 * has an icon chosen by isOk and an arrow that is shown only when isOk is false. Tapping one of
 * the first three rows while it is not ok loads its options into a picker, using the cached list
 * first and then the network. Picking a value sends it to the server, sets that item's flag to "1"
 * locally, and redraws. The case row opens the case dialog screen, whose UPDATE_CASE_COUNT event
 * comes back here to recompute the case flag. Leaving the screen posts PURCHASE_DETAIL_REFRESH.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.ApplyCondition;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.response.ScaleListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.MultiPickerDialog;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyConditionActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.stateIv)
    ImageView stateIv;
    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.abilityProjectIv)
    ImageView abilityProjectIv;
    @BindView(R.id.abilityProjectTv)
    TextView abilityProjectTv;
    @BindView(R.id.abilityProjectArrowIv)
    ImageView abilityProjectArrowIv;
    @BindView(R.id.abilityGCIv)
    ImageView abilityGCIv;
    @BindView(R.id.abilityGCTv)
    TextView abilityGCTv;
    @BindView(R.id.abilityGCArrowIv)
    ImageView abilityGCArrowIv;
    @BindView(R.id.abilityYYIv)
    ImageView abilityYYIv;
    @BindView(R.id.abilityYYTv)
    TextView abilityYYTv;
    @BindView(R.id.abilityYYArrowIv)
    ImageView abilityYYArrowIv;
    @BindView(R.id.caseIv)
    ImageView caseIv;
    @BindView(R.id.caseTv)
    TextView caseTv;
    @BindView(R.id.caseArrowIv)
    ImageView caseArrowIv;
    @BindView(R.id.toApplyBtnTv)
    TextView toApplyBtnTv;

    /**
     * Injected by ARouter. onCreate skips drawing when it is null, but the click and event
     * handlers read it without a check.
     */
    @Autowired
    Demand demand;

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_condition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setLeftIcon(R.mipmap.tsd_title_close_dark);
        titleBar.setLineColor(getResources().getColor(R.color.white));
        titleBar.setOnTitleBarListener(this);
        titleBar.setTitle("");
        if (demand != null) {
            updateUI(demand.getApplyCondition());
        }
    }

    /**
     * Each row's arrow is hidden exactly when its flag is ok, and onViewClicked ignores taps on
     * those rows, so only unsatisfied rows look and act tappable.
     */
    void updateUI(ApplyCondition condition) {
        if (condition == null) {
            return;
        }
        stateIv.setBackgroundResource(condition.canApply() ? R.mipmap.tsd_apply_condition_success : R.mipmap.tsd_apply_condition_err);
        stateTv.setText(condition.canApply() ? "已达到报名条件" : "暂未达到报名条件");

        abilityProjectIv.setBackgroundResource(getIcon(condition.isOk(condition.getIsAbility())));
        abilityProjectTv.setText(TextUtils.isEmpty(condition.getAbility()) ? "" : condition.getAbility());
        abilityProjectArrowIv.setVisibility(condition.isOk(condition.getIsAbility()) ? View.GONE : View.VISIBLE);

        abilityGCIv.setBackgroundResource(getIcon(condition.isOk(condition.getIsScale())));
        abilityGCTv.setText(TextUtils.isEmpty(condition.getScale()) ? "" : condition.getScale());
        abilityGCArrowIv.setVisibility(condition.isOk(condition.getIsScale()) ? View.GONE : View.VISIBLE);

        abilityYYIv.setBackgroundResource(getIcon(condition.isOk(condition.getIsTurnover())));
        abilityYYTv.setText(TextUtils.isEmpty(condition.getTurnover()) ? "" : condition.getTurnover());
        abilityYYArrowIv.setVisibility(condition.isOk(condition.getIsTurnover()) ? View.GONE : View.VISIBLE);

        caseIv.setBackgroundResource(getIcon(condition.isOk(condition.getIsCase())));
        TsdTagHandler handler = new TsdTagHandler();
        handler.setTagColor(getResources().getColor(R.color.base));
        // The case text is rendered as HTML with the tag colour set, not as plain text.
        HtmlParser.setHtml(caseTv, condition.getCaseValue(), handler);
        caseArrowIv.setVisibility(condition.isOk(condition.getIsCase()) ? View.GONE : View.VISIBLE);

        // The apply button is shown only when canApply is true; tapping it just closes the screen
        // through onBackPressed.
        toApplyBtnTv.setVisibility(condition.canApply() ? View.VISIBLE : View.GONE);
    }

    int getIcon(boolean isOk) {
        return isOk ? R.mipmap.tsd_apply_condition_yes : R.mipmap.tsd_apply_condition_no;
    }

    @OnClick({R.id.abilityProjectLl, R.id.abilityGCLl, R.id.abilityYYLl, R.id.caseLl, R.id.caseTv, R.id.toApplyBtnTv})
    void onViewClicked(View view) {
        ApplyCondition condition = demand.getApplyCondition();
        switch (view.getId()) {
            // The three picker rows pass their current text as the preselected value. The type
            // number used here is shared by getUri, getTitle, getSubTitle, isSingle and
            // getParamsKey: 0 is ability, 1 is scale and 2 is turnover.
            case R.id.abilityProjectLl://项目承接能力
                if (condition.isOk(condition.getIsAbility())) {
                    return;
                }
                showSelectDialog(0, abilityProjectTv.getText().toString());
                break;
            case R.id.abilityGCLl:
                if (condition.isOk(condition.getIsScale())) {
                    return;
                }
                showSelectDialog(1, abilityGCTv.getText().toString());
                break;
            case R.id.abilityYYLl:
                if (condition.isOk(condition.getIsTurnover())) {
                    return;
                }
                showSelectDialog(2, abilityYYTv.getText().toString());
                break;
            case R.id.caseLl:
            case R.id.caseTv:
                showCaseUI();
                break;
            case R.id.toApplyBtnTv:
                onBackPressed();
                break;
        }
    }

    /**
     * Opens the picker for the given type; the chosen value goes straight to applyConditionEdit
     * with the same type.
     */
    void showSelectDialog(int type, String value) {
        getList(type, value, (dialog, itemValue) -> applyConditionEdit(type, itemValue));
    }

    void getList(int type, String value, MultiPickerDialog.OnMultiItemClickListener listener) {
        List<String> abilityList = TsdCache.getAbilityList(type);
        boolean listHadValue = TsdCache.isNotEmpty(abilityList);
        // show the cached list at once; the request only refreshes the cache then
        if (listHadValue) {
            showDialog(type, value, abilityList, listener);
        }
        if (!listHadValue) {
            showLoading();
        }
        post(new RequestParams(getUri(type)), new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                if (!listHadValue) {
                    hideLoading();
                }
                ScaleListResponse data = (ScaleListResponse) response;
                if (!listHadValue) {
                    showDialog(type, value, data.getData(), listener);
                }
                // The cache is overwritten on every success, so the next time the picker opens it
                // shows the latest list without waiting.
                TsdCache.setAbilityList(type, data.getData());
            }

            @Override
            protected void onNo(int code, String message) {
                if (!listHadValue) {
                    hideLoading();
                    ToastUtil.showToast(getApplicationContext(), message);
                }
            }

            @Override
            protected Class classOf() {
                return ScaleListResponse.class;
            }
        });
    }

    /**
     * Any type other than 1 or 2 falls back to the ability list.
     */
    String getUri(int type) {
        switch (type) {
            case 1:
                return "v1/integrator/scale-list-gc";
            case 2:
                return "v1/integrator/turnover-list";
            default:
                return "v1/integrator/ability-list";
        }
    }

    void showDialog(int type, String value, List<String> list, MultiPickerDialog.OnMultiItemClickListener listener) {
        MultiPickerDialog dialog = new MultiPickerDialog<String>(this)
                .setTitle(getTitle(type))
                .setSubTitle(getSubTitle(type))
                .setData(list)
                .setSingle(isSingle(type))
                .setSelectValue(value)
                .setOnMultiItemClickListener(listener);
        new XPopup.Builder(this)
                .asCustom(dialog).show();
    }

    /**
     * Only the ability picker (type 0) allows several choices; scale, turnover and unknown types
     * allow a single choice.
     */
    boolean isSingle(int type) {
        switch (type) {
            case 0:
                return false;
            case 1:
            case 2:
            default:
                return true;
        }
    }

    String getTitle(int type) {
        switch (type) {
            case 1:
                return "工程人员规模";
            case 2:
                return "年营业额";
            case 0:
                return "项目承接能力";
        }
        return "";
    }

    String getSubTitle(int type) {
        switch (type) {
            case 1:
                return "请选择本公司工程人员规模";
            case 2:
                return "请选择本公司年营业额";
            case 0:
                return "请选择本公司有能力承接的非标金额";
        }
        return "";
    }

    /**
     * The JSON key sent to the edit endpoint. An unknown type gives an empty key.
     */
    String getParamsKey(int type) {
        switch (type) {
            case 0:
                return "ability";
            case 1:
                return "scale";
            case 2:
                return "turnover";
        }
        return "";
    }

    /**
     * Does nothing when the case item is already ok. Otherwise it opens the case dialog screen
     * with the demand, and that screen reports counts back through UPDATE_CASE_COUNT.
     */
    void showCaseUI() {
        ApplyCondition applyCondition = demand.getApplyCondition();
        if (applyCondition.isOk(applyCondition.getIsCase())) {
            return;
        }
        ARouter.getInstance().build("/tsd/case/apply/dialog").withSerializable("demand", demand).navigation();
    }

    /**
     * Sends one key-value pair as JSON. The local condition changes only after success: the value
     * is stored and its flag set to "1". The screen is then redrawn and the purchase detail is
     * told to refresh. A failure changes nothing and shows a toast.
     */
    void applyConditionEdit(int type, String value) {
        showLoading();
        RequestParams params = new RequestParams("v1/integrator/integrator-apply-edit");
        params.getJsonParams().put(getParamsKey(type), value);
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                ToastUtil.showToast(getActivity(), "操作成功");
                switch (type) {
                    case 1:
                        demand.getApplyCondition().setScale(value);
                        demand.getApplyCondition().setIsScale("1");
                        break;
                    case 0:
                        demand.getApplyCondition().setAbility(value);
                        demand.getApplyCondition().setIsAbility("1");
                        break;
                    case 2:
                        demand.getApplyCondition().setTurnover(value);
                        demand.getApplyCondition().setIsTurnover("1");
                        break;
                }
                updateUI(demand.getApplyCondition());
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_REFRESH));
            }

            @Override
            protected void onNo(int code, String message) {
                hideLoading();
                ToastUtil.showToast(getActivity(), message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Every exit, including the apply button, asks the purchase detail to refresh before the
        // screen closes.
        EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_REFRESH));
        super.onBackPressed();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            case Conf.Event.UPDATE_CASE_COUNT:
                ApplyCondition applyCondition = demand.getApplyCondition();
                applyCondition.setCaseCount((String) event.getValue());
                // Both strings are parsed as integers, and parseInt throws if either one is not
                // numeric. For example, a count of "2" and a total of "1" set isCase to "1"; a
                // count of "0" sets it to "0".
                boolean enough = Integer.parseInt(applyCondition.getCaseCount()) >= Integer.parseInt(applyCondition.getCaseTotal());
                applyCondition.setIsCase(enough ? "1" : "0");
                updateUI(applyCondition);
                break;
        }
    }
}
