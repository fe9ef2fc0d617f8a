/*
 * Action row for a case: a like toggle with count, share, and consult. setData paints the like
 * icon, like count and share count from the case. A tap on the like area calls postLike, which
 * flips the like locally through updateLikeUI, sends the new status to the server and restores the
 * previous values if the request fails. Liking and consulting require login and otherwise open the
 * login route, while sharing does not check login. Counts are kept as strings on the Case and
 * changed in place, so every holder of that same Case object sees the update.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Case;
import com.galrimex.zdh.data.model.ShareData;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.ConsultDemandDialog;
import com.galrimex.zdh.dialogs.PurchaseEditDialog;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.views.components.BaseView;

public class CaseOptionView extends BaseView {
  @BindView(R.id.caseOptionLikeIv)
  ImageView caseOptionLikeIv;
  @BindView(R.id.caseOptionLikeTv)
  TextView caseOptionLikeTv;
  @BindView(R.id.caseShareTv)
  TextView caseShareTv;
  /**
   * Case shown by the last setData. Consult and share do nothing while it is null, and postLike
   * receives it as its argument.
   */
  Case aCase;

  public CaseOptionView(Context context) {
    super(context);
  }

  public CaseOptionView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CaseOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onCreate() {
    super.onCreate();

    ButterKnife.bind(this, getRootView());
  }

  @Override
  protected int getCompLayoutId() {
    return R.layout.view_case_option;
  }

  @OnClick({R.id.consultDemandBtnLl, R.id.caseOptionLikeLl, R.id.caseOptionShareLl})
  void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.caseOptionLikeLl:
        // The field is passed in, so the same object is later mutated and repainted.
        postLike(aCase);
        break;
      case R.id.caseOptionShareLl:
        showShareDialog();
        break;
      case R.id.consultDemandBtnLl:
        showConsultDialog();
        break;
    }
  }

  void showConsultDialog() {
    if (aCase == null) {
      return;
    }
    // With no user logged in, the login route opens instead of the dialog; otherwise the dialog
    // receives only the case id.
    if (!TsdCache.isLogin()) {
      ARouter.getInstance()
          .build("/tsd/login")
          .navigation();
      return;
    }

    new XPopup.Builder(getContext())
        .asCustom(new ConsultDemandDialog(getContext()).setCaseId(aCase.getId()))
        .show();
  }

  /**
   * Returns this for chaining. A null case is stored and leaves the icons and counts as they were.
   */
  public CaseOptionView setData(Case aCase) {
    this.aCase = aCase;
    if (aCase == null) {
      return this;
    }
    
    // Only the string "1", ignoring case, means liked; null or anything else shows the unliked
    // icon.
    boolean hasLiked = "1".equalsIgnoreCase(aCase.getIsLike());
    if (caseOptionLikeIv != null) {
      caseOptionLikeIv.setBackgroundResource(hasLiked ? R.mipmap.tsd_case_like_checked : R.mipmap.tsd_case_like);
    }

    // Empty, null or "0" counts show a label instead of a number. For example, "0" likes shows
    // "点赞" and "12" shows "12".
    boolean noLike = TextUtils.isEmpty(aCase.getLikeNum()) || "0".equalsIgnoreCase(aCase.getLikeNum());
    if (caseOptionLikeTv != null) {
      caseOptionLikeTv.setText(noLike ? "点赞" : aCase.getLikeNum());
    }

    boolean noShare = TextUtils.isEmpty(aCase.getShareNum()) || "0".equalsIgnoreCase(aCase.getShareNum());
    if (caseShareTv != null) {
      caseShareTv.setText(noShare ? "分享" : aCase.getShareNum());
    }
    
    return this;
  }

  /**
   * Throws ClassCastException when the view's context is not a BaseActivity; like and share both
   * depend on it.
   */
  BaseActivity getUI() {
    return (BaseActivity) getContext();
  }

  void updateLikeUI(Case aCase) {
    if (aCase == null) {
      return;
    }
    boolean hasLiked = "1".equalsIgnoreCase(aCase.getIsLike());
    aCase.setIsLike(hasLiked ? "0" : "1");

    // Integer.parseInt throws NumberFormatException for a non-numeric count, and nothing here
    // catches it.
    int num = TextUtils.isEmpty(aCase.getLikeNum()) ? 0 : Integer.parseInt(aCase.getLikeNum());
    int afterLike = hasLiked ? num -1 : num + 1;
    // Example: liked with "5" becomes "0" and "4", and not liked with "" becomes "1" and "1".
    // Liked with "0" would go to -1 and is clamped to "0".
    aCase.setLikeNum(String.valueOf(afterLike > 0 ? afterLike : 0));
    setData(aCase);
  }

  /**
   * Works on the passed object, not on the aCase field, and repaints through setData, which also
   * stores it as aCase.
   */
  public void postLike(Case aCase) {
    if (aCase == null) {
      return;
    }
    if (!TsdCache.isLogin()) {
      ARouter.getInstance()
          .build("/tsd/login")
          .navigation();
      return;
    }

    // Read before updateLikeUI flips isLike, so the status sent is the new state: 1 when liking
    // and 0 when unliking.
    boolean hasLiked = "1".equalsIgnoreCase(aCase.getIsLike());

    // The snapshot is taken before the change so that onNo can put both values back exactly,
    // including null.
    String oldIsLike = aCase.getIsLike();
    String oldLikeNum = aCase.getLikeNum();

    // The UI changes before the request. A failed request restores the previous state.
    updateLikeUI(aCase);

    RequestParams params = new RequestParams("v1/case/case-like");
    params.getJsonParams().put("caseId", aCase.getId());
    params.getJsonParams().put("status", hasLiked ? 0 : 1);
    // onYes does nothing because the UI already shows the new state.
    getUI().postJson(params, new EasyCallback() {
      @Override
      protected void onYes(TResponse tResponse) {
      }

      // On failure both values are restored and setData repaints the row.
      @Override
      protected void onNo(int errCode, String errMsg) {
        aCase.setIsLike(oldIsLike);
        aCase.setLikeNum(oldLikeNum);
        setData(aCase);
      }
    });
  }


  /**
   * Opens a dialog with the case's share icon, title, description and url plus its id. Unlike like
   * and consult, it does not require login.
   */
  void showShareDialog() {
    if (aCase == null) {
      return;
    }

    new XPopup.Builder(getUI()).asCustom(
        new PurchaseEditDialog(getUI())
            .setShareData(new ShareData(aCase.getShareIcon(), aCase.getShareTitle(), aCase.getShareDesc(), aCase.getShareUrl()))
            .setCaseId(aCase.getId())
            .setIntegrator(true)
            .setStatus("YCJ")
    ).show();
  }
}
