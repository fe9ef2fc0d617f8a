/*
 * Shows a summary card for a Case: its project name, title, up to two layout images loaded with
 * Glide, and a count caption. onCreate binds the annotated views and the click handler. setData
 * then fills them from the case and keeps the case in aCase. Tapping the name, the title or either
 * image opens the case detail route for that case. Every field write in setData is null-checked,
 * so calling it before binding only stores the case.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Case;
import com.galrimex.zdh.views.components.BaseView;

import timber.log.Timber;

public class CaseInfoView extends BaseView {
  @BindView(R.id.caseInfoNameTv)
  TextView caseInfoNameTv;
  @BindView(R.id.caseInfoSubTitleTv)
  TextView caseInfoSubTitleTv;
  @BindView(R.id.caseInfoImageLl)
  LinearLayout caseInfoImageLl;
  @BindView(R.id.caseInfoIv1)
  ImageView caseInfoIv1;
  @BindView(R.id.caseInfoImageIv2)
  ImageView caseInfoImageIv2;
  @BindView(R.id.caseInfoImageTipsTv)
  TextView caseInfoImageTipsTv;
  /**
   * Last case passed to setData; onViewClicked reads it, so it is null until data arrives.
   */
  Case aCase;

  public CaseInfoView(Context context) {
    super(context);
  }

  public CaseInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onCreate() {
    super.onCreate();

    ButterKnife.bind(this, getRootView());
  }

  /**
   * Returns this for chaining. A null case is stored and leaves the previous UI content as it was.
   */
  public CaseInfoView setData(Case aCase) {
    this.aCase = aCase;
    if (aCase == null) {
      return this;
    }

    if (caseInfoNameTv != null) {
      caseInfoNameTv.setText(aCase.getProjectName());
    }
    if (caseInfoSubTitleTv != null) {
      caseInfoSubTitleTv.setText(aCase.getTitle());
    }
    // A null list and an empty list both count as absent.
    boolean hasVideo = !(aCase.getVideo() == null || aCase.getVideo().size() == 0);
    boolean hasImage = ! (aCase.getImg() == null || aCase.getImg().size() == 0);
    
    // The image row is shown only when the case has both videos and images
    if (caseInfoImageLl != null) {
      caseInfoImageLl.setVisibility(hasVideo && hasImage ? View.VISIBLE : View.GONE);
    }

    // Example: three images give 3, so both image views become visible below, loading entries 0
    // and 1, and the caption reads "等3张方案布局图". No images give 0, which hides both views and the
    // caption.
    int imgMaxCount = hasImage ? aCase.getImg().size() : 0;
    Timber.i("imgMaxCount=" + imgMaxCount);
    if (caseInfoIv1 != null) {
      caseInfoIv1.setVisibility(imgMaxCount > 0 ? VISIBLE : GONE);
      // Visibility was just set from imgMaxCount, so this check ensures the list has at least one
      // entry before get(0). The placeholder also serves as the error image.
      if (caseInfoIv1.getVisibility() == VISIBLE) {
        Glide.with(getContext())
            .load(aCase.getImg().get(0))
            .placeholder(R.drawable.tsd_img_placeholder)
            .error(R.drawable.tsd_img_placeholder)
            .into(caseInfoIv1);
      }
    }
    if (caseInfoImageIv2 != null) {
      caseInfoImageIv2.setVisibility(imgMaxCount > 1 ? VISIBLE : GONE);
      Timber.i("caseInfoIv2=" + caseInfoImageIv2.getVisibility());
      // Likewise ensures at least two entries before get(1); with exactly one image, only the
      // first view is loaded.
      if (caseInfoImageIv2.getVisibility() == VISIBLE) {
        Glide.with(getContext())
            .load(aCase.getImg().get(1))
            .placeholder(R.drawable.tsd_img_placeholder)
            .error(R.drawable.tsd_img_placeholder)
            .into(caseInfoImageIv2);
      }
    }
    if (caseInfoImageTipsTv != null) {
      caseInfoImageTipsTv.setVisibility(imgMaxCount != 0 ? VISIBLE : GONE);
      // The "等" prefix is added whenever the count is at least one, which covers every case where
      // the caption is visible. At zero the text is "0张方案布局图", but the caption is hidden.
      caseInfoImageTipsTv.setText((imgMaxCount >= 1 ? "等" : "") + imgMaxCount + "张方案布局图");
    }

    return this;
  }

  @Override
  protected int getCompLayoutId() {
    return R.layout.view_case_info;
  }

  /**
   * Opens the detail route read-only by passing isEditable false with the case id. With no case
   * set, the click does nothing.
   */
  @OnClick({R.id.caseInfoIv1, R.id.caseInfoImageIv2, R.id.caseInfoNameTv, R.id.caseInfoSubTitleTv})
  void onViewClicked(View view) {
    if (aCase == null) {
      return;
    }

    ARouter.getInstance()
        .build("/tsd/integrator/case/detail")
        .withString("caseId", aCase.getId())
        .withBoolean("isEditable", false)
        .navigation();
  }

}
