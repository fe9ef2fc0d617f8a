/*
 * Persists session state and cached lookup data as key-value pairs in the default MMKV store, each
 * key built from a Conf.CKey constant. Objects and lists are written as JSON text through GTool
 * and parsed back with Gson type tokens. When nothing is stored, list getters return new empty
 * lists and object getters return null. Many keys end with the stored user id, so those values are
 * kept per account and setUserId should run before they are used. Clearing the token also drops
 * the user id and join state, which makes isLogin false and sends per-user keys to the bare
 * constant followed by an empty suffix.
 */
package com.galrimex.zdh.tools;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.data.model.DataDictModel;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.model.Feedback;
import com.galrimex.zdh.data.model.Industry;
import com.galrimex.zdh.data.model.Option;
import com.galrimex.zdh.data.model.Position;
import com.galrimex.zdh.data.model.PurchaseStatus;
import com.galrimex.zdh.data.model.TsdUser;
import com.galrimex.zdh.tools.gson.GTool;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 缓存数据
 */
public class TsdCache {

    /**
     * Falls back to an empty string rather than null when no token is stored, which is what
     * isLogin tests.
     */
    public static String getToken() {
        return MMKV.defaultMMKV().decodeString(Conf.CKey.TOKEN, "");
    }

    public static void setToken(String token) {
        // An empty or null token means logout: the token, the user id and the join state are
        // removed, while the cached TsdUser under Conf.CKey.USER stays in place.
        if (TextUtils.isEmpty(token)) {
            MMKV.defaultMMKV().remove(Conf.CKey.TOKEN).commit();
            MMKV.defaultMMKV().remove(Conf.CKey.USER_ID).commit();
            setJoinState(-1);
        } else {
            MMKV.defaultMMKV().encode(Conf.CKey.TOKEN, token);
        }
    }

    /**
     * 获取入驻状态
     */
    public static int getJoinState() {
        // -1 stands for no stored state; setJoinState(-1) deletes the key so this default comes
        // back.
        return MMKV.defaultMMKV().decodeInt(Conf.CKey.JOIN_STATE, -1);
    }

    public static void setJoinState(int joinState) {
        // -1 is never written; it removes the key instead, so a later getJoinState returns -1 from
        // the missing entry.
        if (joinState == -1) {
            MMKV.defaultMMKV().remove(Conf.CKey.JOIN_STATE).commit();
            return;
        }
        MMKV.defaultMMKV().encode(Conf.CKey.JOIN_STATE, joinState);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static void setUser(TsdUser user) {
        // Passing null removes the entry so getUser returns null afterwards; otherwise the user is
        // saved as its JSON form.
        if (user == null) {
            MMKV.defaultMMKV().remove(Conf.CKey.USER).commit();
        } else {
            MMKV.defaultMMKV().encode(Conf.CKey.USER, GTool.get().toJson(user));
        }
    }

    public static TsdUser getUser() {
        String value = MMKV.defaultMMKV().decodeString(Conf.CKey.USER);
        // Empty or missing text yields null instead of being handed to Gson.
        return TextUtils.isEmpty(value) ? null : GTool.get().fromJson(value, TsdUser.class);
    }


    public static void setPurchaseTypeList(int scopeType, List<Option> options) {
        // The key is the constant with the scope number appended, so scopeType 1 and 2 keep
        // separate lists; a null or empty list is written as the JSON of an empty list, so the
        // entry exists but reads back empty.
        MMKV.defaultMMKV().encode(Conf.CKey.PURCHASE_TYPE + scopeType, GTool.get().toJson(isNotEmpty(options) ? options : new ArrayList<>()));
    }

    public static List<Option> getPurchaseTypeList(int scopeType) {
        String value = MMKV.defaultMMKV().decodeString(Conf.CKey.PURCHASE_TYPE + scopeType);
        // The anonymous TypeToken subclass keeps the generic element type so Gson builds Option
        // objects; a missing entry gives a fresh empty list.
        return TextUtils.isEmpty(value) ? new ArrayList<>() : GTool.get().fromJson(value, new TypeToken<List<Option>>() {
        }.getType());
    }

    public static void setIndustryList(int scopeType, List<Industry> industryList) {
        // Same scheme as the purchase types: one JSON list per scopeType under the industry
        // constant plus the number.
        MMKV.defaultMMKV().encode(Conf.CKey.INDUSTRY_TYPE + scopeType, GTool.get().toJson(isNotEmpty(industryList) ? industryList : new ArrayList<>()));
    }

    public static List<Industry> getIndustryList(int scopeType) {
        String value = MMKV.defaultMMKV().decodeString(Conf.CKey.INDUSTRY_TYPE + scopeType);
        return TextUtils.isEmpty(value) ? new ArrayList<>() : GTool.get().fromJson(value, new TypeToken<List<Industry>>() {
        }.getType());
    }

    public static void setPurchaseStatusList(boolean whichScope, List<PurchaseStatus> demandStatuses) {
        // The boolean picks the key suffix, true appending 1 and false appending 0, giving two
        // independent lists.
        MMKV.defaultMMKV().encode(Conf.CKey.PURCHASE_STATUS_LIST + (whichScope ? 1 : 0), GTool.get().toJson(isNotEmpty(demandStatuses) ? demandStatuses : new ArrayList<>()));
    }

    public static List<PurchaseStatus> getPurchaseStatusList(boolean whichScope) {
        String value = MMKV.defaultMMKV().decodeString(Conf.CKey.PURCHASE_STATUS_LIST + (whichScope ? 1 : 0));
        return TextUtils.isEmpty(value) ? new ArrayList<>() : GTool.get().fromJson(value, new TypeToken<List<PurchaseStatus>>() {
        }.getType());
    }

    public static void setScaleList(List<String> scales) {
        // A single list shared by all users and scopes.
        MMKV.defaultMMKV().encode(Conf.CKey.SCALE_TYPE, GTool.get().toJson(isNotEmpty(scales) ? scales : new ArrayList<>()));
    }

    public static List<String> getScaleList() {
        String value = MMKV.defaultMMKV().decodeString(Conf.CKey.SCALE_TYPE);
        return TextUtils.isEmpty(value) ? new ArrayList<>() : GTool.get().fromJson(value, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void setPositionList(List<Position> positions) {
        MMKV.defaultMMKV().encode(Conf.CKey.POSITION, GTool.get().toJson(isNotEmpty(positions) ? positions : new ArrayList<>()));
    }


    public static List<Position> getPositionList() {
        String value = MMKV.defaultMMKV().decodeString(Conf.CKey.POSITION);
        return TextUtils.isEmpty(value) ? new ArrayList<>() : GTool.get().fromJson(value, new TypeToken<List<Position>>() {
        }.getType());
    }


    public static void setAbilityList(int scopeType, List<String> abilities) {
        // Kept per scopeType like the industry list, with the numeric scope appended to the key.
        MMKV.defaultMMKV().encode(Conf.CKey.ABILITY_LIST_TYPE + scopeType, GTool.get().toJson(isNotEmpty(abilities) ? abilities : new ArrayList<>()));
    }

    public static List<String> getAbilityList(int scopeType) {
        String value = MMKV.defaultMMKV().decodeString(Conf.CKey.ABILITY_LIST_TYPE + scopeType);
        return TextUtils.isEmpty(value) ? new ArrayList<>() : GTool.get().fromJson(value, new TypeToken<List<String>>() {
        }.getType());
    }

    public static boolean isNotEmpty(List list) {
        // Treats null and size 0 alike; the list setters use it to swap either case for a new
        // empty list before serialising.
        return list != null && list.size() != 0;
    }

    public static String getServicePhone() {
        // Unlike getToken and getUserId, no fallback value is passed for a missing entry.
        return MMKV.defaultMMKV().decodeString(Conf.CKey.SERVICE_PHONE);
    }

    public static void setServicePhone(String servicePhone) {
        MMKV.defaultMMKV().encode(Conf.CKey.SERVICE_PHONE, servicePhone);
    }

    public static void setPerfectionJoin(boolean isJoin) {
        // The flag is keyed by the current user id, so each account has its own value; with no
        // user id stored the key is the bare constant.
        MMKV.defaultMMKV().encode(Conf.CKey.IS_JOIN + getUserId(), isJoin);
    }

    public static boolean getPerfectionJoin() {
        return MMKV.defaultMMKV().decodeBool(Conf.CKey.IS_JOIN + getUserId(), false);
    }

    public static void setPerfectionJump(boolean isNotShow) {
        Timber.i("setPerfectionJump->" + isNotShow);
        // Stored per user id in the same way as the join flag, defaulting to false when read.
        MMKV.defaultMMKV().encode(Conf.CKey.IS_JUMP + getUserId(), isNotShow);
    }

    public static boolean getPerfectionJump() {
        return MMKV.defaultMMKV().decodeBool(Conf.CKey.IS_JUMP + getUserId(), false);
    }

    public static void setUserId(String userId) {
        MMKV.defaultMMKV().encode(Conf.CKey.USER_ID, userId);
    }

    public static String getUserId() {
        // Defaults to an empty string, so per-user keys built while logged out all end in nothing
        // and share one entry.
        return MMKV.defaultMMKV().decodeString(Conf.CKey.USER_ID, "");
    }

    public static void setCaseTipsClose(boolean isCase) {
        // Writes false whatever the argument; isCase only chooses the _CASE or _PURCHASE suffix,
        // and getCaseTipsShow reads true until this has run for that user and suffix.
        MMKV.defaultMMKV().encode(Conf.CKey.CASE_DETAIL_TIPS + getUserId() + (isCase ? "_CASE" : "_PURCHASE"), false);
    }

    public static boolean getCaseTipsShow(boolean isCase) {
        return MMKV.defaultMMKV().decodeBool(Conf.CKey.CASE_DETAIL_TIPS + getUserId() + (isCase ? "_CASE" : "_PURCHASE"), true);
    }


    /**
     * 发布采购需求缓存草稿箱
     */
    public static void setDemandToCache(Demand demand) {
        // A null demand discards the current user's draft; otherwise the whole demand is saved as
        // JSON under the per-user draft key.
        if (demand == null) {
            MMKV.defaultMMKV().remove(Conf.CKey.DRAFT_DEMAND + getUserId()).commit();
        } else {
            MMKV.defaultMMKV().encode(Conf.CKey.DRAFT_DEMAND + getUserId(), GTool.get().toJson(demand));
        }
    }

    public static Demand getPurchaseDemandFromCache() {
        String demand = MMKV.defaultMMKV().decodeString(Conf.CKey.DRAFT_DEMAND + getUserId(), "");
        // Returns null when no draft is saved under the current user id.
        return TextUtils.isEmpty(demand) ? null : GTool.get().fromJson(demand, Demand.class);
    }


    /**
     * 建议、反馈草稿缓存
     */
    public static void setFeedbackToCache(Feedback feedback) {
        // Same draft handling as demands, under a separate per-user key for feedback.
        if (feedback == null) {
            MMKV.defaultMMKV().remove(Conf.CKey.DRAFT_FEEDBACK + getUserId()).commit();
        } else {
            MMKV.defaultMMKV().encode(Conf.CKey.DRAFT_FEEDBACK + getUserId(), GTool.get().toJson(feedback));
        }
    }

    public static Feedback getFeedbackFromCache() {
        String demand = MMKV.defaultMMKV().decodeString(Conf.CKey.DRAFT_FEEDBACK + getUserId(), "");
        return TextUtils.isEmpty(demand) ? null : GTool.get().fromJson(demand, Feedback.class);
    }


    /**
     * 保存定位城市
     */
    public static void setLocationCity(City locationCity) {
        // The location city is global, not keyed by user id.
        MMKV.defaultMMKV().encode(Conf.CKey.LOCATION_CITY, GTool.get().toJson(locationCity));
    }

    /**
     * 获取定位城市
     */
    public static City getLocationCity() {
        String locationCity = MMKV.defaultMMKV().decodeString(Conf.CKey.LOCATION_CITY, "");
        return TextUtils.isEmpty(locationCity) ? null : GTool.get().fromJson(locationCity, City.class);
    }

    /**
     * 设置采购列表选中城市
     */
    public static void setDemandFilterCity(City city) {
        // null clears the filter so getDemandFilterCity returns null for this user.
        if (city == null) {
            MMKV.defaultMMKV().remove(Conf.CKey.DEMAND_LIST_FILTER_CITY + getUserId()).commit();
        } else {
            MMKV.defaultMMKV().encode(Conf.CKey.DEMAND_LIST_FILTER_CITY + getUserId(), GTool.get().toJson(city));
        }
    }

    /**
     * 设置集成商列表选中城市
     */
    public static void setIntegratorFilterCity(City city) {
        // Keyed by user id and kept apart from the demand list filter city.
        MMKV.defaultMMKV().encode(Conf.CKey.INTEGRATOR_LIST_FILTER_CITY + getUserId(), GTool.get().toJson(city));
    }

    public static City getDemandFilterCity() {
        String city = MMKV.defaultMMKV().decodeString(Conf.CKey.DEMAND_LIST_FILTER_CITY + getUserId(), "");
        return TextUtils.isEmpty(city) ? null : GTool.get().fromJson(city, City.class);
    }

    public static City getIntegratorFilterCity() {
        String city = MMKV.defaultMMKV().decodeString(Conf.CKey.INTEGRATOR_LIST_FILTER_CITY + getUserId(), "");
        return TextUtils.isEmpty(city) ? null : GTool.get().fromJson(city, City.class);
    }


    public static int getDefaultHomeTab() {
        // 0 is the tab index used when the user has none stored.
        return MMKV.defaultMMKV().decodeInt(Conf.CKey.DEFAULT_HOME + getUserId(), 0);
    }

    public static void setDefaultHomeTab(int index) {
        MMKV.defaultMMKV().encode(Conf.CKey.DEFAULT_HOME + getUserId(), index);
    }

    public static void setHomeTabCacheIndex(int index) {
        // Does nothing while logged out, so no index is written under the empty user id suffix; -1
        // removes the saved index.
        if (!isLogin()) return;
        if (index == -1) {
            MMKV.defaultMMKV().remove(Conf.CKey.HOME_TAB_INDEX_CACHE + getUserId()).commit();
            return;
        }
        MMKV.defaultMMKV().encode(Conf.CKey.HOME_TAB_INDEX_CACHE + getUserId(), index);
    }

    public static int getHomeTabCacheIndex() {
        // Logged-out callers and users with nothing saved both get -1.
        if (!isLogin()) return -1;
        return MMKV.defaultMMKV().decodeInt(Conf.CKey.HOME_TAB_INDEX_CACHE + getUserId(), -1);
    }


    public static void setIntegratorJoinedNum(String joinedNum) {
        // Stored as the given text, global rather than per user.
        MMKV.defaultMMKV().encode(Conf.CKey.TSD_INTEGRATOR_JOINED_NUM, joinedNum);
    }

    public static String getIntegratorJoinedNum() {
        return MMKV.defaultMMKV().decodeString(Conf.CKey.TSD_INTEGRATOR_JOINED_NUM, "");
    }


    public static void setRankTabIndex(int index) {
        // Negative indices are ignored, leaving the previous value; reads default to 0.
        if (index < 0) return;
        MMKV.defaultMMKV().encode(Conf.CKey.RANK_TAB_INDEX + getUserId(), index);
    }

    public static int getRankTabIndex() {
        return MMKV.defaultMMKV().decodeInt(Conf.CKey.RANK_TAB_INDEX + getUserId(), 0);
    }

    /**
     * 设置数据字典
     */
    public static void setDataDict(String code, List<DataDictModel> data) {
        // The dictionary code itself is the key, with no constant prefix or user id added.
        MMKV.defaultMMKV().encode(code, GTool.get().toJson(isNotEmpty(data) ? data : new ArrayList<>()));
    }

    /**
     * 获取数据字典
     */
    public static List<DataDictModel> getDataDict(String code) {
        String value = MMKV.defaultMMKV().decodeString(code);
        // Unknown codes give a new empty list; stored lists parse into DataDictModel items through
        // the type token.
        return TextUtils.isEmpty(value) ? new ArrayList<>() : GTool.get().fromJson(value, new TypeToken<List<DataDictModel>>() {
        }.getType());
    }

}
