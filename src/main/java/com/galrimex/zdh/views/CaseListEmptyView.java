/*
 * Placeholder panel for a case list. It shows one of several layers (loading, empty, own-empty,
 * info prompt, network error, server error) according to a CaseListPageState. Callers set the
 * state with setState and register an OnEmptyListener. Buttons inside the layers report back
 * through that listener as edit-info, add-case or reload requests, and both error layers share the
 * same reload callback.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.BaseView;

public class CaseListEmptyView extends BaseView {
  @BindView(R.id.loadingV)
  View loadingV;
  @BindView(R.id.emptyLl)
  View emptyLl;
  @BindView(R.id.caseEmptyLl)
  View caseEmptyLl;
  @BindView(R.id.infoEnabledV)
  View infoEnabledV;
  @BindView(R.id.netErrV)
  View netErrV;
  @BindView(R.id.serviceErrV)
  View serviceErrV;
  /**
   * Optional; while it is null, button taps are ignored.
   */
  OnEmptyListener onEmptyListener;

  public CaseListEmptyView(Context context) {
    super(context);
  }

  public CaseListEmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CaseListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onCreate() {
    super.onCreate();

    ButterKnife.bind(this, getRootView());
  }

  /**
   * Passes true to setVisible only for the child that matches pageState and false for the rest.
   * Example: ERR_NET makes the panel visible with only netErrV flagged, while NONE hides the panel
   * itself and flags no child.
   */
  public CaseListEmptyView setState(CaseListPageState pageState) {
    // A null state is not NONE, so the panel becomes visible with every layer flagged hidden.
    setVisibility(CaseListPageState.NONE == pageState  ? View.GONE : View.VISIBLE);
    setVisible(loadingV, pageState == CaseListPageState.LOADING);
    setVisible(emptyLl, pageState == CaseListPageState.EMPTY);
    setVisible(caseEmptyLl, pageState == CaseListPageState.SELF_EMPTY);
    setVisible(infoEnabledV, pageState == CaseListPageState.INFO);
    setVisible(netErrV, pageState == CaseListPageState.ERR_NET);
    setVisible(serviceErrV, pageState == CaseListPageState.ERR_API);

    return this;
  }

  @Override
  protected int getCompLayoutId() {
    return R.layout.view_case_list_empty;
  }

  @OnClick({R.id.completeInfoTv, R.id.addEmptyCaseTv, R.id.netReloadTv, R.id.serviceReloadTv})
  void onViewClicked(View view) {
    // Ids without a case here fall through and do nothing.
    switch (view.getId()) {
      case R.id.completeInfoTv:
        if (null != onEmptyListener) onEmptyListener.editInfo();
        break;
      case R.id.addEmptyCaseTv:
        if (null != onEmptyListener) onEmptyListener.addCase();
        break;
      // Network and server errors share one reload action, so the listener cannot tell which
      // button was tapped.
      case R.id.serviceReloadTv:
      case R.id.netReloadTv:
        if (null != onEmptyListener) onEmptyListener.onReload();
        break;
    }
  }

  public CaseListEmptyView setOnEmptyListener(OnEmptyListener onEmptyListener) {
    this.onEmptyListener = onEmptyListener;
    return this;
  }

  public interface OnEmptyListener {
    void editInfo();
    void addCase();
    void onReload();
  }

  /**
   * EMPTY drives emptyLl, SELF_EMPTY drives caseEmptyLl and INFO drives infoEnabledV.
   */
  public enum CaseListPageState {
    NONE, LOADING, EMPTY, SELF_EMPTY, INFO, ERR_NET, ERR_API;
  }
}
