/*
 * Binds the views of a PurchaseDetailFragment layout to the fragment's fields and wires three
 * listeners, using ButterKnife's Unbinder contract so the bindings can be released. The
 * constructor looks up each view by resource id inside the given source view and assigns it
 * directly to the target's package-visible fields. Two clickable views send taps to the fragment's
 * onViewClicked, and one sends long presses to onLongClicked. Those three views are also kept in
 * this object's own fields, so unbind can detach their listeners after it nulls every fragment
 * field. The constructor must run before unbind, and unbind may run only once.
 */
package com.galrimex.zdh.fragments.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;
import com.galrimex.zdh.views.CaseSampleTipsView;
import com.galrimex.zdh.views.DemandTopBarView;
import com.galrimex.zdh.views.ShelveDemandBottomBar;
import com.galrimex.zdh.views.components.DemandBottomBar;
import com.galrimex.zdh.views.components.PurchaseProgressView;
import com.galrimex.zdh.views.components.ShareView;

public class PurchaseDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it, and unbind clears it first; unbind then
   * uses its null state to reject a second call.
   */
  private PurchaseDetailFragment target;

  /**
   * Kept only so unbind can remove this view's click listener, which captures the fragment. The
   * fragment's own shareTagTv field is nulled separately.
   */
  private View shareTagView;

  /**
   * Kept only so unbind can remove the long-click listener on proNumberTv.
   */
  private View proNumberView;

  /**
   * Kept only so unbind can remove the click listener on cooperationLl.
   */
  private View cooperationView;

  /**
   * Each lookup requires its id to exist under source and, where a class is given, to be that
   * type. Otherwise ButterKnife's Utils throws IllegalStateException with the quoted field
   * description, so the layout and the fragment's fields must stay in step.
   */
  public PurchaseDetailFragment_ViewBinding(final PurchaseDetailFragment target, View source) {
    this.target = target;

    // Reused holder for each view that also gets a listener: it is fetched untyped, cast for the
    // field, stored for unbind and then given its listener.
    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.hyTv = Utils.findRequiredViewAsType(source, R.id.hyTv, "field 'hyTv'", TextView.class);
    target.gyTv = Utils.findRequiredViewAsType(source, R.id.gyTv, "field 'gyTv'", TextView.class);
    target.bmDateTv = Utils.findRequiredViewAsType(source, R.id.bmDateTv, "field 'bmDateTv'", TextView.class);
    target.jhDateTv = Utils.findRequiredViewAsType(source, R.id.jhDateTv, "field 'jhDateTv'", TextView.class);
    target.msTv = Utils.findRequiredViewAsType(source, R.id.msTv, "field 'msTv'", TextView.class);
    target.bcDescTv = Utils.findRequiredViewAsType(source, R.id.bcDescTv, "field 'bcDescTv'", TextView.class);
    target.suppleListV = Utils.findRequiredViewAsType(source, R.id.suppleListV, "field 'suppleListV'", RecyclerView.class);
    // examineErrV, entryListFl, recommendListFl and bottomShadowV are bound as plain View with no
    // type check, so any view class in the layout is accepted for them.
    target.examineErrV = Utils.findRequiredView(source, R.id.examineErrV, "field 'examineErrV'");
    target.examineErrTv = Utils.findRequiredViewAsType(source, R.id.examineErrTv, "field 'examineErrTv'", TextView.class);
    target.shareLl = Utils.findRequiredViewAsType(source, R.id.shareLl, "field 'shareLl'", ShareView.class);
    target.stateTagTv = Utils.findRequiredViewAsType(source, R.id.stateTagTv, "field 'stateTagTv'", TextView.class);
    // The description names both the field and the handler method, so a missing-view error points
    // at the listener binding as well.
    view = Utils.findRequiredView(source, R.id.shareTagTv, "field 'shareTagTv' and method 'onViewClicked'");
    target.shareTagTv = Utils.castView(view, R.id.shareTagTv, "field 'shareTagTv'", TextView.class);
    shareTagView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread runs its posted
    // re-enable, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler is shared with cooperationLl below, so the fragment must tell the two apart
        // by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proNumberTv, "field 'proNumberTv' and method 'onLongClicked'");
    target.proNumberTv = Utils.castView(view, R.id.proNumberTv, "field 'proNumberTv'", TextView.class);
    proNumberView = view;
    // A plain long-click listener with no debouncing.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClicked(p0);
        // Returning true consumes the long press, so Android does not also deliver a click for the
        // same touch.
        return true;
      }
    });
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.productNameTv, "field 'productNameTv'", TextView.class);
    target.produceBeatTv = Utils.findRequiredViewAsType(source, R.id.produceBeatTv, "field 'produceBeatTv'", TextView.class);
    target.laborNumberTv = Utils.findRequiredViewAsType(source, R.id.laborNumberTv, "field 'laborNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cooperationLl, "field 'cooperationLl' and method 'onViewClicked'");
    target.cooperationLl = Utils.castView(view, R.id.cooperationLl, "field 'cooperationLl'", LinearLayout.class);
    cooperationView = view;
    // This is the second route into onViewClicked; it is debounced in the same way as shareTagTv.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cooperationIv = Utils.findRequiredViewAsType(source, R.id.cooperationIv, "field 'cooperationIv'", ImageView.class);
    target.cooperationTv = Utils.findRequiredViewAsType(source, R.id.cooperationTv, "field 'cooperationTv'", TextView.class);
    target.demandTopBarV = Utils.findRequiredViewAsType(source, R.id.demandTopBarV, "field 'demandTopBarV'", DemandTopBarView.class);
    target.entryListFl = Utils.findRequiredView(source, R.id.entryListFl, "field 'entryListFl'");
    target.recommendListFl = Utils.findRequiredView(source, R.id.recommendListFl, "field 'recommendListFl'");
    target.bottomBarV = Utils.findRequiredViewAsType(source, R.id.bottomBarV, "field 'bottomBarV'", DemandBottomBar.class);
    target.shelveBottomBar = Utils.findRequiredViewAsType(source, R.id.shelveBottomBar, "field 'shelveBottomBar'", ShelveDemandBottomBar.class);
    target.bottomShadowV = Utils.findRequiredView(source, R.id.bottomShadowV, "field 'bottomShadowV'");
    target.purchaseProgressV = Utils.findRequiredViewAsType(source, R.id.purchaseProgressV, "field 'purchaseProgressV'", PurchaseProgressView.class);
    target.caseSampleV = Utils.findRequiredViewAsType(source, R.id.caseSampleV, "field 'caseSampleV'", CaseSampleTipsView.class);
    target.scrollV = Utils.findRequiredViewAsType(source, R.id.scrollV, "field 'scrollV'", NestedScrollView.class);
    target.llCaseFile = Utils.findRequiredViewAsType(source, R.id.llCaseFile, "field 'llCaseFile'", LinearLayout.class);
    target.tvCaseHInt = Utils.findRequiredViewAsType(source, R.id.tvCaseHInt, "field 'tvCaseHInt'", TextView.class);
    target.tvCaseFile = Utils.findRequiredViewAsType(source, R.id.tvCaseFile, "field 'tvCaseFile'", TextView.class);
    // Although they are named like text views, the tv...Template ids must be LinearLayout views,
    // and the matching fragment fields must accept that type.
    target.tvCaseTemplate = Utils.findRequiredViewAsType(source, R.id.tvCaseTemplate, "field 'tvCaseTemplate'", LinearLayout.class);
    target.tvCaseDownload = Utils.findRequiredViewAsType(source, R.id.tvCaseDownload, "field 'tvCaseDownload'", TextView.class);
    target.tvCaseView = Utils.findRequiredViewAsType(source, R.id.tvCaseView, "field 'tvCaseView'", TextView.class);
    target.llQuotationFile = Utils.findRequiredViewAsType(source, R.id.llQuotationFile, "field 'llQuotationFile'", LinearLayout.class);
    target.tvQuotationFile = Utils.findRequiredViewAsType(source, R.id.tvQuotationFile, "field 'tvQuotationFile'", TextView.class);
    target.tvQuotationTemplate = Utils.findRequiredViewAsType(source, R.id.tvQuotationTemplate, "field 'tvQuotationTemplate'", LinearLayout.class);
    target.llScheduleFile = Utils.findRequiredViewAsType(source, R.id.llScheduleFile, "field 'llScheduleFile'", LinearLayout.class);
    target.tvScheduleFile = Utils.findRequiredViewAsType(source, R.id.tvScheduleFile, "field 'tvScheduleFile'", TextView.class);
    target.tvScheduleTemplate = Utils.findRequiredViewAsType(source, R.id.tvScheduleTemplate, "field 'tvScheduleTemplate'", LinearLayout.class);
    target.llDeliveryFile = Utils.findRequiredViewAsType(source, R.id.llDeliveryFile, "field 'llDeliveryFile'", LinearLayout.class);
    target.tvDeliveryFile = Utils.findRequiredViewAsType(source, R.id.tvDeliveryFile, "field 'tvDeliveryFile'", TextView.class);
    target.tvDeliveryTemplate = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTemplate, "field 'tvDeliveryTemplate'", LinearLayout.class);
    target.llInvoiceFile = Utils.findRequiredViewAsType(source, R.id.llInvoiceFile, "field 'llInvoiceFile'", LinearLayout.class);
    target.tvInvoiceFile = Utils.findRequiredViewAsType(source, R.id.tvInvoiceFile, "field 'tvInvoiceFile'", TextView.class);
    target.tvInvoiceTemplate = Utils.findRequiredViewAsType(source, R.id.tvInvoiceTemplate, "field 'tvInvoiceTemplate'", LinearLayout.class);
    target.llTrainingFile = Utils.findRequiredViewAsType(source, R.id.llTrainingFile, "field 'llTrainingFile'", LinearLayout.class);
    target.tvTrainingFile = Utils.findRequiredViewAsType(source, R.id.tvTrainingFile, "field 'tvTrainingFile'", TextView.class);
    target.tvTrainingTemplate = Utils.findRequiredViewAsType(source, R.id.tvTrainingTemplate, "field 'tvTrainingTemplate'", LinearLayout.class);
    target.llVideoFile = Utils.findRequiredViewAsType(source, R.id.llVideoFile, "field 'llVideoFile'", LinearLayout.class);
    target.tvVideoFile = Utils.findRequiredViewAsType(source, R.id.tvVideoFile, "field 'tvVideoFile'", TextView.class);
    target.llWarrantyFile = Utils.findRequiredViewAsType(source, R.id.llWarrantyFile, "field 'llWarrantyFile'", LinearLayout.class);
    target.tvWarrantyFile = Utils.findRequiredViewAsType(source, R.id.tvWarrantyFile, "field 'tvWarrantyFile'", TextView.class);
    target.tvWarrantyTemplate = Utils.findRequiredViewAsType(source, R.id.tvWarrantyTemplate, "field 'tvWarrantyTemplate'", LinearLayout.class);
    target.llContractFile = Utils.findRequiredViewAsType(source, R.id.llContractFile, "field 'llContractFile'", LinearLayout.class);
    target.tvContractHint = Utils.findRequiredViewAsType(source, R.id.tvContractHint, "field 'tvContractHint'", TextView.class);
    target.tvContractFile = Utils.findRequiredViewAsType(source, R.id.tvContractFile, "field 'tvContractFile'", TextView.class);
    target.tvContractTemplate = Utils.findRequiredViewAsType(source, R.id.tvContractTemplate, "field 'tvContractTemplate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseDetailFragment target = this.target;
    // A second call throws because the first call cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references into the view hierarchy, so those views
    // can be collected while the fragment object itself lives on.
    target.nameTv = null;
    target.locationTv = null;
    target.timeTv = null;
    target.hyTv = null;
    target.gyTv = null;
    target.bmDateTv = null;
    target.jhDateTv = null;
    target.msTv = null;
    target.bcDescTv = null;
    target.suppleListV = null;
    target.examineErrV = null;
    target.examineErrTv = null;
    target.shareLl = null;
    target.stateTagTv = null;
    target.shareTagTv = null;
    target.proNumberTv = null;
    target.productNameTv = null;
    target.produceBeatTv = null;
    target.laborNumberTv = null;
    target.cooperationLl = null;
    target.cooperationIv = null;
    target.cooperationTv = null;
    target.demandTopBarV = null;
    target.entryListFl = null;
    target.recommendListFl = null;
    target.bottomBarV = null;
    target.shelveBottomBar = null;
    target.bottomShadowV = null;
    target.purchaseProgressV = null;
    target.caseSampleV = null;
    target.scrollV = null;
    target.llCaseFile = null;
    target.tvCaseHInt = null;
    target.tvCaseFile = null;
    target.tvCaseTemplate = null;
    target.tvCaseDownload = null;
    target.tvCaseView = null;
    target.llQuotationFile = null;
    target.tvQuotationFile = null;
    target.tvQuotationTemplate = null;
    target.llScheduleFile = null;
    target.tvScheduleFile = null;
    target.tvScheduleTemplate = null;
    target.llDeliveryFile = null;
    target.tvDeliveryFile = null;
    target.tvDeliveryTemplate = null;
    target.llInvoiceFile = null;
    target.tvInvoiceFile = null;
    target.tvInvoiceTemplate = null;
    target.llTrainingFile = null;
    target.tvTrainingFile = null;
    target.tvTrainingTemplate = null;
    target.llVideoFile = null;
    target.tvVideoFile = null;
    target.llWarrantyFile = null;
    target.tvWarrantyFile = null;
    target.tvWarrantyTemplate = null;
    target.llContractFile = null;
    target.tvContractHint = null;
    target.tvContractFile = null;
    target.tvContractTemplate = null;

    // The listeners are removed because each anonymous listener holds the final target, which
    // would otherwise keep the fragment reachable from the views.
    shareTagView.setOnClickListener(null);
    shareTagView = null;
    proNumberView.setOnLongClickListener(null);
    proNumberView = null;
    cooperationView.setOnClickListener(null);
    cooperationView = null;
  }
}
