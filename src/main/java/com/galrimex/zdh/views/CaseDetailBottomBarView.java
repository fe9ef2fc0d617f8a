/*
 * Bottom bar on a case detail page with like, share and consult actions. setData stores the case
 * and refreshes icons, counts and colours, switching to greyed variants when the case status is 2;
 * setEditable reads that state, so it should be called after setData. A like tap flips the like
 * flag and count locally before posting to the server, then broadcasts an EventBus event on
 * success or restores the saved values on failure. Share and consult taps open XPopup dialogs, and
 * all taps are ignored while no case is set or the status is 2.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.CaseNew;
import com.galrimex.zdh.data.model.ShareData;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.ConsultDemandDialog;
import com.galrimex.zdh.dialogs.PurchaseEditDialog;
import com.galrimex.zdh.views.components.BaseView;

import org.greenrobot.eventbus.EventBus;

public class CaseDetailBottomBarView extends BaseView {

    @BindView(R.id.caseOptionBottomLikeIv)
    ImageView caseOptionBottomLikeIv;
    @BindView(R.id.caseOptionBottomLikeTv)
    TextView caseOptionBottomLikeTv;

    @BindView(R.id.caseBottomShareTv)
    TextView caseBottomShareTv;
    @BindView(R.id.demandCaseShareIv)
    ImageView demandCaseShareIv;

    @BindView(R.id.consultCaseTv)
    TextView consultCaseTv;

    CaseNew aCase;

    /**
     * isExamineError is only derived in setData, while isEditable only controls whether the
     * consult button is visible.
     */
    boolean isEditable, isExamineError;

    public CaseDetailBottomBarView(Context context) {
        super(context);
    }

    public CaseDetailBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaseDetailBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ButterKnife.bind(this, getRootView());
    }

    public CaseDetailBottomBarView setData(CaseNew caseNew) {
        this.aCase = caseNew;

        if(null== aCase) return this;

        isExamineError = "2".equals(aCase.getCaseStatus());//审核失败

        // Each view is null-checked, so setData may run before binding without crashing; in that
        // case it only stores the case and its status.
        if(null!= caseOptionBottomLikeIv)
            caseOptionBottomLikeIv.setBackgroundResource(getLikeRes(aCase));

        // An empty or "0" count shows the placeholder label instead of a number; the share count
        // below works the same way.
        boolean noLike = TextUtils.isEmpty(caseNew.getLikeNum()) || "0".equalsIgnoreCase(caseNew.getLikeNum());
        if(null!= caseOptionBottomLikeTv) {
            caseOptionBottomLikeTv.setText(noLike?"点赞":caseNew.getLikeNum());
            caseOptionBottomLikeTv.setTextColor(getResources().getColor(
                    isExamineError?R.color.font_hint:R.color.font_dark));
        }

        boolean noShare = TextUtils.isEmpty(caseNew.getShareNum()) || "0".equalsIgnoreCase(caseNew.getShareNum());
        if(null!= caseBottomShareTv) {
            caseBottomShareTv.setText(noShare?"分享":caseNew.getShareNum());
            caseBottomShareTv.setTextColor(getResources().getColor(
                    isExamineError?R.color.font_hint:R.color.font_dark));
        }

        if(null!= demandCaseShareIv)
            demandCaseShareIv.setBackgroundResource(isExamineError?R.mipmap.tsd_case_examine_err_share:
                    R.mipmap.tsd_case_detail_share);

        return this;
    }

    /**
     * Picks one of four icons from the liked flag ("1" means liked) and the review-failed state.
     */
    int getLikeRes(CaseNew aCase) {
        boolean isLiked = "1".equalsIgnoreCase(aCase.getIsLike());
        if(isExamineError)
            return isLiked? R.mipmap.tsd_case_examine_err_liked : R.mipmap.tsd_case_examine_err_un_like;
        else
            return isLiked? R.mipmap.tsd_case_detail_liked_checked : R.mipmap.tsd_case_detail_like;
    }

    /**
     * isExamineError comes from the last setData, so calling this first would leave the consult
     * button visible even for a failed case.
     */
    public CaseDetailBottomBarView setEditable(boolean isEditable) {
        this.isEditable = isEditable;
        if(null!= consultCaseTv)
            consultCaseTv.setVisibility(isEditable || isExamineError? View.INVISIBLE : View.VISIBLE);//审核失败的时候也不可以咨询

        return this;
    }

    @OnClick({R.id.caseBottomLikeLl, R.id.caseBottomShareLl, R.id.consultCaseTv})
    void onViewClicked(View view) {
        if(null==aCase) return;
        if(isExamineError) return;
        int id = view.getId();
        if (id == R.id.caseBottomLikeLl) {
            postLike(aCase);
        } else if (id == R.id.caseBottomShareLl) {
            showShareDialog();
        } else if (id == R.id.consultCaseTv) {
            showConsultDialog();
        }
    }

    void showConsultDialog() {
        if(null== aCase) return;
        new XPopup.Builder(getContext()).asCustom(new ConsultDemandDialog(getContext())
                .setCaseId(aCase.getId()))
                .show();
    }

    void showShareDialog() {
        if(null== aCase) return;
        // The share dialog gets the case's share fields and id, fixed to integrator mode with
        // status YCJ.
        new XPopup.Builder(getUI()).asCustom(new PurchaseEditDialog(getUI())
                .setShareData(new ShareData(aCase.getShareIcon(), aCase.getShareTitle(), aCase.getShareDesc(), aCase.getShareUrl()))
                .setCaseId(aCase.getId()).setIntegrator(true).setStatus("YCJ"))
                .show();
    }

    BaseActivity getUI() { return ((BaseActivity)getContext()); }

    void postLike(CaseNew aCase) {
        if(null== aCase) return;

        // Captured before updateLikeUI flips the flag, so it describes the state the user is
        // leaving: status 0 is sent to unlike and 1 to like.
        boolean isLiked = "1".equalsIgnoreCase(aCase.getIsLike());

        // These copies are taken before the local update changes the case, so onNo can put them
        // back.
        String oldIsLike = aCase.getIsLike();
        String oldLikeNum = aCase.getLikeNum();

        // The UI toggles right away. A failed request restores the previous state.
        updateLikeUI(aCase);

        RequestParams params = new RequestParams("v1/case/case-like");
        params.getJsonParams().put("caseId", aCase.getId());
        params.getJsonParams().put("status", isLiked?0:1);
        getUI().postJson(params, new EasyCallback(){
            @Override
            protected void onYes(TResponse response) {
                //通知点赞状态变化
                EventBus.getDefault().post(new MessageEvent(isLiked?Conf.Event.UPDATE_CASE_UN_LIKE_NUMBER:Conf.Event.UPDATE_CASE_LIKE_NUMBER, aCase.getId()));
            }

            @Override
            protected void onNo(int status, String msg) {
                aCase.setIsLike(oldIsLike);
                aCase.setLikeNum(oldLikeNum);
                // setData redraws the bar from the restored values.
                setData(aCase);
            }
        });
    }

    void updateLikeUI(CaseNew aCase) {
        if(null== aCase) return;

        boolean isLiked = "1".equalsIgnoreCase(aCase.getIsLike());

        aCase.setIsLike(isLiked?"0":"1");

        // For example, a liked case at "5" becomes unliked at "4", an unliked one at "0" becomes
        // liked at "1", and a liked one at "0" is clamped to 0 rather than -1. A non-numeric count
        // throws NumberFormatException.
        int num = TextUtils.isEmpty(aCase.getLikeNum())?0: Integer.parseInt(aCase.getLikeNum());
        num = isLiked? --num : ++num;
        num = num>0? num : 0;
        aCase.setLikeNum(String.valueOf(num));

        setData(aCase);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_case_detail_bottom_bar;
    }
}
