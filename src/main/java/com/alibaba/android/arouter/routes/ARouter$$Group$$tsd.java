/*
 * Fills a router's path table with the destinations of the "tsd" group. The single method receives
 * a map owned by the caller and, in one pass, puts a RouteMeta under each path string. Each
 * RouteMeta records whether the target is an activity or a fragment, the target class, the same
 * path again, the group name, an optional map from parameter name to an integer type code, and two
 * trailing integers that are identical on every entry. Nothing is read back from the map and no
 * state is kept between calls, so calling the method again just puts equal entries under the same
 * keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galrimex.zdh.activities.AddCaseActivity;
import com.galrimex.zdh.activities.AddressPickerActivity;
import com.galrimex.zdh.activities.ApplyCaseDialogActivity;
import com.galrimex.zdh.activities.ApplyConditionActivity;
import com.galrimex.zdh.activities.CaseLikeListActivity;
import com.galrimex.zdh.activities.DemandTipsActivity;
import com.galrimex.zdh.activities.EnterpriseListActivity;
import com.galrimex.zdh.activities.EnterpriseRegisterActivity;
import com.galrimex.zdh.activities.FeedbackActivity;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.HomeSettingsActivity;
import com.galrimex.zdh.activities.IntegratorCaseDetailActivity;
import com.galrimex.zdh.activities.IntegratorCompanyEditActivity;
import com.galrimex.zdh.activities.IntegratorDetailActivity;
import com.galrimex.zdh.activities.IntegratorJoinActivity;
import com.galrimex.zdh.activities.IntegratorJoinStateActivity;
import com.galrimex.zdh.activities.IntegratorRecommendListActivity;
import com.galrimex.zdh.activities.JoinEnterpriseActivity;
import com.galrimex.zdh.activities.LoginActivity;
import com.galrimex.zdh.activities.MessageActivity;
import com.galrimex.zdh.activities.MessageCheckActivity;
import com.galrimex.zdh.activities.PasswordEditActivity;
import com.galrimex.zdh.activities.PdfActivity;
import com.galrimex.zdh.activities.PhoneChangeActivity;
import com.galrimex.zdh.activities.ProtocolActivity;
import com.galrimex.zdh.activities.PurchaseDetailActivity;
import com.galrimex.zdh.activities.PurchasePubActivity;
import com.galrimex.zdh.activities.RankListActivity;
import com.galrimex.zdh.activities.SettingsActivity;
import com.galrimex.zdh.activities.TipsActivity;
import com.galrimex.zdh.activities.UserInfoActivity;
import com.galrimex.zdh.activities.UserPerfectionActionActivity;
import com.galrimex.zdh.activities.VideoPlayerActivity;
import com.galrimex.zdh.activities.WebActivity;
import com.galrimex.zdh.fragments.CaseSquareFragment;
import com.galrimex.zdh.fragments.HomeFragment;
import com.galrimex.zdh.fragments.HomeNewFragment;
import com.galrimex.zdh.fragments.MineFragment;
import com.galrimex.zdh.fragments.OrderFragment;
import com.galrimex.zdh.fragments.city.CityListFragment;
import com.galrimex.zdh.fragments.city.ProvinceListFragment;
import com.galrimex.zdh.fragments.home.IntelHomeFragment;
import com.galrimex.zdh.fragments.home.PurchaseHomeFragment;
import com.galrimex.zdh.fragments.intel.CaseLikeListFragment;
import com.galrimex.zdh.fragments.intel.DemandIntelFragment;
import com.galrimex.zdh.fragments.intel.DemandListFragment;
import com.galrimex.zdh.fragments.intel.DemandTipsFragment;
import com.galrimex.zdh.fragments.intel.EnterpriseListFragment;
import com.galrimex.zdh.fragments.intel.ExamineIntelFragment;
import com.galrimex.zdh.fragments.intel.IntegratorCaseListFragment;
import com.galrimex.zdh.fragments.intel.IntegratorJoinStateFragment;
import com.galrimex.zdh.fragments.intel.IntegratorListFragment;
import com.galrimex.zdh.fragments.intel.JoinIntelFragment;
import com.galrimex.zdh.fragments.location.BdCityListFragment;
import com.galrimex.zdh.fragments.location.BdSearchListFragment;
import com.galrimex.zdh.fragments.login.LoginCodeFragment;
import com.galrimex.zdh.fragments.login.LoginPasswordFragment;
import com.galrimex.zdh.fragments.login.LoginPhoneFragment;
import com.galrimex.zdh.fragments.message.MessageListFragment;
import com.galrimex.zdh.fragments.order.EnterListFragment;
import com.galrimex.zdh.fragments.order.PurchaseListFragment;
import com.galrimex.zdh.fragments.password.PasswordPhoneFragment;
import com.galrimex.zdh.fragments.password.PasswordResetFragment;
import com.galrimex.zdh.fragments.password.PhoneConfirmFragment;
import com.galrimex.zdh.fragments.password.PhoneResetFragment;
import com.galrimex.zdh.fragments.purchase.PurchaseDetailFragment;
import com.galrimex.zdh.fragments.purchase.PurchaseEntryListFragment;
import com.galrimex.zdh.fragments.purchase.PurchaseRecommendListFragment;
import com.galrimex.zdh.fragments.rank.RankListFragment;
import com.galrimex.zdh.fragments.tips.IntegratorJoinSuccessFragment;
import com.galrimex.zdh.fragments.tips.PurchasePubSuccessFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements ARouter's IRouteGroup so the router can ask this class for the routes of the "tsd"
 * group; the class declares no fields, so one instance can fill any number of maps.
 */
public class ARouter$$Group$$tsd implements IRouteGroup {
  /**
   * Only writes into atlas and never reads or removes anything, so keys already in the map stay as
   * they are unless one equals a path written here. A null atlas fails with a NullPointerException
   * at the first put, before any entry is added. All paths below are distinct, so within one call
   * no entry overwrites another; since Map.put replaces on a duplicate key, a new line reusing an
   * existing path would silently drop the earlier route.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Routes without parameters pass null instead of an empty map, so their RouteMeta carries null
    // params. The last two arguments, -1 and Integer.MIN_VALUE, are the same on every entry, so no
    // route here differs from another by them.
    atlas.put("/tsd/address/picker", RouteMeta.build(RouteType.ACTIVITY, AddressPickerActivity.class, "/tsd/address/picker", "tsd", null, -1, Integer.MIN_VALUE));
    // Each parameter map uses double-brace initialization: an anonymous HashMap subclass whose
    // instance initializer calls put, so every route with parameters gets its own fresh map
    // object. Here the single key "demand" carries code 9.
    atlas.put("/tsd/apply/condition/result", RouteMeta.build(RouteType.ACTIVITY, ApplyConditionActivity.class, "/tsd/apply/condition/result", "tsd", new HashMap<String, Integer>() {{put("demand", 9); }}, -1, Integer.MIN_VALUE));
    // Keys in one map carry different codes when their types differ: "inteId" has 8 and "aCase"
    // has 9, the same two codes that "phone" and "demand" use elsewhere in this table.
    atlas.put("/tsd/case/add", RouteMeta.build(RouteType.ACTIVITY, AddCaseActivity.class, "/tsd/case/add", "tsd", new HashMap<String, Integer>() {{put("inteId", 8); put("aCase", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/case/apply/dialog", RouteMeta.build(RouteType.ACTIVITY, ApplyCaseDialogActivity.class, "/tsd/case/apply/dialog", "tsd", new HashMap<String, Integer>() {{put("demand", 9); }}, -1, Integer.MIN_VALUE));
    // The case-like list exists twice, as a fragment here and as an activity on the next line; the
    // paths differ only by the "fragment" segment and neither declares parameters.
    atlas.put("/tsd/case/like/fragment/list", RouteMeta.build(RouteType.FRAGMENT, CaseLikeListFragment.class, "/tsd/case/like/fragment/list", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/case/like/list", RouteMeta.build(RouteType.ACTIVITY, CaseLikeListActivity.class, "/tsd/case/like/list", "tsd", null, -1, Integer.MIN_VALUE));
    // Code 0 is shared by "enableGlobal", "auth" and every key starting with "is" in this table;
    // the province list fragment further down declares this same single key.
    atlas.put("/tsd/city/list", RouteMeta.build(RouteType.FRAGMENT, CityListFragment.class, "/tsd/city/list", "tsd", new HashMap<String, Integer>() {{put("enableGlobal", 0); }}, -1, Integer.MIN_VALUE));
    // This activity and the fragment at "/tsd/fragment/demand/tips" declare the same four keys
    // with the same codes: "reason" and "code" as 8, "isShelve" as 0, "state" as 3. Besides
    // "state", only the rank fragment's "position" uses code 3.
    atlas.put("/tsd/demand/tips", RouteMeta.build(RouteType.ACTIVITY, DemandTipsActivity.class, "/tsd/demand/tips", "tsd", new HashMap<String, Integer>() {{put("reason", 8); put("code", 8); put("isShelve", 0); put("state", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/enterprise/join", RouteMeta.build(RouteType.ACTIVITY, JoinEnterpriseActivity.class, "/tsd/enterprise/join", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/enterprise/list", RouteMeta.build(RouteType.ACTIVITY, EnterpriseListActivity.class, "/tsd/enterprise/list", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/enterprise/register", RouteMeta.build(RouteType.ACTIVITY, EnterpriseRegisterActivity.class, "/tsd/enterprise/register", "tsd", null, -1, Integer.MIN_VALUE));
    // "feedback" uses code 9 like "demand", and the pair "isEdit" and "isRepublic" with code 0
    // appears again on "/tsd/purchase/pub".
    atlas.put("/tsd/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/tsd/feedback", "tsd", new HashMap<String, Integer>() {{put("feedback", 9); put("isEdit", 0); put("isRepublic", 0); }}, -1, Integer.MIN_VALUE));
    // The map-based city list takes one key, "center", with code 9, while the search list on the
    // next line takes "keywords" and "region", both with code 8.
    atlas.put("/tsd/fragment/bd/city/list", RouteMeta.build(RouteType.FRAGMENT, BdCityListFragment.class, "/tsd/fragment/bd/city/list", "tsd", new HashMap<String, Integer>() {{put("center", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/bd/city/search/list", RouteMeta.build(RouteType.FRAGMENT, BdSearchListFragment.class, "/tsd/fragment/bd/city/search/list", "tsd", new HashMap<String, Integer>() {{put("keywords", 8); put("region", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/demand/tips", RouteMeta.build(RouteType.FRAGMENT, DemandTipsFragment.class, "/tsd/fragment/demand/tips", "tsd", new HashMap<String, Integer>() {{put("reason", 8); put("code", 8); put("isShelve", 0); put("state", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/enterprise/list", RouteMeta.build(RouteType.FRAGMENT, EnterpriseListFragment.class, "/tsd/fragment/enterprise/list", "tsd", null, -1, Integer.MIN_VALUE));
    // None of the home fragments under "/tsd/fragment/home", nor the "/tsd/home" activity and
    // "/tsd/home/case/square" fragment further down, declare parameters.
    atlas.put("/tsd/fragment/home", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/tsd/fragment/home", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/home/intel", RouteMeta.build(RouteType.FRAGMENT, IntelHomeFragment.class, "/tsd/fragment/home/intel", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/home/new", RouteMeta.build(RouteType.FRAGMENT, HomeNewFragment.class, "/tsd/fragment/home/new", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/home/purchase", RouteMeta.build(RouteType.FRAGMENT, PurchaseHomeFragment.class, "/tsd/fragment/home/purchase", "tsd", null, -1, Integer.MIN_VALUE));
    // Declares exactly the same four keys and codes as the "/tsd/integrator/detail" activity, so a
    // parameter set prepared for either route covers every key of the other.
    atlas.put("/tsd/fragment/integrator/list/case", RouteMeta.build(RouteType.FRAGMENT, IntegratorCaseListFragment.class, "/tsd/fragment/integrator/list/case", "tsd", new HashMap<String, Integer>() {{put("isEditable", 0); put("pId", 8); put("id", 8); put("integrator", 9); }}, -1, Integer.MIN_VALUE));
    // Location codes are named "provinceCode" and "cityCode" here but "pCode" and "cCode" on the
    // demand list, so a value must be stored under the name each route declares.
    atlas.put("/tsd/fragment/integrator/recommend/list", RouteMeta.build(RouteType.FRAGMENT, IntegratorListFragment.class, "/tsd/fragment/integrator/recommend/list", "tsd", new HashMap<String, Integer>() {{put("provinceCode", 8); put("cityCode", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/intel/demand", RouteMeta.build(RouteType.FRAGMENT, DemandIntelFragment.class, "/tsd/fragment/intel/demand", "tsd", null, -1, Integer.MIN_VALUE));
    // Path keys are matched as whole strings, so the hyphen in "examine-ts" is just another
    // character of the key and must be reproduced exactly by callers.
    atlas.put("/tsd/fragment/intel/examine-ts", RouteMeta.build(RouteType.FRAGMENT, ExamineIntelFragment.class, "/tsd/fragment/intel/examine-ts", "tsd", new HashMap<String, Integer>() {{put("isError", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/intel/join-ts", RouteMeta.build(RouteType.FRAGMENT, JoinIntelFragment.class, "/tsd/fragment/intel/join-ts", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/intel/list/demand", RouteMeta.build(RouteType.FRAGMENT, DemandListFragment.class, "/tsd/fragment/intel/list/demand", "tsd", new HashMap<String, Integer>() {{put("cCode", 8); put("pCode", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/list/enter", RouteMeta.build(RouteType.FRAGMENT, EnterListFragment.class, "/tsd/fragment/list/enter", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/list/purchase", RouteMeta.build(RouteType.FRAGMENT, PurchaseListFragment.class, "/tsd/fragment/list/purchase", "tsd", null, -1, Integer.MIN_VALUE));
    // The three login fragments each declare only "phone" with code 8; the "/tsd/login" activity
    // declares "phone" plus the flags "isFirst" and "isPassword".
    atlas.put("/tsd/fragment/login/code", RouteMeta.build(RouteType.FRAGMENT, LoginCodeFragment.class, "/tsd/fragment/login/code", "tsd", new HashMap<String, Integer>() {{put("phone", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/login/password", RouteMeta.build(RouteType.FRAGMENT, LoginPasswordFragment.class, "/tsd/fragment/login/password", "tsd", new HashMap<String, Integer>() {{put("phone", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/login/phone", RouteMeta.build(RouteType.FRAGMENT, LoginPhoneFragment.class, "/tsd/fragment/login/phone", "tsd", new HashMap<String, Integer>() {{put("phone", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/mine", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/tsd/fragment/mine", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/order", RouteMeta.build(RouteType.FRAGMENT, OrderFragment.class, "/tsd/fragment/order", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/phone/confirm", RouteMeta.build(RouteType.FRAGMENT, PhoneConfirmFragment.class, "/tsd/fragment/phone/confirm", "tsd", new HashMap<String, Integer>() {{put("phone", 8); }}, -1, Integer.MIN_VALUE));
    // "phone" and "key" both use code 8 here, as on "/tsd/password/phone" and
    // "/tsd/password/reset", so these three routes take the same parameter set.
    atlas.put("/tsd/fragment/phone/reset", RouteMeta.build(RouteType.FRAGMENT, PhoneResetFragment.class, "/tsd/fragment/phone/reset", "tsd", new HashMap<String, Integer>() {{put("phone", 8); put("key", 8); }}, -1, Integer.MIN_VALUE));
    // The fragment is keyed on "pId", while the "/tsd/purchase/detail" activity declares
    // "projectId" instead, so the two routes share no parameter key.
    atlas.put("/tsd/fragment/purchase/detail", RouteMeta.build(RouteType.FRAGMENT, PurchaseDetailFragment.class, "/tsd/fragment/purchase/detail", "tsd", new HashMap<String, Integer>() {{put("isIntegrator", 0); put("pId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/purchase/detail/list/entry", RouteMeta.build(RouteType.FRAGMENT, PurchaseEntryListFragment.class, "/tsd/fragment/purchase/detail/list/entry", "tsd", new HashMap<String, Integer>() {{put("pId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/purchase/detail/list/recommend", RouteMeta.build(RouteType.FRAGMENT, PurchaseRecommendListFragment.class, "/tsd/fragment/purchase/detail/list/recommend", "tsd", new HashMap<String, Integer>() {{put("pId", 8); }}, -1, Integer.MIN_VALUE));
    // Of the two success-tip fragments, only the purchase one declares a parameter, "pId".
    atlas.put("/tsd/fragment/tips/integrator/join", RouteMeta.build(RouteType.FRAGMENT, IntegratorJoinSuccessFragment.class, "/tsd/fragment/tips/integrator/join", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/fragment/tips/purchase/pub", RouteMeta.build(RouteType.FRAGMENT, PurchasePubSuccessFragment.class, "/tsd/fragment/tips/purchase/pub", "tsd", new HashMap<String, Integer>() {{put("pId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/tsd/home", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/home/case/square", RouteMeta.build(RouteType.FRAGMENT, CaseSquareFragment.class, "/tsd/home/case/square", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/home/settings", RouteMeta.build(RouteType.ACTIVITY, HomeSettingsActivity.class, "/tsd/home/settings", "tsd", null, -1, Integer.MIN_VALUE));
    // "caseId" with code 8 is also declared by "/tsd/purchase/pub", so the same value can be
    // passed on to it under the same key.
    atlas.put("/tsd/integrator/case/detail", RouteMeta.build(RouteType.ACTIVITY, IntegratorCaseDetailActivity.class, "/tsd/integrator/case/detail", "tsd", new HashMap<String, Integer>() {{put("isEditable", 0); put("caseId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/integrator/detail", RouteMeta.build(RouteType.ACTIVITY, IntegratorDetailActivity.class, "/tsd/integrator/detail", "tsd", new HashMap<String, Integer>() {{put("isEditable", 0); put("pId", 8); put("id", 8); put("integrator", 9); }}, -1, Integer.MIN_VALUE));
    // This fragment and the "/tsd/integrator/join/state" activity share five keys: "isError" with
    // code 0 and the other four with code 8; "editType" also appears on the info-edit route and
    // "fromTips" on "/tsd/intel/join".
    atlas.put("/tsd/integrator/fragment/join/state", RouteMeta.build(RouteType.FRAGMENT, IntegratorJoinStateFragment.class, "/tsd/integrator/fragment/join/state", "tsd", new HashMap<String, Integer>() {{put("inteId", 8); put("reason", 8); put("isError", 0); put("editType", 8); put("fromTips", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/integrator/info/edit", RouteMeta.build(RouteType.ACTIVITY, IntegratorCompanyEditActivity.class, "/tsd/integrator/info/edit", "tsd", new HashMap<String, Integer>() {{put("authLicense", 8); put("userForm", 8); put("editType", 8); put("integrator", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/integrator/join/state", RouteMeta.build(RouteType.ACTIVITY, IntegratorJoinStateActivity.class, "/tsd/integrator/join/state", "tsd", new HashMap<String, Integer>() {{put("inteId", 8); put("reason", 8); put("isError", 0); put("editType", 8); put("fromTips", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/integrator/recommend/list", RouteMeta.build(RouteType.ACTIVITY, IntegratorRecommendListActivity.class, "/tsd/integrator/recommend/list", "tsd", null, -1, Integer.MIN_VALUE));
    // The path "/tsd/intel/join" maps to IntegratorJoinActivity, while JoinIntelFragment sits at
    // "/tsd/fragment/intel/join-ts"; paths and class names follow no shared pattern, so find a
    // destination by its path here.
    atlas.put("/tsd/intel/join", RouteMeta.build(RouteType.ACTIVITY, IntegratorJoinActivity.class, "/tsd/intel/join", "tsd", new HashMap<String, Integer>() {{put("auth", 0); put("integrator", 9); put("fromTips", 8); }}, -1, Integer.MIN_VALUE));
    // Worked example: looking up "/tsd/login" yields a RouteMeta of type ACTIVITY for
    // LoginActivity in group "tsd" with params {isFirst=0, isPassword=0, phone=8}.
    atlas.put("/tsd/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/tsd/login", "tsd", new HashMap<String, Integer>() {{put("isFirst", 0); put("isPassword", 0); put("phone", 8); }}, -1, Integer.MIN_VALUE));
    // Only the message-check route takes a parameter, "message" with code 9; the message list
    // activity and fragment declare none.
    atlas.put("/tsd/message/check", RouteMeta.build(RouteType.ACTIVITY, MessageCheckActivity.class, "/tsd/message/check", "tsd", new HashMap<String, Integer>() {{put("message", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/message/fragment/list", RouteMeta.build(RouteType.FRAGMENT, MessageListFragment.class, "/tsd/message/fragment/list", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/message/list", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/tsd/message/list", "tsd", null, -1, Integer.MIN_VALUE));
    // "isResetPhone" joins the code-0 keys; this route's "phone" key matches the one on
    // "/tsd/phone/change".
    atlas.put("/tsd/password/edit", RouteMeta.build(RouteType.ACTIVITY, PasswordEditActivity.class, "/tsd/password/edit", "tsd", new HashMap<String, Integer>() {{put("phone", 8); put("isResetPhone", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/password/phone", RouteMeta.build(RouteType.FRAGMENT, PasswordPhoneFragment.class, "/tsd/password/phone", "tsd", new HashMap<String, Integer>() {{put("phone", 8); put("key", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/password/reset", RouteMeta.build(RouteType.FRAGMENT, PasswordResetFragment.class, "/tsd/password/reset", "tsd", new HashMap<String, Integer>() {{put("phone", 8); put("key", 8); }}, -1, Integer.MIN_VALUE));
    // The pdf, video player and web routes each declare the single key "url" with code 8.
    atlas.put("/tsd/pdf", RouteMeta.build(RouteType.ACTIVITY, PdfActivity.class, "/tsd/pdf", "tsd", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/phone/change", RouteMeta.build(RouteType.ACTIVITY, PhoneChangeActivity.class, "/tsd/phone/change", "tsd", new HashMap<String, Integer>() {{put("phone", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/protocol", RouteMeta.build(RouteType.ACTIVITY, ProtocolActivity.class, "/tsd/protocol", "tsd", null, -1, Integer.MIN_VALUE));
    // Same single "enableGlobal" key as the city list fragment, so one parameter map shape serves
    // both location pickers.
    atlas.put("/tsd/province/list", RouteMeta.build(RouteType.FRAGMENT, ProvinceListFragment.class, "/tsd/province/list", "tsd", new HashMap<String, Integer>() {{put("enableGlobal", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/purchase/detail", RouteMeta.build(RouteType.ACTIVITY, PurchaseDetailActivity.class, "/tsd/purchase/detail", "tsd", new HashMap<String, Integer>() {{put("projectId", 8); }}, -1, Integer.MIN_VALUE));
    // The largest parameter map in the table, six keys: "isLike", "isEdit" and "isRepublic" with
    // code 0, "caseId" and "source" with code 8, and "demand" with code 9.
    atlas.put("/tsd/purchase/pub", RouteMeta.build(RouteType.ACTIVITY, PurchasePubActivity.class, "/tsd/purchase/pub", "tsd", new HashMap<String, Integer>() {{put("isLike", 0); put("isEdit", 0); put("isRepublic", 0); put("caseId", 8); put("source", 8); put("demand", 9); }}, -1, Integer.MIN_VALUE));
    // "position" uses code 3, matching "state" on the demand tips routes; the rank list activity
    // on the next line declares no parameters.
    atlas.put("/tsd/rank/fragment/list", RouteMeta.build(RouteType.FRAGMENT, RankListFragment.class, "/tsd/rank/fragment/list", "tsd", new HashMap<String, Integer>() {{put("position", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/rank/list", RouteMeta.build(RouteType.ACTIVITY, RankListActivity.class, "/tsd/rank/list", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/settings", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/tsd/settings", "tsd", null, -1, Integer.MIN_VALUE));
    // All three keys, "route", "pId" and "title", use code 8.
    atlas.put("/tsd/tips", RouteMeta.build(RouteType.ACTIVITY, TipsActivity.class, "/tsd/tips", "tsd", new HashMap<String, Integer>() {{put("route", 8); put("pId", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // Mixes all three common codes: "isPerfection" 0, "title" 8, "user" 9; the perfection-action
    // route on the next line declares none.
    atlas.put("/tsd/user/edit", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/tsd/user/edit", "tsd", new HashMap<String, Integer>() {{put("isPerfection", 0); put("title", 8); put("user", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/user/perfection/action", RouteMeta.build(RouteType.ACTIVITY, UserPerfectionActionActivity.class, "/tsd/user/perfection/action", "tsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/tsd/video/player", RouteMeta.build(RouteType.ACTIVITY, VideoPlayerActivity.class, "/tsd/video/player", "tsd", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    // Every entry keeps the map key equal to the third argument and the group equal to "tsd"; a
    // new destination needs one more put that keeps both in step.
    atlas.put("/tsd/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/tsd/web", "tsd", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
