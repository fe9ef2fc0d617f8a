/*
 * Static helpers that screens call for system intents (settings, dialer, installer, camera), city
 * defaults, HTML tag click handlers, placeholder model objects and deep-link routing. Many of them
 * read or write TsdCache and navigate through ARouter paths. The two network-backed helpers post
 * through a BaseActivity and react in EasyCallback's onYes and onNo. showPurchasePubDialog keeps a
 * per-type option cache that each call refreshes from the server. dispatchScheme consumes a scheme
 * URI stored in MMKV and clears it after a jcx URI has been handled.
 */
package com.galrimex.zdh.tools;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.ApplyCondition;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.model.Feedback;
import com.galrimex.zdh.data.model.Industry;
import com.galrimex.zdh.data.model.Option;
import com.galrimex.zdh.data.response.DefaultHomeResponse;
import com.galrimex.zdh.data.response.PurchaseTypeListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.MultiPickerDialog;
import com.galrimex.zdh.dialogs.OptionListBottomPopup;
import com.galrimex.zdh.tools.gson.GTool;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class CommonUtil {

    /**
     * Opens this app's details page in system settings, with the cmp extra naming the settings
     * component. Any exception, such as no matching activity, is swallowed, and the call then does
     * nothing.
     */
    public static void openSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            String pkg = "com.android.settings";
            String cls = ".applications.InstalledAppDetails";
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.putExtra("cmp", pkg + "/" + cls);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * With cached options for type, shows the dialog at once and still asks the server, whose
     * reply only refreshes the cache. Without a cache, it shows a loading indicator and builds the
     * dialog from the reply. Types 3 and 4 use the single-choice OptionListBottomPopup. Other
     * types use MultiPickerDialog, titled payment method for type 1 and quote requirements
     * otherwise, with value preselected.
     */
    public static void showPurchasePubDialog(
            final BaseActivity context,
            final int type,
            final String value,
            final OptionListBottomPopup.OnDialogItemClickListener listener,
            final MultiPickerDialog.OnMultiItemClickListener<Option> multiItemClickListener
    ) {
        List<Option> data = TsdCache.getPurchaseTypeList(type);
        boolean isNotEmpty = TsdCache.isNotEmpty(data);
        boolean isShowOptionList = (type == 3) || (type == 4);
        if (isNotEmpty) {
            if (isShowOptionList) {
                new XPopup.Builder(context).asCustom(new OptionListBottomPopup(context)
                        .setList(data)
                        .setOnDialogItemClickListener(listener))
                        .show();
            } else {
                new XPopup.Builder(context).asCustom(new MultiPickerDialog<Option>(context)
                        .setTitle(type == 1 ? "支付方式" : "报价要求")
                        .setSubTitle("选择项目")
                        .setData(data)
                        .setSelectValue(value)
                        .setOnMultiItemClickListener(multiItemClickListener))
                        .show();
            }
        }

        if (!isNotEmpty) {
            context.showLoading("请求中…");
        }

        RequestParams params = new RequestParams("v1/system/purchase-type");
        params.getJsonParams().put("type", type);
        context.postJson(params, new EasyCallback() {

            @Override
            protected void onYes(TResponse tResponse) {
                // isNotEmpty was captured before the request, so a dialog already shown from the
                // cache is not shown a second time here.
                if (!isNotEmpty) {
                    context.hideLoading();
                }
                List<Option> list = ((PurchaseTypeListResponse) tResponse).getData().getList();
                // The fresh list replaces the cached entry for this type, even while a dialog
                // built from the old cache is open.
                TsdCache.setPurchaseTypeList(type, list);
                if (!isNotEmpty) {
                    if (isShowOptionList) {
                        new XPopup.Builder(context).asCustom(new OptionListBottomPopup(context)
                                .setList(list)
                                .setOnDialogItemClickListener(listener))
                                .show();
                    } else {
                        new XPopup.Builder(context).asCustom(new MultiPickerDialog<Option>(context)
                                .setTitle(type == 1 ? "支付方式" : "报价要求")
                                .setSubTitle("选择项目")
                                .setData(list)
                                .setSelectValue(value)
                                .setOnMultiItemClickListener(multiItemClickListener))
                                .show();
                    }
                }
            }

            // hideLoading runs whichever branch was taken, and the server message is then shown as
            // a toast.
            @Override
            protected void onNo(int i, String s) {
                if (!isNotEmpty) {
                    context.hideLoading();
                }
                context.hideLoading();
                ToastUtil.showToast(context.getApplicationContext(), s);
            }

            @Override
            protected Class classOf() {
                return PurchaseTypeListResponse.class;
            }
        });
    }

    /**
     * Keeps the id of each cached industry whose name appears among the comma-separated names. The
     * ids follow the cache's order, not the input's, and unknown names are dropped. Example: names
     * "B,A" with cache [A→1, B→2] give [1, 2] before StringUtils.appendText.
     */
    public static String valueToIdsByIndustry(int serviceType, String valueNames) {
        List<String> names = StringUtils.split(valueNames, ",");
        List<Industry> list = TsdCache.getIndustryList(serviceType);
        List<String> ids = new ArrayList<>();
        for (Industry _i : list) {
            if (names.indexOf(_i.getName()) != -1) {
                ids.add(_i.getId());
            }
        }

        return StringUtils.appendText(ids);
    }

    /**
     * Hyphens are removed, e.g. "12-34" becomes "1234", and the dialer opens with the number
     * filled in. ACTION_DIAL does not place the call itself.
     */
    public static void callPhone(Context context, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            phone = phone.replaceAll("-", "");
        }
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(intent);
    }

    /**
     * Prefers the cached located city and otherwise returns a fixed fallback city with its
     * province and city codes.
     */
    public static City getDefaultCity() {
        City city = TsdCache.getLocationCity();
        if (city != null) {
            return city;
        }
        city = new City();
        city.setProvinceCode("440000");
        city.setProvince("广东省");
        city.setId("441900");
        city.setName("东莞");
        return city;
    }

    /**
     * 根据百度位置回调获取城市信息
     *
     * @return
     */
    public static City getCityByBdLocation(BDLocation bdLocation) {
        // Copies the city name, city code and province name from the location. provinceCode is
        // filled from getAdCode().
        Timber.e("getCityByBdLocation->" + GTool.get().toJson(bdLocation));
        City city = new City();
        city.setName(bdLocation.getCity());
        city.setId(bdLocation.getCityCode());

        city.setProvince(bdLocation.getProvince());
        city.setProvinceCode(bdLocation.getAdCode());


        Timber.e("getCityByBdLocation->" + GTool.get().toJson(city));

        return city;
    }

    public static TsdTagHandler getTsdTagHandler(Context context) {
        TsdTagHandler tsdTagHandler = new TsdTagHandler();
        tsdTagHandler.setTagColor(context.getResources().getColor(R.color.base));
        // Only "tsd" tags react: a non-empty param attribute is opened as the url of the /tsd/web
        // route. Other tags, and an empty param, do nothing.
        tsdTagHandler.setOnTagClickListener((tagName, attributes, span) -> {
            String valueStr = HtmlParser.getValue(attributes, "param");
            switch (tagName) {
                case "tsd":
                    if (!TextUtils.isEmpty(valueStr)) {
                        ARouter.getInstance().build("/tsd/web").withString("url", valueStr).navigation();
                    }
                    break;
            }
        });
        return tsdTagHandler;
    }

    public static TsdTagHandler getServicePhoneTagHandler(Context context) {
        TsdTagHandler tsdTagHandler = new TsdTagHandler();
        tsdTagHandler.setTagColor(context.getResources().getColor(R.color.base));
        // Same tag handling, but the param is treated as a phone number and passed to
        // DialogUtil.showCallPhone.
        tsdTagHandler.setOnTagClickListener((tagName, attributes, span) -> {
            String valueStr = HtmlParser.getValue(attributes, "param");
            switch (tagName) {
                case "tsd":
                    if (!TextUtils.isEmpty(valueStr)) {
                        DialogUtil.showCallPhone(context, valueStr);
                    }
                    break;
            }
        });
        return tsdTagHandler;
    }

    /**
     * 调用系统安装应用
     *
     * @param context 上下文
     * @param file    apk文件
     */
    public static void install(Context context, File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the installer.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);
        boolean isAndroidN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;// android7.0
        if (isAndroidN) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Uri uri;
        if (isAndroidN) {
            // getUriForFile throws IllegalArgumentException unless this authority matches a
            // declared provider and the file lies in its configured paths.
            uri = FileProvider.getUriForFile(context, "com.galrimex.zdh.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    /**
     * A logged-out user is sent to the login route with isFirst=true, and the method stops. A
     * logged-in user who has neither joined nor skipped profile completion is sent to its action
     * screen.
     */
    public static void checkPerfectionData() {
        boolean isLogin = TsdCache.isLogin();
        boolean isJump = TsdCache.getPerfectionJump();
        boolean isJoined = TsdCache.getPerfectionJoin();
        Timber.i("isJump->" + isJump);
        Timber.i("isJoined->" + isJoined);

        //是否登录
        if (!isLogin) {
            ARouter.getInstance().build("/tsd/login").withBoolean("isFirst", true).navigation();
            return;
        }
        if (!isJoined && !isJump) {
            ARouter.getInstance().build("/tsd/user/perfection/action").navigation();
        }
    }

    /**
     * 获取默认配置
     *
     * @param context
     */
    public static void getDefaultHomeConfig(BaseActivity context) {
        Timber.i("getDefaultHomeConfig:" + TsdCache.isLogin());
        // Does nothing for logged-out users, so no request is made.
        if (!TsdCache.isLogin()) {
            return;
        }
        RequestParams params = new RequestParams("v2/userinfo/get-default-home");
        context.post(params, new EasyCallback() {

            @Override
            protected void onYes(TResponse tResponse) {
                DefaultHomeResponse resp = (DefaultHomeResponse) tResponse;
                // The server value is 1-based, so it is shifted and clamped to tab 0 or 1, e.g.
                // 2→1, 0→0, 5→1.
                int homeInt = resp.getData().getDefaultHome();
                homeInt -= 1;
                if (homeInt < 0) {
                    homeInt = 0;
                }
                if (homeInt > 1) {
                    homeInt = 1;
                }
                int preHomeInt = TsdCache.getDefaultHomeTab();
                TsdCache.setDefaultHomeTab(homeInt);
                // The event is posted only when the stored tab actually changes.
                if (homeInt != preHomeInt) {
                    EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_DEFAULT_HOME));
                }
            }

            // Failures are ignored, and the previously stored tab stays in place.
            @Override
            protected void onNo(int i, String s) {
            }

            @Override
            protected Class classOf() {
                return DefaultHomeResponse.class;
            }
        });
    }

    public static void openVideo(BaseActivity context) {
        // The extras ask the camera app for at most 30 seconds, 10485760 bytes and high quality,
        // limits that app may or may not honor.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //合并的视频时长上限;30秒
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        //合并的视频文件大小上限；10M
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024L * 1024 * 10);
        //优质视频，否则为普通视频
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        // The camera app writes through the FileProvider, which cannot create the folder itself.
        File video = new File(FileUtil.getPath(context)
                + File.separator + "video"
                + File.separator + System.currentTimeMillis() + ".mp4");
        video.getParentFile().mkdirs();
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context, "com.galrimex.zdh.fileProvider", video));
        // The result arrives in the activity's onActivityResult with request code 1. This method
        // does not return the output path.
        context.startActivityForResult(intent, 1);
    }

    /**
     * 判断网络是否可用
     *
     * @param context Context对象
     */
    public static boolean isNetworkAvailable(Context context) {

        // Returns true as soon as any network reports CONNECTED. A null ConnectivityManager, or a
        // null network array, gives false.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        } else {

            //如果仅仅是用来判断网络连接
            //则可以使用 cm.getActiveNetworkInfo().isAvailable();
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();

            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static City getGlobalCity() {
        // This city carries only the nationwide name, with no id, province or codes set.
        City resultCity = new City();
        resultCity.setName("全国");
        return resultCity;
    }

    public static Demand getSaveDemand() {
        // The listed string fields are set to "" rather than left unset, with an empty file list,
        // both list-empty flags false and a new ApplyCondition.
        Demand demand = new Demand();
        demand.setProjectId("");
        demand.setApplyNum("");
        demand.setTitle("");
        demand.setCreateTime("");
        demand.setCraftsName("");
        demand.setIndustryName("");
        demand.setDealTime("");
        demand.setStatus("");
        demand.setTimeTran("");
        demand.setDescription("");
        demand.setMatchNum("");
        demand.setSuppFile(new ArrayList<>());
        demand.setStatusMark("");
        demand.setArea("");
        demand.setAddress("");
        demand.setProvinceCode("");
        demand.setCityCode("");
        demand.setEndTime("");
        demand.setDeliveryTime("");
        demand.setQuotRequest("");
        demand.setTransactionMode("");
        demand.setPayMode("");
        demand.setInvoiceRequest("");
        demand.setSuppDesc("");
        demand.setExamineRemark("");
        demand.setContactName("");
        demand.setContactPhone("");
        demand.setContactPhone("");
        demand.setShareIcon("");
        demand.setShareTitle("");
        demand.setShareDesc("");
        demand.setShareUrl("");
        demand.setIsExistFile("");
        demand.setEntryListEmpty(false);
        demand.setRecommendListEmpty(false);
        demand.setInfoShow("");
        demand.setIsApply("");
        demand.setApplyCondition(new ApplyCondition());
        demand.setIntegratorId("");
        demand.setProductName("");
        demand.setProduceBeat("");
        demand.setCusName("");
        demand.setLaborNumber("");
        demand.setCode("");

        return demand;
    }


    public static Feedback getSaveFeedback() {
        // Same pattern for Feedback: each listed field starts as "".
        Feedback feedback = new Feedback();
        feedback.setOpinionDesc("");
        feedback.setImg("");
        feedback.setName("");
        feedback.setPhone("");
        feedback.setCompanyName("");
        feedback.setVerificationCode("");
        feedback.setOpinionId("");

        return feedback;
    }


    /**
     * 分发schema
     */
    public static void dispatchScheme() {
        // Reads the stored URI with "" as the default. Empty or non-jcx values return without
        // clearing the key, so they remain stored.
        String schemeUri = MMKV.defaultMMKV().decodeString(Conf.CKey.SCHEME_URI, "");
        if (TextUtils.isEmpty(schemeUri)) {
            return;
        }

        Uri uri = Uri.parse(schemeUri);
        if (uri == null) {
            return;
        }

        if (!"jcx".equalsIgnoreCase(uri.getScheme())) {
            return;
        }

        // Only host project is routed. /detail opens the purchase detail with the id query value
        // (null if absent), /message-list opens the message list, and other paths are ignored.
        if ("project".equalsIgnoreCase(uri.getHost())) {
            switch (uri.getPath()) {
                case "/detail":
                    String projectId = uri.getQueryParameter("id");
                    ARouter.getInstance().build("/tsd/purchase/detail").withString("projectId", projectId).navigation();
                    break;
                case "/message-list":
                    ARouter.getInstance().build("/tsd/message/list").navigation();
                    break;
            }
        }

        // The key is cleared after any jcx URI, so each one is dispatched at most once, even when
        // no route matched.
        MMKV.defaultMMKV().encode(Conf.CKey.SCHEME_URI, "");
    }


    /**
     * 检查app通知是否开启
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean checkNotifySetting(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 处理通知未开启的情况
     * 1. 进入设置—通知—应用详情界面
     * 2. 失败时进入设置—应用—应用详情界面
     *
     * @param context 上下文
     */
    public static void goToSet(Context context) {

        // First tries the notification settings screen, passing the package under both the
        // platform extra and the legacy app_package and app_uid extras. Any failure falls back to
        // the app details page, and a second failure is only printed.
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

}
