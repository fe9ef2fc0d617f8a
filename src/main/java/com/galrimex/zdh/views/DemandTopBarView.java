/*
 * Renders the status banner at the top of a demand's detail screen and runs the actions its
 * buttons offer. setData picks the icons, background, texts and up to four buttons from the
 * demand's status string, delivery status, customer-confirm status and cooperation method. It also
 * stores the project ID and engineer phone that later requests and calls read. A button either
 * opens a call dialog, posts an accept or cancel request, or starts a file flow: an upload*
 * (boolean) entry point records the upload kind in fields, showFileChooseDialog offers camera,
 * album or file picker, and the first chosen file goes to FileUploader. dealWithUploadFile then
 * routes the result to the matching endpoint. Each accept, cancel and upload request posts
 * PURCHASE_DETAIL_REFRESH on the default EventBus when it succeeds, so the owning screen can
 * reload and call setData again.
 */
package com.galrimex.zdh.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.inlineactivityresult.Result;
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.CameraActivity;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.model.Option;
import com.galrimex.zdh.data.model.ShelveContactPhone;
import com.galrimex.zdh.data.model.Supplement;
import com.galrimex.zdh.data.model.UploadFileModel;
import com.galrimex.zdh.data.response.ShelveContactPhoneResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.LoadingDialog;
import com.galrimex.zdh.dialogs.OptionListBottomPopup;
import com.galrimex.zdh.dialogs.UndertakingDialog;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.GlideEngine;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;
import com.galrimex.zdh.tools.osslib.FileUploader;
import com.galrimex.zdh.views.components.BaseView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DemandTopBarView extends BaseView {

    /**
     * Project ID copied from the last Demand given to setData. Every accept, cancel and upload
     * request sends it, so it is null until setData has run.
     */
    String projectId;

    @BindView(R.id.topBarBg)
    LinearLayout topBarBg;

    @BindView(R.id.topBarIconIv20)
    ImageView topBarIconIv20;

    @BindView(R.id.topBarIconIv28)
    ImageView topBarIconIv28;

    @BindView(R.id.topBarStateTv)
    TextView topBarStateTv;

    @BindView(R.id.topBarStateDescTv)
    TextView topBarStateDescTv;

    @BindView(R.id.topBarShelveTv)
    TextView topBarShelveTv;

    @BindView(R.id.topBarBtn1)
    AppCompatButton topBarBtn1;

    @BindView(R.id.topBarBtn2)
    AppCompatButton topBarBtn2;

    @BindView(R.id.topBarBtn3)
    AppCompatButton topBarBtn3;

    @BindView(R.id.topBarBtn4)
    AppCompatButton topBarBtn4;

    /**
     * Engineer phone from the last setData call, dialled by contactAgent. It starts as an empty
     * string rather than null.
     */
    String phoneStr = "";

    public DemandTopBarView(Context context) {
        super(context);
    }

    public DemandTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemandTopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_demand_top_bar;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills all the @BindView fields from the root view. setData dereferences them, so it must
        // not be called before this binding.
        ButterKnife.bind(this, getRootView());
    }

    /**
     * Configures the banner from one Demand and returns this for chaining, for example with
     * showOrHide. Views are only ever made visible here and never hidden again, so icons and
     * buttons a status does not use keep the layout's initial visibility. A status outside the
     * explicit cases only gets its texts. The status must be non-null, because a switch on a null
     * String throws NullPointerException.
     */
    public DemandTopBarView setData(Demand data) {
        // 项目ID
        projectId = data.getProjectId();
        // Kept for contactAgent, which several cases below wire to a button.
        phoneStr = data.getEngineerPhone();

        // 消息内容
        String msg = "";
        // Both texts default to empty so that, without message data, the isEmpty checks below hide
        // the description instead of failing. When message data exists, its project message must
        // be non-null for the same checks.
        String msgContent = "";
        if(data.getMsgData() != null) {
            msg = data.getMsgData().getStatusMsg();
            msgContent = data.getMsgData().getProjectMsg();
        }

        // 是否上架
        boolean isShelve = "1".equals(data.getIsShelve());

        // 客户确认状态
        int cusConfirmStatus = data.getCusConfirmStatus();

        // 合作方式
        String cooperationMethod = data.getCoopMethod();

        // 上架标识
        topBarShelveTv.setVisibility(isShelve ? View.VISIBLE : View.GONE);
        // The shelved tip is HTML. getStateTips builds the text and getTagHandler makes its
        // embedded tag clickable to fetch or dial the contact phone.
        if (isShelve) HtmlParser.setHtml(topBarShelveTv, getStateTips(data), getTagHandler(data));

        // 项目状态
        switch (data.getStatus()) {
            // Uses the large icon and hides the small one. It offers a single button that dials
            // the engineer phone stored above.
            case "QTZ":
                topBarIconIv20.setVisibility(View.GONE);
                topBarIconIv28.setVisibility(View.VISIBLE);
                topBarBtn1.setVisibility(View.VISIBLE);
                topBarStateTv.setText(msg);
                topBarStateDescTv.setText(msgContent);
                topBarStateDescTv.setVisibility(msgContent.isEmpty() ? View.GONE : View.VISIBLE);
                topBarBg.setBackgroundResource(R.drawable.bg_tips_blue);
                topBarIconIv28.setBackgroundResource(R.mipmap.project_status_5_qtz);
                topBarBtn1.setBackgroundResource(R.drawable.bg_btn_blue_gradient);
                topBarBtn1.setText("联系经纪人");
                topBarBtn1.setOnClickListener(view -> {
                    contactAgent();
                });
                break;

            // Offers two choices. topBarBtn1 opens the cancel dialog that leads to
            // rejectUndertaking. topBarBtn2 opens the confirm dialog, which also collects a
            // completion date into dateTimeStr before confirmUndertaking runs.
            case "YSH":
                topBarBg.setBackgroundResource(R.drawable.bg_tips_green);
                topBarIconIv20.setVisibility(View.GONE);
                topBarIconIv28.setVisibility(View.VISIBLE);
                topBarIconIv28.setBackgroundResource(R.mipmap.project_status_1_ysh);
                topBarStateTv.setText(msg);
                topBarStateDescTv.setText(msgContent);
                topBarStateDescTv.setVisibility(msgContent.isEmpty() ? View.GONE : View.VISIBLE);
                topBarBtn1.setVisibility(View.VISIBLE);
                topBarBtn1.setBackgroundResource(R.drawable.bg_btn_blue);
                topBarBtn1.setText("取消报名");
                topBarBtn1.setOnClickListener(view -> {
                    showRejectUndertakingDialog();
                });
                topBarBtn2.setVisibility(View.VISIBLE);
                topBarBtn2.setText("确认承接");
                topBarBtn2.setOnClickListener(view -> {
                    showConfirmUndertakingDialog();
                });
                break;

            case "YQR":
                topBarIconIv20.setVisibility(View.GONE);
                topBarIconIv28.setVisibility(View.VISIBLE);
                topBarStateTv.setText(msg);
                topBarStateDescTv.setText(msgContent);
                topBarStateDescTv.setVisibility(msgContent.isEmpty() ? View.GONE : View.VISIBLE);
                // cusConfirmStatus 0 and 1 get their own icons and buttons. Any other value leaves
                // only the texts and the icon visibility set just above.
                if(cusConfirmStatus == 0) {
                    // 待确认
                    topBarBg.setBackgroundResource(R.drawable.bg_tips_blue);
                    topBarIconIv28.setBackgroundResource(R.mipmap.project_status_3_dqr);
                    topBarBtn1.setVisibility(View.VISIBLE);
                    topBarBtn1.setBackgroundResource(R.drawable.bg_btn_blue);
                    topBarBtn1.setText("联系经纪人");
                    topBarBtn1.setOnClickListener(view -> {
                        contactAgent();
                    });
                    topBarBtn2.setVisibility(View.VISIBLE);
                    topBarBtn2.setText("重新提交");
                    topBarBtn2.setOnClickListener(view -> {
                        // Passes false, so this submission is always treated as a re-upload and
                        // uploadCaseFile(List) adds isAgain.
                        uploadCaseFile(false);
                    });
                } else if(cusConfirmStatus == 1) {
                    // 已确认
                    topBarBg.setBackgroundResource(R.drawable.bg_tips_green);
                    topBarIconIv28.setBackgroundResource(R.mipmap.project_status_4_yqr);
                    topBarBtn1.setVisibility(View.VISIBLE);
                    topBarBtn1.setBackgroundResource(R.drawable.bg_btn_blue_gradient);
                    topBarBtn1.setText("联系经纪人");
                    topBarBtn1.setOnClickListener(view -> {
                        contactAgent();
                    });
                    // Cooperation method "3" adds a quotation upload on topBarBtn2 and swaps
                    // topBarBtn1 to the plain blue background.
                    if("3".equals(cooperationMethod)) {
                        // 平台采购
                        boolean isEmpty = data.getQuotation() == null || data.getQuotation().size() == 0;
                        String btnTitle = isEmpty ? "上传报价单" : "重新上传";
                        topBarBtn1.setBackgroundResource(R.drawable.bg_btn_blue);
                        topBarBtn2.setVisibility(View.VISIBLE);
                        topBarBtn2.setText(btnTitle);
                        topBarBtn2.setOnClickListener(view -> {
                            uploadQuotationFile(isEmpty);
                        });
                    }
                }
                break;

            // Always shows the contact button and a case-file button. cusConfirmStatus 2 only
            // changes the colours and icon afterwards.
            case "ZZZ": {
                topBarIconIv20.setVisibility(View.GONE);
                topBarIconIv28.setVisibility(View.VISIBLE);
                topBarBtn1.setVisibility(View.VISIBLE);
                topBarStateTv.setText(msg);
                topBarStateDescTv.setText(msgContent);
                topBarStateDescTv.setVisibility(msgContent.isEmpty() ? View.GONE : View.VISIBLE);
                topBarBg.setBackgroundResource(R.drawable.bg_tips_blue);
                topBarIconIv28.setBackgroundResource(R.mipmap.project_status_2_zzz);
                topBarBtn1.setBackgroundResource(R.drawable.bg_btn_blue);
                topBarBtn1.setText("联系经纪人");
                topBarBtn1.setOnClickListener(view -> {
                    contactAgent();
                });
                // Same first-versus-again rule for the case file. The lambda captures isFileEmpty
                // as it is now, so the flag changes only when setData runs again with new data.
                boolean isFileEmpty = data.getCaseFile() == null || data.getCaseFile().size() == 0;
                String btnTitle = isFileEmpty ? "方案提交" : "重新提交";
                topBarBtn2.setVisibility(View.VISIBLE);
                topBarBtn2.setText(btnTitle);
                topBarBtn2.setOnClickListener(view -> {
                    uploadCaseFile(isFileEmpty);
                });
                // Overrides only the background and icon and keeps both buttons set above.
                if(cusConfirmStatus == 2) {
                    topBarBg.setBackgroundResource(R.drawable.bg_tips_yellow);
                    topBarIconIv28.setBackgroundResource(R.mipmap.project_status_4_mtg);
                }
                break;
            }

            case "YCJ":
                // Branches on delivery status 2 to 5. Statuses 2 and 3 add upload buttons only for
                // cooperation method "3", status 4 always adds three, and 5 or any other value
                // shows only texts and an icon.
                if(data.getDeliveryStatus() == 2) {
                    topBarIconIv20.setVisibility(View.GONE);
                    topBarIconIv28.setVisibility(View.VISIBLE);
                    topBarBtn1.setVisibility(View.VISIBLE);
                    topBarStateTv.setText(msg);
                    topBarStateDescTv.setText(msgContent);
                    topBarStateDescTv.setVisibility(msgContent.isEmpty() ? View.GONE : View.VISIBLE);
                    topBarBg.setBackgroundResource(R.drawable.bg_tips_blue);
                    topBarIconIv28.setBackgroundResource(R.mipmap.project_status_7_zzz);
                    topBarBtn1.setBackgroundResource(R.drawable.bg_btn_blue_gradient);
                    topBarBtn1.setText("联系经纪人");
                    topBarBtn1.setOnClickListener(view -> {
                        contactAgent();
                    });
                    if("3".equals(cooperationMethod)) {
                        // 平台采购
                        boolean isEmpty = data.getSchedule() == null || data.getSchedule().size() == 0;
                        String btnTitle = isEmpty ? "上传项目进度表" : "重新上传";
                        topBarBtn1.setBackgroundResource(R.drawable.bg_btn_blue);
                        topBarBtn2.setVisibility(View.VISIBLE);
                        topBarBtn2.setText(btnTitle);
                        topBarBtn2.setOnClickListener(view -> {
                            uploadScheduleFile(isEmpty);
                        });
                    }
                } else if(data.getDeliveryStatus() == 3) {
                    topBarIconIv20.setVisibility(View.GONE);
                    topBarIconIv28.setVisibility(View.VISIBLE);
                    topBarBtn1.setVisibility(View.VISIBLE);
                    topBarStateTv.setText(msg);
                    topBarStateDescTv.setText(msgContent);
                    topBarStateDescTv.setVisibility(msgContent.isEmpty() ? View.GONE : View.VISIBLE);
                    topBarBg.setBackgroundResource(R.drawable.bg_tips_blue);
                    topBarIconIv28.setBackgroundResource(R.mipmap.project_status_7_jfz);
                    topBarBtn1.setBackgroundResource(R.drawable.bg_btn_blue);
                    topBarBtn1.setText("联系经纪人");
                    topBarBtn1.setOnClickListener(view -> {
                        contactAgent();
                    });
                    if("3".equals(cooperationMethod)) {
                        // 平台采购
                        boolean isDeliveryNumEmpty = data.getDelivery() == null || data.getDelivery().size() == 0;
                        boolean isInvoiceEmpty = data.getInvoice() == null || data.getInvoice().size() == 0;
                        String btnTitle1 = isDeliveryNumEmpty ? "上传发货单" : "发货单重新上传";
                        topBarBtn1.setBackgroundResource(R.drawable.bg_btn_blue);
                        topBarBtn2.setVisibility(View.VISIBLE);
                        topBarBtn2.setText(btnTitle1);
                        topBarBtn2.setOnClickListener(view -> {
                            uploadDeliveryFile(isDeliveryNumEmpty);
                        });

                        String btnTitle2 = isInvoiceEmpty ? "上传请款单" : "请款单重新上传";
                        topBarBtn3.setVisibility(View.VISIBLE);
                        topBarBtn3.setText(btnTitle2);
                        topBarBtn3.setOnClickListener(view -> {
                            uploadInvoiceFile(isInvoiceEmpty);
                        });
                    }
                } else if(data.getDeliveryStatus() == 4) {
                    // 已运营
                    topBarIconIv20.setVisibility(View.GONE);
                    // The large icon is used here just as in the branches above.
                    topBarIconIv28.setVisibility(View.VISIBLE);
                    topBarBtn1.setVisibility(View.VISIBLE);
                    topBarStateTv.setText(msg);
                    topBarStateDescTv.setText(msgContent);
                    topBarStateDescTv.setVisibility(msgContent.isEmpty() ? View.GONE : View.VISIBLE);
                    topBarBg.setBackgroundResource(R.drawable.bg_tips_blue);
                    topBarIconIv28.setBackgroundResource(R.mipmap.project_status_8_yys);
                    // Contact moves to topBarBtn4 because topBarBtn1 to topBarBtn3 carry the three
                    // delivery uploads below.
                    topBarBtn4.setVisibility(View.VISIBLE);
                    topBarBtn4.setBackgroundResource(R.drawable.bg_btn_blue);
                    topBarBtn4.setText("联系经纪人");
                    topBarBtn4.setOnClickListener(view -> {
                        contactAgent();
                    });
                    // Three independent empty checks. For example, with a training table present
                    // but no video or warranty, topBarBtn1 shows its re-upload title and the other
                    // two show first-upload titles.
                    boolean isOperationEmpty = data.getOperationTrain() == null || data.getOperationTrain().size() == 0;
                    boolean isVideoEmpty = data.getVideo() == null || data.getVideo().size() == 0;
                    boolean isWarrantyEmpty = data.getWarranty() == null || data.getWarranty().size() == 0;
                    String btnTitle1 = isOperationEmpty ? "上传培训表格" : "培训表格重传";
                    topBarBtn1.setVisibility(View.VISIBLE);
                    topBarBtn1.setText(btnTitle1);
                    topBarBtn1.setOnClickListener(view -> {
                        uploadOperationTrainFile(isOperationEmpty);
                    });

                    String btnTitle2 = isVideoEmpty ? "设备正常视频" : "视频重新上传";
                    topBarBtn2.setVisibility(View.VISIBLE);
                    topBarBtn2.setText(btnTitle2);
                    topBarBtn2.setOnClickListener(view -> {
                        uploadVideoFile(isVideoEmpty);
                    });

                    String btnTitle3 = isWarrantyEmpty ? "上传保修单" : "保修单重新上传";
                    topBarBtn3.setVisibility(View.VISIBLE);
                    topBarBtn3.setText(btnTitle3);
                    topBarBtn3.setOnClickListener(view -> {
                        uploadWarrantyFile(isWarrantyEmpty);
                    });
                } else if(data.getDeliveryStatus() == 5) {
                    topBarIconIv20.setVisibility(View.GONE);
                    topBarIconIv28.setVisibility(View.VISIBLE);
                    topBarStateTv.setText(msg);
                    topBarStateDescTv.setText(msgContent);
                    topBarStateDescTv.setVisibility(msgContent.isEmpty() ? View.GONE : View.VISIBLE);
                    topBarBg.setBackgroundResource(R.drawable.bg_tips_blue);
                    topBarIconIv28.setBackgroundResource(R.mipmap.project_status_9_ycj);
                } else {
                    // 其他状态
                    topBarIconIv20.setVisibility(View.GONE);
                    topBarIconIv28.setVisibility(View.VISIBLE);
                    topBarStateTv.setText(msg);
                    topBarStateDescTv.setText(msgContent);
                    topBarStateDescTv.setVisibility(msgContent.isEmpty() ? View.GONE : View.VISIBLE);
                    topBarBg.setBackgroundResource(R.drawable.bg_tips_blue);
                    topBarIconIv28.setBackgroundResource(R.mipmap.project_status_0_default);
                }
                break;

            // Shows the contact button in every case. For cooperation method "3" it adds the same
            // schedule upload as delivery status 2 under YCJ, reaching upload-schedule through
            // uploadScheduleFile.
            case "YQD":
                topBarIconIv20.setVisibility(View.GONE);
                topBarIconIv28.setVisibility(View.VISIBLE);
                topBarBtn1.setVisibility(View.VISIBLE);
                topBarStateTv.setText(msg);
                topBarStateDescTv.setText(msgContent);
                topBarStateDescTv.setVisibility(msgContent.isEmpty() ? View.GONE : View.VISIBLE);
                topBarBg.setBackgroundResource(R.drawable.bg_tips_green);
                topBarIconIv28.setBackgroundResource(R.mipmap.project_status_6_qht);
                topBarBtn1.setBackgroundResource(R.drawable.bg_btn_blue_gradient);
                topBarBtn1.setText("联系经纪人");
                topBarBtn1.setOnClickListener(view -> {
                    contactAgent();
                });

                if("3".equals(cooperationMethod)) {
                    // 平台采购
                    boolean isEmpty = data.getSchedule() == null || data.getSchedule().size() == 0;
                    String btnTitle = isEmpty ? "上传项目进度表" : "重新上传";
                    topBarBtn1.setBackgroundResource(R.drawable.bg_btn_blue);
                    topBarBtn2.setVisibility(View.VISIBLE);
                    topBarBtn2.setText(btnTitle);
                    topBarBtn2.setOnClickListener(view -> {
                        uploadScheduleFile(isEmpty);
                    });
                }
                break;

            // Sets texts, background and icon only, with no buttons.
            case "HTSH":
                topBarIconIv20.setVisibility(View.GONE);
                topBarIconIv28.setVisibility(View.VISIBLE);
                topBarStateTv.setText(msg);
                topBarStateDescTv.setText(msgContent);
                topBarBg.setBackgroundResource(R.drawable.bg_tips_green);
                topBarIconIv28.setBackgroundResource(R.mipmap.project_status_6_qht);
                break;

            // These cases set the small icon (topBarIconIv20) rather than the large one and leave
            // both icons' visibility untouched.
            case "WSH":
                topBarIconIv20.setBackgroundResource(R.mipmap.project_status_0_wsh);
                topBarStateTv.setText(msg);
                topBarStateDescTv.setText(msgContent);
                topBarStateDescTv.setVisibility(msgContent.isEmpty() ? View.GONE : View.VISIBLE);
                break;

            case "WZB":
            // Both statuses share the error image on the small icon view.
            case "YQX":
                topBarIconIv20.setBackgroundResource(R.mipmap.project_status_error);
                topBarStateTv.setText(msg);
                topBarStateDescTv.setText(msgContent);
                topBarStateDescTv.setVisibility(msgContent.isEmpty() ? View.GONE : View.VISIBLE);
                break;

            // Any other status, including every status checkShowTopBar rejects, only gets its
            // texts.
            default:
                topBarStateTv.setText(msg);
                topBarStateDescTv.setText(msgContent);
                topBarStateDescTv.setVisibility(msgContent.isEmpty() ? View.GONE : View.VISIBLE);
                break;
        }

        return this;
    }

    /**
     * Builds the handler that colours the tags inside the shelved tip and makes them clickable. A
     * click acts only on a tag named "tsd" with a non-empty param attribute; getStateTips creates
     * its tag with param "1". The Demand is captured, so a phone fetched by getPhone is stored on
     * it and later clicks dial directly.
     */
    TsdTagHandler getTagHandler(Demand data) {
        TsdTagHandler tagHandler = new TsdTagHandler();
        tagHandler.setTagColor(getResources().getColor(R.color.base));
        tagHandler.setOnTagClickListener((name, attrs, innerHtml) -> {
            String param = HtmlParser.getValue(attrs, "param");
            switch (name) {
                case "tsd":
                    if(!TextUtils.isEmpty(param)) {
                        String phone = data.getContactPhone();
                        // 号码为空或已打码时先向服务端获取
                        if(TextUtils.isEmpty(phone) || phone.contains("*")) {
                            getPhone(data);
                        } else {
                            DialogUtil.showCallPhone(getContext(), phone);
                        }
                    }
                    break;
            }
        });
        return tagHandler;
    }

    /**
     * Returns the shelved tip text. The seven listed statuses get a fixed sentence; any other
     * status gets a prompt with a tag from TsdTagHandler.createTag carrying param "1". The tag
     * takes its first label when the cooperation method is "1" and its second label otherwise, so
     * "ZZZ" with method "3" gets the second.
     */
    String getStateTips(Demand data) {
        boolean isPlatCoop = "1".equals(data.getCoopMethod());
        switch (data.getStatus()) {
            case "BMZ":
            case "WTG":
            case "WZB":
            case "YCJ":
            case "YQX":
            case "YZZ":
            case "YJZ":
                return "项目当前处于搁置，项目重启后将继续推进！";
            default:
                return "请主动" + TsdTagHandler.createTag(isPlatCoop ? "联系项目经纪人" : "联系需求方", "1") + "推动项目重启";
        }
    }

    /**
     * Fetches the unmasked contact phone for the demand's project and writes it into the Demand so
     * later taps skip the request. It then opens the call dialog. A null Demand returns before the
     * loading indicator appears, and both outcomes hide the indicator; on failure the server
     * message is toasted.
     */
    public void getPhone(Demand data) {
        if (data == null) return;

        getUI().showLoading();
        RequestParams requestParams = new RequestParams("v1/purchase-buyers/get-contact-phone");
        requestParams.getJsonParams().put("projectId", data.getProjectId());
        getUI().postJson(requestParams, new EasyCallback() {
            @Override
            protected void onYes(TResponse res) {
                getUI().hideLoading();
                // The cast expects the response type named by classOf below, so the two must
                // change together.
                ShelveContactPhone phone = ((ShelveContactPhoneResponse) res).getData();
                data.setContactPhone(phone.getContactPhone());

                DialogUtil.showCallPhone(getContext(), data.getContactPhone());
            }

            @Override
            protected void onNo(int code, String msg) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), msg);
            }

            @Override
            protected Class<? extends TResponse> classOf() {
                return ShelveContactPhoneResponse.class;
            }
        });
    }

    /**
     * Casts the host context. This view must be inflated with a BaseActivity as its context, or
     * every request, dialog and toast here throws ClassCastException.
     */
    BaseActivity getUI() {
        return (BaseActivity) getContext();
    }

    public DemandTopBarView showOrHide(boolean show) {
        // GONE also removes the banner's space from the layout, unlike INVISIBLE.
        setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Returns true for exactly the ten statuses that setData handles with explicit cases, so a
     * caller can hide the banner for the rest; for example "BMZ" returns false. As with setData,
     * the status must be non-null.
     */
    public static boolean checkShowTopBar(Demand model) {
        switch (model.getStatus()) {
            case "YQD":
            case "YQR":
            case "YSH":
            case "QTZ":
            case "ZZZ":
            case "WSH":
            case "HTSH":
            case "WZB":
            case "YCJ":
            case "YQX":
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds the dialog with false and makes its right button call rejectUndertaking, which
     * dismisses the dialog only after the request succeeds.
     */
    void showRejectUndertakingDialog() {
        UndertakingDialog dialog = new UndertakingDialog(getContext(), false)
                .setOnClickListener(new UndertakingDialog.OnClickListener() {
                    @Override
                    public void onRight(UndertakingDialog dialog) {
                        super.onRight(dialog);
                        rejectUndertaking(dialog);
                    }
                });
        new XPopup.Builder(getContext())
                .asCustom(dialog)
                .show();
    }

    /**
     * Completion date picked in the confirm dialog, which confirmUndertaking sends as
     * casePlanCompleteTime. It holds the last date chosen in any confirm dialog, and null before
     * the first choice.
     */
    String dateTimeStr;

    /**
     * Same dialog built with true. onDateSelected copies each picked date into the outer field
     * through DemandTopBarView.this, because the callback's parameter has the same name.
     */
    void showConfirmUndertakingDialog() {
        UndertakingDialog dialog = new UndertakingDialog(getContext(), true)
                .setOnClickListener(new UndertakingDialog.OnClickListener() {
                    @Override
                    public void onRight(UndertakingDialog dialog) {
                        super.onRight(dialog);
                        confirmUndertaking(dialog);
                    }

                    @Override
                    public void onDateSelected(String dateTimeStr) {
                        DemandTopBarView.this.dateTimeStr = dateTimeStr;
                    }
                });
        new XPopup.Builder(getContext())
                .asCustom(dialog)
                .show();
    }

    /**
     * Posts cancel-apply with the project ID from setData. Success dismisses the dialog, toasts
     * and posts the refresh event; failure toasts the server message. Loading is hidden on both
     * paths.
     */
    void rejectUndertaking(UndertakingDialog dialog) {
        getUI().showLoading("请求中…");
        RequestParams request = new RequestParams("v1/purchase-buyers/cancel-apply");
        request.getJsonParams().put("projectId", projectId);
        getUI().postJson(request, new EasyCallback() {
            @Override
            protected void onYes(TResponse res) {
                getUI().hideLoading();
                dialog.dismiss();
                ToastUtil.showToast(getUI(), "操作成功");
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_REFRESH));
            }

            @Override
            protected void onNo(int code, String msg) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), msg);
            }
        });
    }

    /**
     * Posts confirm-accept with the project ID and the stored date. The date is read when the
     * request is built, so it must be chosen before the right button is pressed.
     */
    void confirmUndertaking(UndertakingDialog dialog) {
        getUI().showLoading("请求中…");
        RequestParams request = new RequestParams("v2/purchase-buyers/confirm-accept");
        request.getJsonParams().put("projectId", projectId);
        request.getJsonParams().put("casePlanCompleteTime", dateTimeStr);
        getUI().postJson(request, new EasyCallback() {
            @Override
            protected void onYes(TResponse res) {
                getUI().hideLoading();
                dialog.dismiss();
                ToastUtil.showToast(getUI(), "操作成功");
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_REFRESH));
            }

            @Override
            protected void onNo(int code, String msg) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), msg);
            }
        });
    }

    void contactAgent() {
        DialogUtil.showCallPhone(getContext(), phoneStr);
    }

    /**
     * true means the later server request is sent without isAgain. This field and the two below
     * link a button tap to the asynchronous upload result: the upload* (boolean) entry points
     * write them, and dealWithUploadFile and the List overloads read them later. A second tap
     * before the first result arrives overwrites them, and the first result is then routed with
     * the second tap's settings.
     */
    boolean mFirstUpload = true;

    /**
     * uploadFileType picks the endpoint in dealWithUploadFile, and an empty value matches none.
     * billType picks the list key within the "bill" and "delivery" endpoints. Only those two kinds
     * read billType, and the other kinds leave it unchanged.
     */
    String uploadFileType = "";
    String billType = "";

    /**
     * Each upload* (boolean) entry point records the first-upload flag and the upload kind, then
     * opens the source chooser. Nothing is sent until a file has been picked and uploaded.
     */
    void uploadCaseFile(boolean firstUpload) {
        mFirstUpload = firstUpload;
        uploadFileType = "case";
        showFileChooseDialog();
    }

    void uploadQuotationFile(boolean firstUpload) {
        mFirstUpload = firstUpload;
        uploadFileType = "quotation";
        showFileChooseDialog();
    }

    void uploadScheduleFile(boolean firstUpload) {
        mFirstUpload = firstUpload;
        uploadFileType = "schedule";
        showFileChooseDialog();
    }

    /**
     * Delivery note: kind "bill" with billType "1", which uploadBillFile sends under deliveryNum.
     */
    void uploadDeliveryFile(boolean firstUpload) {
        mFirstUpload = firstUpload;
        uploadFileType = "bill";
        billType = "1";
        showFileChooseDialog();
    }
    
    /**
     * Invoice: kind "bill" with billType "2", which uploadBillFile sends under invoice.
     */
    void uploadInvoiceFile(boolean firstUpload) {
        mFirstUpload = firstUpload;
        uploadFileType = "bill";
        billType = "2";
        showFileChooseDialog();
    }

    /**
     * Kind "delivery" reuses billType values 1 to 3 with other keys than "bill": 1 is sent as
     * operationTrainTable, 2 as runningVideo and 3 as warranty.
     */
    void uploadOperationTrainFile(boolean firstUpload) {
        mFirstUpload = firstUpload;
        uploadFileType = "delivery";
        billType = "1";
        showFileChooseDialog();
    }

    void uploadVideoFile(boolean firstUpload) {
        mFirstUpload = firstUpload;
        uploadFileType = "delivery";
        billType = "2";
        showFileChooseDialog();
    }

    void uploadWarrantyFile(boolean firstUpload) {
        mFirstUpload = firstUpload;
        uploadFileType = "delivery";
        billType = "3";
        showFileChooseDialog();
    }

    /**
     * Positions match the order in getOptions: 0 camera, 1 album, 2 file picker. Reordering that
     * list requires changing this switch.
     */
    void showFileChooseDialog() {
        new XPopup.Builder(getContext())
                .asCustom(new OptionListBottomPopup(getContext())
                        .setList(getOptions())
                        .setOnDialogItemClickListener((p, v, position) -> {
                            switch (position) {
                                case 0:
                                    openCamera();
                                    break;
                                case 1:
                                    openPhoto();
                                    break;
                                case 2:
                                    openDoc();
                                    break;
                            }
                        }))
                .show();
    }

    /**
     * Three options in the fixed order that showFileChooseDialog relies on. Only the first carries
     * a remark.
     */
    List<Option> getOptions() {
        List<Option> list = new ArrayList<>();
        Option option = new Option("拍摄");
        option.setRemark("照片或视频");
        list.add(option);
        list.add(new Option("从相册中选择"));
        list.add(new Option("文件"));
        return list;
    }

    /**
     * Opens the camera screen and, on success, takes the file from CameraActivity.getVideoFile. A
     * null result, intent or file ends quietly, as does onFailed. One Supplement is uploaded with
     * the progress dialog shown.
     */
    void openCamera() {
        CameraActivity.open(getUI(), 2, new ActivityResultListener() {
            @Override
            public void onSuccess(Result result) {
                if (result == null) return;
                if (result.getData() == null) return;

                File file = CameraActivity.getVideoFile(result);
                if (file == null) return;
                List<Supplement> supplements = new ArrayList<>();
                Supplement supplement = new Supplement();
                supplement.setPath(file.getAbsolutePath());
                supplement.setTitle(file.getName());
                supplements.add(supplement);
                uploadFile(supplements, true);
            }

            @Override
            public void onFailed(Result result) {
            }
        });
    }

    /**
     * Album picker limited to one item, with videos allowed up to 300 seconds. Every returned
     * photo becomes a Supplement, but uploadFile sends only the first.
     */
    private void openPhoto() {
        EasyPhotos.createAlbum(getUI(), true, false, GlideEngine.getInstance())
                .setCount(1)
                .setVideo(true)
                .setVideoMaxSecond(300)
                .setFileProviderAuthority("com.galrimex.zdh.fileProvider")
                .setCleanMenu(false)
                .setPuzzleMenu(false)
                .setCameraLocation(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        List<Supplement> supplements = new ArrayList<>();
                        for(Photo item: photos) {
                            Supplement supplement = new Supplement();
                            supplement.setPath(item.path);
                            supplement.setTitle(item.name);
                            supplements.add(supplement);
                        }
                        uploadFile(supplements, true);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * The result arrives in onActivityResult under request code 10401, so both places must keep
     * the same code.
     */
    private void openDoc() {
        FilePickerManager.INSTANCE
                .from(getUI())
                .maxSelectable(1)
                .forResult(10401);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the file picker's code with RESULT_OK, and an empty selection returns.
        // Picked paths become Supplements titled by file name and are uploaded without the
        // progress dialog, so only the later request's loading indicator shows.
        if(requestCode == 10401 && resultCode == Activity.RESULT_OK) {
            List<String> dataList = FilePickerManager.INSTANCE.obtainData();
            if (dataList.size() == 0) return;

            List<Supplement> supplements = new ArrayList<>();
            for(String item: dataList) {
                Supplement supplement = new Supplement();
                supplement.setPath(item);
                File file = new File(item);
                supplement.setTitle(file.getName());
                supplements.add(supplement);
            }
            uploadFile(supplements, false);
        }
    }

    /**
     * Uploads only the first Supplement, and an empty list does nothing. For example, a list of
     * three sends just the first.
     */
    void uploadFile(List<Supplement> supplements, boolean showLoadingDialog) {
        Timber.i("uploadFile 1: %s", supplements);
        if(supplements.size() > 0) {
            uploadFileRequest(supplements.get(0), showLoadingDialog);
        }
    }

    /**
     * Uploads one local file with FileUploader. The loading dialog is built on every call but
     * shown and updated only when showLoadingDialog is true, and touch or back cannot close it.
     * Success hands the UploadFileModel to dealWithUploadFile; an error toasts a failure message
     * and sends no server request.
     */
    void uploadFileRequest(Supplement supplement, boolean showLoadingDialog) {
        Timber.i("uploadFile 2: %s", supplement);

        LoadingDialog dialog = (LoadingDialog) new XPopup.Builder(getUI())
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new LoadingDialog(getUI()));

        FileUploader.get().upload(getUI(), supplement.getPath(), new FileUploader.UploadCallback<UploadFileModel>() {
            @Override
            public void onStart() {
                if (showLoadingDialog) {
                    dialog.show("上传中 0%");
                }
            }

            @Override
            public void onProgress(int progress) {
                // Writes the progress into the dialog's tipsTv view, so 45 becomes the uploading
                // label followed by 45%.
                if (showLoadingDialog) {
                    ((TextView) dialog.findViewById(R.id.tipsTv)).setText("上传中 " + progress +"%");
                }
            }

            @Override
            public void onSuccess(UploadFileModel model) {
                if (showLoadingDialog) {
                    dialog.dismiss();
                }
                dealWithUploadFile(model);
            }

            @Override
            public void onError() {
                if (showLoadingDialog) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(getUI(), "上传失败");
            }
        });
    }

    /**
     * Wraps the single upload result in a list, because every endpoint takes a list, and routes it
     * by uploadFileType. An empty or unknown kind drops the result without a request.
     */
    void dealWithUploadFile(UploadFileModel model) {
        Timber.i("uploadFile 3: %s", model);

        List<UploadFileModel> list = new ArrayList<>();
        list.add(model);

        if(uploadFileType.equals("case")) {
            uploadCaseFile(list);
        } else if(uploadFileType.equals("quotation")) {
            uploadQuotationFile(list);
        } else if(uploadFileType.equals("schedule")) {
            uploadScheduleFile(list);
        } else if(uploadFileType.equals("bill")) {
            uploadBillFile(list);
        } else if(uploadFileType.equals("delivery")) {
            uploadDeliveryFile(list);
        }
    }

    /**
     * Posts the case file to finish-production, adding isAgain "1" only when mFirstUpload is
     * false. Like the overloads below, success toasts and posts the refresh event, failure toasts
     * the server message, and loading is hidden on both paths.
     */
    void uploadCaseFile(List<UploadFileModel> list) {
        Timber.i("uploadFile 4 uploadCaseFile: %s", list);
        RequestParams request = new RequestParams("v2/purchase-buyers/finish-production");
        request.getJsonParams().put("projectId", projectId);
        request.getJsonParams().put("caseFile", list);
        if(!mFirstUpload) {
            request.getJsonParams().put("isAgain", "1");
        }
        getUI().showLoading();
        getUI().postJson(request, new EasyCallback() {
            @Override
            protected void onYes(TResponse res) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), "上传完成");
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_REFRESH));
            }

            @Override
            protected void onNo(int code, String msg) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), msg);
            }
        });
    }

    /**
     * Quotation upload to upload-quotation, with the same isAgain rule under the quotation key.
     */
    void uploadQuotationFile(List<UploadFileModel> list) {
        Timber.i("uploadFile 4 uploadQuotationFile: %s", list);

        RequestParams request = new RequestParams("v2/purchase-buyers/upload-quotation");
        request.getJsonParams().put("projectId", projectId);
        request.getJsonParams().put("quotation", list);
        if(!mFirstUpload) {
            request.getJsonParams().put("isAgain", "1");
        }
        getUI().showLoading();
        getUI().postJson(request, new EasyCallback() {
            @Override
            protected void onYes(TResponse res) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), "上传完成");
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_REFRESH));
            }

            @Override
            protected void onNo(int code, String msg) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), msg);
            }
        });
    }

    /**
     * Schedule upload, reached from YQD and from YCJ with delivery status 2.
     */
    void uploadScheduleFile(List<UploadFileModel> list) {
        Timber.i("uploadFile 4 uploadScheduleFile: %s", list);

        RequestParams request = new RequestParams("v2/purchase-buyers/upload-schedule");
        request.getJsonParams().put("projectId", projectId);
        request.getJsonParams().put("schedule", list);
        if(!mFirstUpload) {
            request.getJsonParams().put("isAgain", "1");
        }
        getUI().showLoading();
        getUI().postJson(request, new EasyCallback() {
            @Override
            protected void onYes(TResponse res) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), "上传完成");
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_REFRESH));
            }

            @Override
            protected void onNo(int code, String msg) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), msg);
            }
        });
    }

    /**
     * Sends billType as it is and also uses it to pick the list key: "1" sends deliveryNum and "2"
     * sends invoice. Any other value sends billType with no file list.
     */
    void uploadBillFile(List<UploadFileModel> list) {
        Timber.i("uploadFile 4 uploadBillFile: %s", list);

        RequestParams request = new RequestParams("v2/purchase-buyers/upload-bill");
        request.getJsonParams().put("projectId", projectId);
        request.getJsonParams().put("billType", billType);
        if(billType.equals("1")) {
            // 发货单
            request.getJsonParams().put("deliveryNum", list);
        } else if(billType.equals("2")) {
            // 请款单
            request.getJsonParams().put("invoice", list);
        }
        if(!mFirstUpload) {
            request.getJsonParams().put("isAgain", "1");
        }
        getUI().showLoading();
        getUI().postJson(request, new EasyCallback() {
            @Override
            protected void onYes(TResponse res) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), "上传完成");
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_REFRESH));
            }

            @Override
            protected void onNo(int code, String msg) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), msg);
            }
        });
    }

    /**
     * Same pattern as uploadBillFile, with the keys operationTrainTable, runningVideo and warranty
     * for billType "1" to "3". Any other value sends no file list.
     */
    void uploadDeliveryFile(List<UploadFileModel> list) {
        Timber.i("uploadFile 4 uploadDeliveryFile: %s", list);

        RequestParams request = new RequestParams("v2/purchase-buyers/upload-delivery");
        request.getJsonParams().put("projectId", projectId);
        request.getJsonParams().put("billType", billType);
        if(billType.equals("1")) {
            // 培训表格
            request.getJsonParams().put("operationTrainTable", list);
        } else if(billType.equals("2")) {
            // 视频
            request.getJsonParams().put("runningVideo", list);
        } else if(billType.equals("3")) {
            // 保修单
            request.getJsonParams().put("warranty", list);
        }
        if(!mFirstUpload) {
            request.getJsonParams().put("isAgain", "1");
        }
        getUI().showLoading();
        getUI().postJson(request, new EasyCallback() {
            @Override
            protected void onYes(TResponse res) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), "上传完成");
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_REFRESH));
            }

            @Override
            protected void onNo(int code, String msg) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), msg);
            }
        });
    }
}
