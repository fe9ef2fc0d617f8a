/*
 * Shows one purchase project's detail screen, either to a purchaser or to an integrator, as chosen
 * by isIntegrator. onLazyLoad calls getPurchaseDetail, which posts to one of two endpoints, stores
 * the result in mDemand and fills the views. For purchasers, it then chains getEntryList into
 * getRecommendList to decide which child list fragments appear. The demand's status code decides
 * which document sections show, and whether each one opens an uploaded file or fetches a template.
 * Files open through openFile and showOptions, and downloads go through downloadWithPermission
 * into download, while EventBus messages mark refresh stop and detail updates.
 */
package com.galrimex.zdh.fragments.purchase;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.SupplementListAdapter;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.ApplyCondition;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.model.Option;
import com.galrimex.zdh.data.model.ShareData;
import com.galrimex.zdh.data.model.Supplement;
import com.galrimex.zdh.data.model.TemplateData;
import com.galrimex.zdh.data.model.UploadFileModel;
import com.galrimex.zdh.data.response.GetTemplateResponse;
import com.galrimex.zdh.data.response.IntegratorListResponse;
import com.galrimex.zdh.data.response.PurchaseDemandDetailResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.LoadingDialog;
import com.galrimex.zdh.dialogs.OptionListBottomPopup;
import com.galrimex.zdh.dialogs.PurchaseEditDialog;
import com.galrimex.zdh.dialogs.SimplePopup;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.FileUtil;
import com.galrimex.zdh.tools.StateUtils;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;
import com.galrimex.zdh.tools.osslib.FileUploader;
import com.galrimex.zdh.views.CaseSampleTipsView;
import com.galrimex.zdh.views.DemandTopBarView;
import com.galrimex.zdh.views.PhotoPickerView;
import com.galrimex.zdh.views.ShelveDemandBottomBar;
import com.galrimex.zdh.views.components.DemandBottomBar;
import com.galrimex.zdh.views.components.PurchaseProgressView;
import com.galrimex.zdh.views.components.ShareView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Relies on members inherited from BaseFragment (context, setContentView, post, postJson,
 * showLoading, hideLoading, onLazyLoad, onMessageEvent), since this class calls them without
 * defining them.
 */
public class PurchaseDetailFragment extends BaseFragment {
    @BindView(R.id.shareLl)
    ShareView shareLl;
    @BindView(R.id.bottomBarV)
    DemandBottomBar bottomBarV;
    @BindView(R.id.examineErrTv)
    TextView examineErrTv;
    @BindView(R.id.examineErrV)
    View examineErrV;
    @BindView(R.id.stateTagTv)
    TextView stateTagTv;
    @BindView(R.id.shareTagTv)
    TextView shareTagTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.locationTv)
    TextView locationTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.hyTv)
    TextView hyTv;
    @BindView(R.id.gyTv)
    TextView gyTv;
    @BindView(R.id.jhDateTv)
    TextView jhDateTv;
    @BindView(R.id.bmDateTv)
    TextView bmDateTv;
    @BindView(R.id.proNumberTv)
    TextView proNumberTv;
    @BindView(R.id.productNameTv)
    TextView productNameTv;
    @BindView(R.id.produceBeatTv)
    TextView produceBeatTv;
    @BindView(R.id.laborNumberTv)
    TextView laborNumberTv;
    @BindView(R.id.msTv)
    TextView msTv;
    @BindView(R.id.bcDescTv)
    TextView bcDescTv;
    @BindView(R.id.suppleListV)
    RecyclerView suppleListV;
    @BindView(R.id.shelveBottomBar)
    ShelveDemandBottomBar shelveBottomBar;
    @BindView(R.id.bottomShadowV)
    View bottomShadowV;
    @BindView(R.id.scrollV)
    NestedScrollView scrollV;
    @BindView(R.id.entryListFl)
    View entryListFl;
    @BindView(R.id.recommendListFl)
    View recommendListFl;
    @BindView(R.id.caseSampleV)
    CaseSampleTipsView caseSampleV;
    @BindView(R.id.purchaseProgressV)
    PurchaseProgressView purchaseProgressV;
    @BindView(R.id.cooperationLl)
    LinearLayout cooperationLl;
    @BindView(R.id.cooperationTv)
    TextView cooperationTv;
    @BindView(R.id.cooperationIv)
    ImageView cooperationIv;
    @BindView(R.id.llContractFile) LinearLayout llContractFile;
    @BindView(R.id.tvContractTemplate) LinearLayout tvContractTemplate;
    @BindView(R.id.tvContractFile) TextView tvContractFile;
    @BindView(R.id.tvContractHint) TextView tvContractHint;
    @BindView(R.id.llCaseFile) LinearLayout llCaseFile;
    @BindView(R.id.tvCaseHInt) TextView tvCaseHInt;
    @BindView(R.id.tvCaseTemplate) LinearLayout tvCaseTemplate;
    @BindView(R.id.tvCaseFile) TextView tvCaseFile;
    @BindView(R.id.tvCaseView) TextView tvCaseView;
    @BindView(R.id.tvCaseDownload) TextView tvCaseDownload;

    @BindView(R.id.llQuotationFile) LinearLayout llQuotationFile;
    @BindView(R.id.tvQuotationTemplate) LinearLayout tvQuotationTemplate;
    @BindView(R.id.tvQuotationFile) TextView tvQuotationFile;
    @BindView(R.id.llScheduleFile) LinearLayout llScheduleFile;
    @BindView(R.id.tvScheduleTemplate) LinearLayout tvScheduleTemplate;
    @BindView(R.id.tvScheduleFile) TextView tvScheduleFile;
    @BindView(R.id.tvTrainingFile) TextView tvTrainingFile;
    @BindView(R.id.tvTrainingTemplate) LinearLayout tvTrainingTemplate;
    @BindView(R.id.llTrainingFile) LinearLayout llTrainingFile;
    @BindView(R.id.llVideoFile) LinearLayout llVideoFile;
    @BindView(R.id.tvVideoFile) TextView tvVideoFile;
    @BindView(R.id.llWarrantyFile) LinearLayout llWarrantyFile;
    @BindView(R.id.tvWarrantyTemplate) LinearLayout tvWarrantyTemplate;
    @BindView(R.id.tvWarrantyFile) TextView tvWarrantyFile;
    @BindView(R.id.llDeliveryFile) LinearLayout llDeliveryFile;
    @BindView(R.id.tvDeliveryTemplate) LinearLayout tvDeliveryTemplate;
    @BindView(R.id.tvDeliveryFile) TextView tvDeliveryFile;
    @BindView(R.id.llInvoiceFile) LinearLayout llInvoiceFile;
    @BindView(R.id.tvInvoiceTemplate) LinearLayout tvInvoiceTemplate;
    @BindView(R.id.tvInvoiceFile) TextView tvInvoiceFile;

    @BindView(R.id.demandTopBarV)
    DemandTopBarView demandTopBarV;
    /**
     * Set from the fragment arguments by the generated ARouter injector; it is sent as "projectId"
     * in every request and passed to the child list fragments.
     */
    String pId;
    /**
     * Also set by the injector; it picks the detail endpoint, the role-specific views, the bottom
     * bars and whether the purchaser-only list requests run.
     */
    boolean isIntegrator;

    /**
     * Backs mAdapter directly, so it is cleared and refilled in place on every detail response,
     * followed by notifyDataSetChanged.
     */
    List<Supplement> mList = new ArrayList<>();
    SupplementListAdapter mAdapter;
    /**
     * Null until the first successful detail response; updateStateTag, onViewClicked and
     * onLongClicked check for null before using it.
     */
    Demand mDemand;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_purchase_detail);
        // Lays out the supplement files as a grid of three columns.
        suppleListV.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter = new SupplementListAdapter(mList, false);
        suppleListV.setAdapter(mAdapter);
        // Passes the whole list so that an image item opens in a gallery with the other image
        // items, not on its own.
        mAdapter.setOnItemClickListener((adapter, view, position) -> showOptions(mList.get(position),mList));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The shadow and the case tips both show only for integrators; the tips also need the flag
        // returned by TsdCache.getCaseTipsShow.
        bottomShadowV.setVisibility(isIntegrator ? View.VISIBLE : View.GONE);
        caseSampleV.setText("报名前请完善案例信息，否则无法被优先匹配").setCase(false)
                .setVisibility(isIntegrator && TsdCache.getCaseTipsShow(false) ? View.VISIBLE : View.GONE);
        // Runs on lazy load, not in onCreateView, so the request goes out only when the fragment
        // is first loaded.
        getPurchaseDetail();
    }

    /**
     * description: 进入项目的集成商
     */
    void initEntryListUI() {
        // Builds the child fragment from its ARouter path with the same pId; replace() swaps out
        // any fragment already there, so repeated detail reloads do not stack copies.
        Fragment f = (Fragment) ARouter.getInstance().build("/tsd/fragment/purchase/detail/list/entry")
                .withString("pId", pId).navigation();
        getChildFragmentManager().beginTransaction().replace(R.id.entryListFl,f).commit();
    }

    /**
     * description: 推荐集成商
     */
    void initRecommendListUI() {
        // Same pattern as initEntryListUI, for the recommended list container.
        Fragment f = (Fragment) ARouter.getInstance().build("/tsd/fragment/purchase/detail/list/recommend")
                .withString("pId", pId).navigation();
        getChildFragmentManager().beginTransaction().replace(R.id.recommendListFl,f).commit();
    }

    void getPurchaseDetail() {
        // Integrators and purchasers read the same project from different endpoints; both
        // responses are parsed as PurchaseDemandDetailResponse.
        RequestParams params = new RequestParams(isIntegrator ? "v1/purchase-buyers/inte-detail" :
                "v1/purchase-buyers/pur-detail");
        params.getParams().put("projectId", pId);
        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                PurchaseDemandDetailResponse res = (PurchaseDemandDetailResponse)response;
                mDemand = res.getData();
                // An isShelve value of "1" marks the project as shelved; any other value,
                // including null, counts as not shelved.
                boolean shelved = "1".equals(mDemand.getIsShelve());
                // The purchaser path refreshes progress, rebuilds both child lists and fills the
                // status banner, share row and document sections. The integrator path instead
                // hides the banner and sets the state tag, top bar and integrator documents.
                if (!isIntegrator) {
                    purchaseProgressV.getProgress(pId, mDemand);
                    initEntryListUI();
                    initRecommendListUI();
                    boolean examineDsh = "DSH".equals(mDemand.getStatus());
                    boolean examineErr = "BTG".equals(mDemand.getStatus());
                    boolean examineDpp = "DPP".equals(mDemand.getStatus());
                    // The banner shows for a shelved project or for status "DSH", "BTG" or "DPP";
                    // every other status hides it.
                    examineErrV.setVisibility(shelved || examineDpp || examineErr || examineDsh ? View.VISIBLE : View.GONE);
                    String servicePhone = TsdCache.getServicePhone();
                    if (shelved) {
                        examineErrTv.setText("生产自动化有助于提效，建议尽快重启项目，");
                        StringBuilder sb = new StringBuilder();
                        sb.append("生产自动化有助于提效，建议尽快重启项目，")
                                .append(TsdTagHandler.createTag("联系客服",TextUtils.isEmpty(servicePhone) ?
                                        context.getResources().getString(R.string.phone_service) : servicePhone));
                        HtmlParser.setHtml(examineErrTv, sb.toString(), CommonUtil.getServicePhoneTagHandler(context));
                    }else {
                        // For "BTG" the banner shows the examine remark, or "无" when the remark is
                        // empty.
                        if (examineErr) examineErrTv.setText("驳回原因：" + (TextUtils.isEmpty(mDemand.getExamineRemark()) ?
                                "无" : mDemand.getExamineRemark()));
                        // "DSH" and "DPP" get different leading sentences, but both end with the
                        // same service-phone tag.
                        if (examineDsh || examineDpp) {
                            StringBuilder sb = new StringBuilder(
                                    examineDsh ? "在工作日24小时内，将有专业客服与你核实需求，" :
                                            "项目审核通过，正在接收集成商报名，");
                            sb.append(TsdTagHandler.createTag("联系客服",TextUtils.isEmpty(servicePhone) ?
                                    context.getResources().getString(R.string.phone_service) : servicePhone));
                            HtmlParser.setHtml(examineErrTv, sb.toString(), CommonUtil.getServicePhoneTagHandler(context));
                        }
                    }
                    shareLl.setVisibility(StateUtils.isShareableByPurchase(mDemand.getStatus()) ?
                            View.VISIBLE : View.GONE);
                    // The share tag simply mirrors whatever visibility the share row was just
                    // given.
                    shareTagTv.setVisibility(shareLl.getVisibility());
                    setupPurchaserView();
                }else {
                    examineErrV.setVisibility(View.GONE);
                    shareLl.setVisibility(StateUtils.isShareableByIntegrator(mDemand.getStatus()) ? View.VISIBLE : View.GONE);
                    shareTagTv.setVisibility(View.GONE);
                    updateStateTag();
                    // The top bar is filled every time, but shown only when
                    // DemandTopBarView.checkShowTopBar accepts this demand; updateBottomBar uses
                    // the same check.
                    demandTopBarV.setData(mDemand).showOrHide(DemandTopBarView.checkShowTopBar(mDemand));
                    setupIntegratorView();
                }
                // An infoShow value of "1" lets the full address follow the area in the location
                // line.
                boolean showInfo = "1".equals(mDemand.getInfoShow());
                shareLl.setShareData(new ShareData(mDemand.getShareIcon(), mDemand.getShareTitle(),
                        mDemand.getShareDesc(), mDemand.getShareUrl()));
                // Runs after both role branches, so a shelved project always hides the share row
                // and tag, whatever the status checks above decided.
                if (shelved) shareLl.setVisibility(View.GONE);
                if (shelved) shareTagTv.setVisibility(View.GONE);
                nameTv.setText(mDemand.getTitle());
                locationTv.setText(showInfo ? mDemand.getArea() + " " + mDemand.getAddress() : mDemand.getArea());
                timeTv.setText(mDemand.getCreateTime());
                hyTv.setText(mDemand.getIndustryName());
                gyTv.setText(mDemand.getCraftsName());
                // The second argument of formatValue picks the placeholder for an empty value: for
                // example, an empty end time shows "长期" and an empty delivery time shows "无要求".
                jhDateTv.setText(formatValue(StringUtils.netTimeToLocal(mDemand.getEndTime()), 0));
                bmDateTv.setText(formatValue(StringUtils.netTimeToLocal(mDemand.getDeliveryTime()), 1));
                proNumberTv.setText(formatValue(mDemand.getCode(), -1));
                productNameTv.setText(formatValue(mDemand.getProductName(), 2));
                produceBeatTv.setText(formatValue(mDemand.getProduceBeat(), 2));
                laborNumberTv.setText(formatValue(mDemand.getLaborNumber(), 2));
                msTv.setText(formatValue(mDemand.getDescription(), 2));
                bcDescTv.setText(formatValue(mDemand.getSuppDesc(), 3));
                // filterSuffix sets each item's type flags before the items reach the adapter;
                // showOptions and showImageScrollViewer depend on those flags.
                List<Supplement> sups = mDemand.getSuppFile();
                // Cleared before refilling so a reload replaces the old files instead of appending
                // duplicates.
                mList.clear();
                if (!(sups == null || sups.size() == 0)) {
                    filterSuffix(sups);
                    mList.addAll(sups);
                }
                mAdapter.notifyDataSetChanged();
                // The empty view is set only when no supplement files remain after the refresh.
                if (mList.size() == 0) {
                    mAdapter.setEmptyView(getSuppleEmptyView());
                }
                // Posted on success here and also in onNo, so listeners that started a refresh are
                // always told it ended.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_REFRESH_STOP));
                // Only purchasers start the entry and recommend list chain; that chain posts
                // PURCHASE_DETAIL_UPDATE again once the list-empty flags are set.
                if (!isIntegrator) getEntryList();
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_UPDATE,mDemand));
                // The scroll to the top runs after pending layout; scrollV is checked again inside
                // because the runnable runs later than this callback.
                if(scrollV != null) scrollV.post(()-> { if (scrollV != null) scrollV.smoothScrollTo(0, 0); });
                // A coopMethod of "0" hides the cooperation row; any other value, including null,
                // shows it with the method name.
                boolean cooperation = !"0".equals(mDemand.getCoopMethod());
                cooperationLl.setVisibility(cooperation ? View.VISIBLE : View.GONE);
                cooperationTv.setText("合作方式：" + mDemand.getCoopMethodName());
                // The arrow icon shows only for integrators, matching onViewClicked, which ignores
                // row taps from purchasers.
                cooperationIv.setVisibility(isIntegrator ? View.VISIBLE : View.GONE);

                if (isIntegrator) {
                    updateBottomBar(mDemand);
                }
            }

            @Override
            protected void onNo(int code, String result) {
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_REFRESH_STOP));
                ToastUtil.showToast(getActivity(),result);
            }

            @Override
            protected Class classOf() {
                return PurchaseDemandDetailResponse.class;
            }
        });
    }

    /**
     * Chooses the purchaser's document sections by status. getStatus() must not be null, because a
     * switch on a null String throws NullPointerException.
     */
    void setupPurchaserView() {
        switch (mDemand.getStatus()) {
            // "QTZ", "YCJ", "YQD" and "HTSH" show the contract section and then fall through into
            // the "YQR" case section. "YQR" shows only the case section, and any other status
            // shows neither.
            case "QTZ":
            case "YCJ":
            case "YQD":
            case "HTSH":
                llContractFile.setVisibility(View.VISIBLE);
                // Only the first contract file is used. Without one, the template link fetches the
                // "contract" template.
                if (TsdCache.isNotEmpty(mDemand.getContract())) {
                    // Resizing the hint to wrap its content leaves room for the file name shown
                    // beside it.
                    tvContractHint.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
                    tvContractFile.setVisibility(View.VISIBLE);
                    tvContractFile.setText(mDemand.getContract().get(0).getTitle());
                    tvContractFile.setOnClickListener(v->openFile(mDemand.getContract().get(0)));
                }else {
                    tvContractTemplate.setVisibility(View.VISIBLE);
                    tvContractTemplate.setOnClickListener(v->getTemplateFile("contract"));
                }
            case "YQR":
                // For purchasers, the case section only shows an existing case file, with separate
                // open, download and view actions; no template link is offered when there is none.
                llCaseFile.setVisibility(View.VISIBLE);
                if (TsdCache.isNotEmpty(mDemand.getCaseFile())) {
                    tvCaseHInt.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
                    tvCaseHInt.setText("项目方案：");
                    tvCaseFile.setVisibility(View.VISIBLE);
                    tvCaseFile.setText(mDemand.getCaseFile().get(0).getTitle());
                    tvCaseFile.setOnClickListener(v->openFile(mDemand.getCaseFile().get(0)));
                    tvCaseDownload.setVisibility(View.VISIBLE);
                    tvCaseDownload.setOnClickListener(v->
                            downloadFile(mDemand.getCaseFile().get(0).getUrl()));
                    tvCaseView.setVisibility(View.VISIBLE);
                    tvCaseView.setOnClickListener(v->openFile(mDemand.getCaseFile().get(0)));
                }
                break;
            default:
        }
    }

    /**
     * Chooses integrator document sections through a fall-through chain of cases: "YCJ" runs every
     * block below it, "YQD" starts at the schedule block, "QTZ", "YQR" and "HTSH" start at the
     * quotation block, and "ZZZ" shows only the case section. For example, "YQD" with coopMethod
     * "3" and cusConfirmStatus 1 shows schedule, quotation and case.
     */
    void setupIntegratorView() {
        switch (mDemand.getStatus()) {
            case "YCJ":
                // A deliveryStatus of 4 or more adds the training, video and warranty sections;
                // the video section has no template fallback.
                if (mDemand.getDeliveryStatus() >= 4) {
                    llTrainingFile.setVisibility(View.VISIBLE);
                    if (TsdCache.isNotEmpty(mDemand.getOperationTrain())) {
                        tvTrainingFile.setVisibility(View.VISIBLE);
                        tvTrainingFile.setText(mDemand.getOperationTrain().get(0).getTitle());
                        tvTrainingFile.setOnClickListener(v->openFile(mDemand.getOperationTrain().get(0)));
                    }else {
                        tvTrainingTemplate.setVisibility(View.VISIBLE);
                        tvTrainingTemplate.setOnClickListener(v->getTemplateFile("operationTrain"));
                    }
                    llVideoFile.setVisibility(View.VISIBLE);
                    if (TsdCache.isNotEmpty(mDemand.getVideo())) {
                        tvVideoFile.setVisibility(View.VISIBLE);
                        tvVideoFile.setText(mDemand.getVideo().get(0).getTitle());
                        tvVideoFile.setOnClickListener(v->openFile(mDemand.getVideo().get(0)));
                    }
                    llWarrantyFile.setVisibility(View.VISIBLE);
                    if (TsdCache.isNotEmpty(mDemand.getWarranty())) {
                        tvWarrantyFile.setVisibility(View.VISIBLE);
                        tvWarrantyFile.setText(mDemand.getWarranty().get(0).getTitle());
                        tvWarrantyFile.setOnClickListener(v->openFile(mDemand.getWarranty().get(0)));
                    }else {
                        tvWarrantyTemplate.setVisibility(View.VISIBLE);
                        tvWarrantyTemplate.setOnClickListener(v->getTemplateFile("warranty"));
                    }
                }
                // Only cooperation method "3" adds delivery and invoice, and only from
                // deliveryStatus 3 onward; with status 3 alone, these two show without training,
                // video or warranty.
                if ("3".equals(mDemand.getCoopMethod())) {
                    if (mDemand.getDeliveryStatus() >= 3) {
                        llDeliveryFile.setVisibility(View.VISIBLE);
                        if (TsdCache.isNotEmpty(mDemand.getDelivery())) {
                            tvDeliveryFile.setVisibility(View.VISIBLE);
                            tvDeliveryFile.setText(mDemand.getDelivery().get(0).getTitle());
                            tvDeliveryFile.setOnClickListener(v->openFile(mDemand.getDelivery().get(0)));
                        }else {
                            tvDeliveryTemplate.setVisibility(View.VISIBLE);
                            tvDeliveryTemplate.setOnClickListener(v->getTemplateFile("delivery"));
                        }
                        llInvoiceFile.setVisibility(View.VISIBLE);
                        if (TsdCache.isNotEmpty(mDemand.getInvoice())) {
                            tvInvoiceFile.setVisibility(View.VISIBLE);
                            tvInvoiceFile.setText(mDemand.getInvoice().get(0).getTitle());
                            tvInvoiceFile.setOnClickListener(v->openFile(mDemand.getInvoice().get(0)));
                        }else {
                            tvInvoiceTemplate.setVisibility(View.VISIBLE);
                            tvInvoiceTemplate.setOnClickListener(v->getTemplateFile("invoice"));
                        }
                    }
                }
            case "YQD":
                // The schedule section also depends on cooperation method "3".
                if ("3".equals(mDemand.getCoopMethod())) {
                    llScheduleFile.setVisibility(View.VISIBLE);
                    if (TsdCache.isNotEmpty(mDemand.getSchedule())) {
                        tvScheduleFile.setVisibility(View.VISIBLE);
                        tvScheduleFile.setText(mDemand.getSchedule().get(0).getTitle());
                        tvScheduleFile.setOnClickListener(v->openFile(mDemand.getSchedule().get(0)));
                    }else {
                        tvScheduleTemplate.setVisibility(View.VISIBLE);
                        tvScheduleTemplate.setOnClickListener(v->getTemplateFile("schedule"));
                    }
                }
            case "QTZ":
            case "YQR":
            case "HTSH":
                // The quotation section needs both cusConfirmStatus 1 and cooperation method "3".
                if (mDemand.getCusConfirmStatus() == 1 && "3".equals(mDemand.getCoopMethod())) {
                    llQuotationFile.setVisibility(View.VISIBLE);
                    if (TsdCache.isNotEmpty(mDemand.getQuotation())) {
                        tvQuotationFile.setVisibility(View.VISIBLE);
                        tvQuotationFile.setText(mDemand.getQuotation().get(0).getTitle());
                        tvQuotationFile.setOnClickListener(v->openFile(mDemand.getQuotation().get(0)));
                    }else {
                        tvQuotationTemplate.setVisibility(View.VISIBLE);
                        tvQuotationTemplate.setOnClickListener(v->getTemplateFile("quotation"));
                    }
                }
            case "ZZZ":
                // Every case that reaches this point shows the case section: the first case file
                // if there is one, otherwise the "case" template link.
                llCaseFile.setVisibility(View.VISIBLE);
                if (TsdCache.isNotEmpty(mDemand.getCaseFile())) {
                    tvCaseFile.setVisibility(View.VISIBLE);
                    tvCaseFile.setText(mDemand.getCaseFile().get(0).getTitle());
                    tvCaseFile.setOnClickListener(v->openFile(mDemand.getCaseFile().get(0)));
                }else {
                    tvCaseTemplate.setVisibility(View.VISIBLE);
                    tvCaseTemplate.setOnClickListener(v->getTemplateFile("case"));
                }
                break;
            default:
        }
    }

    /**
     * Fetches only page 1 with pageSize 1, because the result is used only to learn whether the
     * entry list is empty.
     */
    void getEntryList(){
        RequestParams params = new RequestParams("v1/purchase-buyers/pur-apply-list");
        HttpParams hp = params.getParams();
        hp.put("projectId", pId);
        hp.put("page", 1);
        hp.put("pageSize", 1);
        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                List<Integrator> list = ((IntegratorListResponse)response).getData().getItems();
                // A null or empty item list marks the entry list as empty. The recommend request
                // starts only after this succeeds, so updateUIByDemand sees both flags.
                mDemand.setEntryListEmpty(list == null || list.size() == 0);
                getRecommendList();
            }

            @Override
            protected void onNo(int code, String result) {
                // On failure the chain stops here: the detail update is posted with the flags
                // unchanged, and updateUIByDemand is not called.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_UPDATE, mDemand));
            }

            @Override
            protected Class classOf() {
                return IntegratorListResponse.class;
            }
        });
    }

    /**
     * Same one-item probe as getEntryList, for the recommended list.
     */
    void getRecommendList(){
        RequestParams params = new RequestParams("v1/purchase-buyers/pur-recommend-list");
        HttpParams hp = params.getParams();
        hp.put("projectId", pId);
        hp.put("page", 1);
        hp.put("pageSize", 1);
        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                List<Integrator> list = ((IntegratorListResponse)response).getData().getItems();
                mDemand.setRecommendListEmpty(list == null || list.size() == 0);
                // Posting the update here gives listeners a demand with both list-empty flags set.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_UPDATE, mDemand));
                // The list containers are laid out only after both requests succeed, because
                // updateUIByDemand reads both flags.
                if (!isIntegrator) updateUIByDemand(mDemand);
            }

            @Override
            protected void onNo(int code, String result) {
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_UPDATE, mDemand));
            }

            @Override
            protected Class classOf() {
                return IntegratorListResponse.class;
            }
        });
    }

    /**
     * Called only for integrators. It chooses between the normal bar and the shelved bar, and
     * fills both with the demand.
     */
    void updateBottomBar(Demand demand){
        boolean shelved = "1".equalsIgnoreCase(demand.getIsShelve());
        // When the top bar is shown, neither bottom bar is shown, whether or not the project is
        // shelved.
        if (DemandTopBarView.checkShowTopBar(demand)) {
            bottomBarV.setVisibility(View.GONE);
            shelveBottomBar.setVisibility(View.GONE);
        }else {
            bottomBarV.setVisibility(shelved ? View.GONE : View.VISIBLE);
            shelveBottomBar.setVisibility(shelved ? View.VISIBLE : View.GONE);
        }
        shelveBottomBar.setDemand(demand);
        bottomBarV.showContact(demand.getInfoShow());
        // Tells the bar the status and whether isApply is "1", which marks this integrator as
        // already applied.
        bottomBarV.setDemand(demand.getStatus(),"1".equals(demand.getIsApply()));
        bottomBarV.setCooperationType(demand.getCoopMethod());
        bottomBarV.setOnBottomBarListener(new DemandBottomBar.OnBottomBarListener() {
            @Override
            public void onApply() {
                ApplyCondition con = demand.getApplyCondition();
                // A missing ApplyCondition, or one whose canApply() is false, sends the user to
                // the condition page instead of the confirm dialog.
                if (con == null || !con.canApply()) {
                    showApplyCondition();
                }else {
                    showApplyJoinDialog();
                }
            }

            @Override
            public void callPhone() {
                DialogUtil.showCallPhone(getActivity(), mDemand.getContactPhone());
            }
        });
    }

    /**
     * Only the right-hand confirm button goes on to postApplyJoin.
     */
    void showApplyJoinDialog(){
        DialogUtil.showSimpleDialog(context, "报名确认",
                "报名后，需求商将收到联系方式，请等待他与你联系", "取消", "确定",
                new SimplePopup.SimpleClickListener(){
                    @Override
                    public void onRight(SimplePopup popup) {
                        super.onRight(popup);
                        postApplyJoin();
                    }
                });
    }

    void showApplyCondition() {
        // Passes the whole demand to the condition result page as a Serializable extra.
        ARouter.getInstance().build("/tsd/apply/condition/result")
                .withSerializable("demand", mDemand)
                .navigation();
    }

    /**
     * Sends projectId in a JSON body; the loading dialog shown first is hidden on both success and
     * failure.
     */
    void postApplyJoin(){
        showLoading();
        RequestParams params = new RequestParams("v2/purchase-buyers/pur-apply");
        params.getJsonParams().put("projectId", pId);
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                ToastUtil.showToast(getActivity(), "操作成功");
                EventBus.getDefault().post(new MessageEvent(Conf.Event.APPLY_SUCCESS));
                // Besides APPLY_SUCCESS, it posts PURCHASE_DETAIL_REFRESH so listeners can reload
                // the detail and show the new apply state.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_REFRESH));
            }

            @Override
            protected void onNo(int code, String result) {
                hideLoading();
                ToastUtil.showToast(getActivity(), result);
            }
        });
    }

    /**
     * description: 显示推荐列表的卡片集成商
     */
    void updateUIByDemand(Demand demand){
        // Reads the shelve flag from the demand passed in, but the list-empty flags below come
        // from mDemand; in the shown flow both are the same object.
        boolean isShelve = "1".equals(demand.getIsShelve());
        if (purchaseProgressV != null) purchaseProgressV.setShelveState(isShelve);
        // A shelved project hides both list containers and returns before the status check.
        if (isShelve) {
            entryListFl.setVisibility(View.GONE);
            recommendListFl.setVisibility(View.GONE);
            return;
        }
        switch (demand.getStatus()) {
            // These four statuses always hide both lists, whatever the list-empty flags say.
            case "YQX":
            case "DSH":
            case "BTG":
            case "DPP":
                entryListFl.setVisibility(View.GONE);
                recommendListFl.setVisibility(View.GONE);
                break;
            default:
                // When both lists are empty, only the entry container is shown. Otherwise each
                // container shows only if its own list is non-empty: for example, an empty entry
                // list with a non-empty recommend list shows only the recommend container.
                boolean showRecommendCard = mDemand.isEntryListEmpty() && mDemand.isRecommendListEmpty();
                if (showRecommendCard) {
                    entryListFl.setVisibility(View.VISIBLE);
                    recommendListFl.setVisibility(View.GONE);
                }else {
                    entryListFl.setVisibility(mDemand.isEntryListEmpty() ? View.GONE : View.VISIBLE);
                    recommendListFl.setVisibility(mDemand.isRecommendListEmpty() ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Returns src unchanged when it has text. Otherwise it returns the placeholder for type: -1
     * gives "", 0 gives "长期", 1 gives "无要求", 2 gives "--" and any other value gives "无". For
     * example, an empty supplement description with type 3 gives "无".
     */
    private String formatValue(String src,int type){
        if (!TextUtils.isEmpty(src)) {
            return src;
        }
        String resStr;
        switch (type) {
            case -1:
                resStr = "";
                break;
            case 0:
                resStr = "长期";
                break;
            case 1:
                resStr = "无要求";
                break;
            case 2:
                resStr = "--";
                break;
            default:
                resStr = "无";
        }
        return resStr;
    }

    private void filterSuffix(List<Supplement> list){
        for (Supplement s:list) {
            // The uri is preferred, and the url is used when the uri is null or empty.
            String url = s.getUri();
            if (url == null || url.isEmpty()) url = s.getUrl();
            // StringUtils.suffix codes 0 to 3 set the doc, video, image and pdf flags. Any other
            // code leaves all four false, and such items are later treated as images.
            int type = StringUtils.suffix(url);
            s.setDoc(type == 0);
            s.setVideo(type == 1);
            s.setImage(type == 2);
            s.setPdf(type == 3);
            // Every server file is marked as a non-option item in the SUCCESS upload state.
            s.setOption(false);
            s.setState(PhotoPickerView.UPLOAD_STATE.SUCCESS);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only PURCHASE_REFRESH_START triggers a reload. For purchasers the progress view is
        // refreshed first with the mDemand already held, which is null before the first load.
        if (event.getEvent() == Conf.Event.PURCHASE_REFRESH_START) {
            if (!isIntegrator && purchaseProgressV != null)
                purchaseProgressV.getProgress(pId, mDemand);
            getPurchaseDetail();
        }
    }

    /**
     * description: 更新状态标签
     */
    void updateStateTag(){
        // Integrator-only state tag; nothing happens before mDemand is loaded.
        if (mDemand == null) return;
        // Reset to hidden with the light color first, so a reload with a new status does not keep
        // an old tag or the "YCJ" color.
        stateTagTv.setVisibility(View.GONE);
        stateTagTv.setTextColor(getResources().getColor(R.color.font_light));
        switch (mDemand.getStatus()) {
            case "YJZ":
                stateTagTv.setText("已截止");
                stateTagTv.setVisibility(View.VISIBLE);
                break;
            case "YQX":
                stateTagTv.setText("已取消");
                stateTagTv.setVisibility(View.VISIBLE);
                break;
            case "YCJ":
                stateTagTv.setText("已成交");
                stateTagTv.setTextColor(getResources().getColor(R.color.base));
                stateTagTv.setVisibility(View.VISIBLE);
                break;
            // For these statuses an applyNum of "0" shows "报名中". Any other value is shown as a
            // tagged count: for example, "5" gives "已报名 " + the tag for 5 + " 条".
            case "WTG":
            case "YSH":
            case "BMZ":
            case "WSH":
                stateTagTv.setVisibility(View.VISIBLE);
                if ("0".equals(mDemand.getApplyNum())) {
                    stateTagTv.setText("报名中");
                }else {
                    HtmlParser.setHtml(stateTagTv,"已报名 " + TsdTagHandler.createTag(mDemand.getApplyNum(),"") + " 条",
                            CommonUtil.getTsdTagHandler(context));
                }
                break;
        }
    }

    /**
     * Fills a missing uri from the url and a missing url from the uri, then chooses a viewer from
     * the type flags. A null viewList opens an image on its own, while a list opens a gallery.
     */
    public void showOptions(Supplement sup,List<Supplement> viewList){
        if (sup.getUri() == null) sup.setUri(sup.getUrl());
        if (sup.getUrl() == null) sup.setUrl(sup.getUri());
        if (sup.isVideo()) {
            showVideoViewer(sup.getUri());
        }else if (sup.isPdf()) {
            showPdfViewer(sup.getUri(), sup.getTitle());
        }else if (sup.isImage()) {
            if (viewList != null) {
                showImageScrollViewer(sup.getUri(), viewList);
            }else {
                showImageViewer(sup.getUri());
            }
        }else {
            // Files that are not video, pdf or image get a bottom menu with a single "下载" option,
            // so position 0 is the only one that downloads.
            List<Option> options = new ArrayList<>();
            options.add(new Option("下载"));
            new XPopup.Builder(getContext()).asCustom(new OptionListBottomPopup(getContext())
                    .setList(options).setOnDialogItemClickListener((popup,option,pos)->{
                        if (pos == 0) downloadWithPermission(sup.getUri(), sup.getTitle(), false);
                    })).show();
        }
    }

    //region: 补充资料专用===============================================================================
    View getSuppleEmptyView() {
        // Inflated without a parent; the adapter uses it as its empty view when there are no
        // supplement files.
        return View.inflate(context, R.layout.view_supple_empty, null);
    }
    //endregion

    //region: viewer===============================================================================
    void showVideoViewer(String path){
        ARouter.getInstance().build("/tsd/video/player")
                .withString("url",path)
                .navigation();
    }

    void showPdfViewer(String path,String title){
        // PDFs are downloaded first, and viewPDF=true makes download open the saved file instead
        // of showing a toast.
        downloadWithPermission(path, title, true);
    }

    /**
     * Wraps an ACTION_VIEW intent for a file Uri with MIME type application/pdf in a chooser. The
     * NEW_TASK flag is set on the inner intent.
     */
    public Intent getPdfFileIntent(File file) {
        Intent openFile = new Intent(Intent.ACTION_VIEW);
        openFile.addCategory(Intent.CATEGORY_DEFAULT);
        openFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openFile.setDataAndType(Uri.fromFile(file), "application/pdf");
        return Intent.createChooser(openFile, "Open File");
    }

    void showImageScrollViewer(String image, List<Supplement> sups){
        List<String> srcs = new ArrayList<>();
        for (Supplement s:sups) {
            // Any item that is not doc, pdf, video or option is kept, so items with an unknown
            // suffix also join the gallery.
            if (!s.isDoc() && !s.isPdf() && !s.isVideo() && !s.isOption()) srcs.add(s.getUri());
        }
        // The start index is the last position whose uri equals image, or 0 when none match. For
        // example, [pdf, imgA, imgB] with image imgB gives sources [imgA, imgB] and index 1.
        int p = 0;
        for (int i=0;i<srcs.size();i++) {
            String v = srcs.get(i);
            if (image.equals(v)) p = i;
        }
        DialogUtil.showViewer(getContext(), p, srcs);
    }

    void showImageViewer(String uri){
        List<String> imgs = new ArrayList<>();
        imgs.add(uri);
        DialogUtil.showViewer(getContext(), 0, imgs);
    }

    void openFile(Supplement sup) {
        // Sets the type flags again from the stored url, because these document items are not
        // passed through filterSuffix.
        int suffix = StringUtils.suffix(sup.getUrl());
        sup.setDoc(suffix == 0);
        sup.setVideo(suffix == 1);
        sup.setImage(suffix == 2);
        sup.setPdf(suffix == 3);
        FileUploader.get()
                .getUrl(getContext(), sup.getUrl(),
                        new FileUploader.UploadCallback<UploadFileModel>() {
                            @Override
                            public void onStart() {
                                showLoading("加载链接…");
                            }

                            @Override
                            public void onProgress(int percent) {
                            }

                            @Override
                            public void onSuccess(UploadFileModel uploadFileModel) {
                                hideLoading();
                                // The resolved URL is stored in uri, and showOptions opens it with
                                // no list, so images open on their own.
                                sup.setUri(uploadFileModel.getUrl());
                                showOptions(sup,null);
                            }

                            @Override
                            public void onError() {
                                hideLoading();
                                ToastUtil.showToast(getActivity(),"加载失败");
                            }
                        });
    }
    //endregion

    //region: -- 文件下载 ---
    void getTemplateFile(final String type){
        showLoading("下载中…");
        // The contract template has its own endpoint; every other type shares template-file and is
        // picked from the response by type.
        String path = type.equals("contract") ? "v2/purchase-buyers/contract-temp" : "v2/purchase-buyers/template-file";
        RequestParams params = new RequestParams(path);
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                TemplateData data = ((GetTemplateResponse)response).getData();
                String url = "";
                String name = "";
                // An unmatched type leaves url and name as empty strings before the download is
                // attempted.
                switch (type) {
                    case "contract":
                        name = data.getCustomerContract().getTitle();
                        url = data.getCustomerContract().getUrl();
                        break;
                    case "case":
                        name = data.getCaseFile().getTitle();
                        url = data.getCaseFile().getUrl();
                        break;
                    case "quotation":
                        name = data.getQuotation().getTitle();
                        url = data.getQuotation().getUrl();
                        break;
                    case "schedule":
                        name = data.getSchedule().getTitle();
                        url = data.getSchedule().getUrl();
                        break;
                    case "invoice":
                        name = data.getInvoice().getTitle();
                        url = data.getInvoice().getUrl();
                        break;
                    case "delivery":
                        name = data.getDeliveryNum().getTitle();
                        url = data.getDeliveryNum().getUrl();
                        break;
                    case "warranty":
                        name = data.getWarranty().getTitle();
                        url = data.getWarranty().getUrl();
                        break;
                    case "operationTrain":
                        name = data.getOperationTrainTable().getTitle();
                        url = data.getOperationTrainTable().getUrl();
                        break;
                }
                downloadWithPermission(url, name, false);
            }

            @Override
            protected void onNo(int code, String result) {
                hideLoading();
                ToastUtil.showToast(getActivity(), result);
            }

            @Override
            protected Class classOf() {
                return GetTemplateResponse.class;
            }
        });
    }

    void downloadFile(String uri){
        // Resolves the stored URL through FileUploader first, then downloads the resolved URL
        // under its returned title without opening it.
        FileUploader.get().getUrl(getContext(), uri,new FileUploader.UploadCallback<UploadFileModel>() {
            @Override
            public void onStart() {
                showLoading("下载中…");
            }

            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onSuccess(UploadFileModel uploadFileModel) {
                hideLoading();
                downloadWithPermission(uploadFileModel.getUrl(), uploadFileModel.getTitle(), false);
            }

            @Override
            public void onError() {
                hideLoading();
                ToastUtil.showToast(getActivity(), "下载失败");
            }
        });
    }

    void downloadWithPermission(final String path,final String title,final boolean viewPDF) {
        // Asks for external storage read and write access through Dexter.
        Dexter.withContext(getContext())
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The download starts once Dexter reports back, whatever the report
                        // contains.
                        download(path, title, viewPDF);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // When a rationale is due, the request simply continues without showing
                        // one.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    void download(String url,String title,boolean viewPDF){
        String fileName = FileUtil.getFileName(url);
        // A URL from which FileUtil cannot take a file name stops here with an invalid-link toast.
        if (fileName.isEmpty()) {
            ToastUtil.showToast(getActivity(),"下载链接无效");
            return;
        }
        Timber.i("download fileName-> %s",fileName);

        // The progress dialog cannot be closed by an outside touch or by Back, so it stays up
        // until the download succeeds or fails.
        LoadingDialog loadingDialog = (LoadingDialog) new XPopup.Builder(getActivity())
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new LoadingDialog(getActivity()));
        // OkGo's FileCallback saves the response into the FileUtil.getPath directory, using title
        // as the file name.
        OkGo.<File>get(url).execute(new FileCallback(FileUtil.getPath(getContext()), title){
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show("下载中 0%");
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                Timber.e("download->" + response.getException());
                loadingDialog.dismiss();
                ToastUtil.showToast(getContext(), "下载失败");
            }

            @Override
            public void onSuccess(Response<File> response) {
                loadingDialog.dismiss();
                if(viewPDF) {
                    // For PDFs the saved file opens in a chooser; other files only report the
                    // saved absolute path.
                    getActivity().startActivity(getPdfFileIntent(response.body()));
                } else {
                    ToastUtil.showToast(getContext(), "已存入" + response.body().getAbsolutePath());
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // fraction runs from 0 to 1 and the cast truncates: for example, 0.375 shows as
                // 37%.
                int percent = (int) (progress.fraction * 100);
                ((TextView)loadingDialog.findViewById(R.id.tipsTv)).setText("下载中 "+percent+"%");
            }
        });
    }
    //endregion

    //region: 点击常按===============================================================================
    @OnClick({R.id.shareTagTv,R.id.cooperationLl})
    void onViewClicked(View v){
        switch (v.getId()) {
            case R.id.cooperationLl:
                // Row taps from purchasers are ignored; integrators get the cooperation web page.
                if (!isIntegrator) return;
                ARouter.getInstance().build("/tsd/web")
                        .withString("url","https://cdn.example/static/zdh/cooperation.html")
                        .navigation();
                break;
            case R.id.shareTagTv:
                if (mDemand == null) return;
                // Opens the edit dialog with the current share data, the integrator flag set to
                // true and status "YCJ" passed as fixed values.
                new XPopup.Builder(context).asCustom(new PurchaseEditDialog(context)
                        .setShareData(new ShareData(mDemand.getShareIcon(), mDemand.getShareTitle(), mDemand.getShareDesc(), mDemand.getShareUrl()))
                        .setIntegrator(true).setStatus("YCJ"))
                        .show();
                break;
        }
    }

    @OnLongClick(R.id.proNumberTv)
    void onLongClicked(View v){
        switch (v.getId()) {
            case R.id.proNumberTv:
                if (mDemand == null) return;
                // A long press copies the project code to the clipboard, once the detail has
                // loaded.
                StringUtils.copy(context, mDemand.getCode());
                ToastUtil.showToast(context, "复制成功");
                break;
        }
    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are forwarded to the top bar and progress view before super, each only if it is
        // bound.
        if (demandTopBarV != null) {
            demandTopBarV.onActivityResult(requestCode, resultCode, data);
        }
        if (purchaseProgressV != null) {
            purchaseProgressV.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
