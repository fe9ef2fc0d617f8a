/*
 * Maps server state codes for a project, seen from the purchaser side or the integrator side, to
 * display text, a color resource id, and yes/no answers for editing, cancelling, withdrawing and
 * sharing. Text methods return an empty string for an empty code and echo unknown codes unchanged.
 * Color methods fall back to font_light for empty codes and font_hint for unknown ones. The action
 * checks switch on the code directly, so they need a non-null code.
 */
package com.galrimex.zdh.tools;

import android.text.TextUtils;

import com.galrimex.zdh.R;
import com.galrimex.zdh.tools.html.TsdTagHandler;

public class StateUtils {
    public static String getPurchaseStateText(String stateCode, String integratorCount) {
        if (TextUtils.isEmpty(stateCode)) {
            return "";
        }
        switch (stateCode) {
            case "ZZZ":
                return "方案制作中";
            case "DPP":
                return "集成商报名中";
            case "YPP":
                // The count shows only when non-empty and not "0"; e.g. "3" gives the matched text
                // with a tag from TsdTagHandler.createTag, while "0" gives the waiting text.
                boolean visibility = !TextUtils.isEmpty(integratorCount) && !"0".equals(integratorCount);
                return visibility ? "匹配" + TsdTagHandler.createTag(integratorCount, "") + "个集成商" : "等待匹配";
            case "QTZ":
                return "商务洽谈中";
            case "DSH":
                return "审核中";
            case "BTG":
                return "审核不通过";
            case "YQD":
                return "已签订合同";
            case "YQR":
                return "待确认方案";
            case "YQX":
                return "已取消";
            case "YCJ":
                return "项目成交";
            case "HTSH":
                return "合同审核中";
        }
        return stateCode;
    }

    public static int getPurchaseStateColor(String stateCode) {
        if (TextUtils.isEmpty(stateCode)) {
            return R.color.font_light;
        }

        switch (stateCode) {
            case "ZZZ":
            case "DPP":
            case "DSH":
                return R.color.base;
            case "YPP":
                return R.color.font_light;
            case "QTZ":
            case "YQD":
            case "YQR":
            case "YCJ":
                return R.color.green;
            case "BTG":
                return R.color.red;
            // YQX shares the default branch, so cancelled and unknown codes get the same color.
            case "YQX":
            default:
                return R.color.font_hint;
        }
    }

    public static String getIntegratorStateText(String stateCode, boolean hasCountText) {
        if (TextUtils.isEmpty(stateCode)) {
            return "";
        }
        switch (stateCode) {
            case "BMZ":
                return "等待报名";
            case "WSH":
                return "已报名，待资质审核";
            case "YSH":
                // The same YSH code reads as approval when the caller has count text, otherwise as
                // a plain match label.
                return hasCountText ? "报名审核通过" : "项目匹配";
            case "WTG":
                return "报名审核未通过";
            case "YCJ":
                return "项目成交";
            case "WZB":
                return "未中标";
            case "QTZ":
                return "商务洽谈中";
            // HTSH shows the same text as QTZ for integrators, while the purchaser side gives it
            // its own text.
            case "HTSH":
                return "商务洽谈中";
            case "ZZZ":
                return "方案制作中";
            case "YQD":
                return "已签订合同";
            case "YQR":
                return "待确认方案";
            case "YZZ":
                return "合作中止";
            case "YJZ":
                return "已截止";
            case "YQX":
                return "已取消";
            default:
                return stateCode;
        }
    }

    public static int getIntegratorStateColor(String stateCode) {
        if (TextUtils.isEmpty(stateCode)) {
            return R.color.font_light;
        }
        switch (stateCode) {
            case "BMZ":
            case "WSH":
            case "YSH":
            case "ZZZ":
            case "HTSH":
                return R.color.base;
            case "YCJ":
            case "QTZ":
            case "YQD":
            case "YQR":
                return R.color.green;
            case "WTG":
            case "WZB":
            case "YZZ":
                // Integrator failures use exit_red, not the red used on the purchaser side.
                return R.color.exit_red;
            case "YQX":
            case "YJZ":
            default:
                return R.color.font_hint;
        }
    }

    /**
     * Only DSH and BTG allow editing.
     */
    public static boolean isEditableByPurchase(String stateCode) {
        switch (stateCode) {
            case "DSH":
            case "BTG":
                return true;
            default:
                return false;
        }
    }

    /**
     * True for every code except DSH, BTG and YQX; e.g. DPP gives true, YQX gives false.
     */
    public static boolean isStopApplyByPurchase(String stateCode) {
        return !isEditableByPurchase(stateCode) && !"YQX".equals(stateCode);
    }

    public static boolean isCancelableByPurchase(String stateCode) {
        switch (stateCode) {
            case "DSH":
            case "DPP":
            case "YPP":
                return true;
            default:
                return false;
        }
    }

    /**
     * Sharing is blocked only for BTG, YQX and DSH; unknown codes count as shareable.
     */
    public static boolean isShareableByPurchase(String stateCode) {
        switch (stateCode) {
            case "BTG":
            case "YQX":
            case "DSH":
                return false;
            default:
                return true;
        }
    }

    /**
     * Withdrawal is allowed only while the integrator's state is WSH or YSH.
     */
    public static boolean isApplyCancelByIntegrator(String stateCode) {
        switch (stateCode) {
            case "WSH":
            case "YSH":
                return true;
        }
        return false;
    }

    public static boolean isShareableByIntegrator(String stateCode) {
        switch (stateCode) {
            case "YQX":
            case "YZZ":
            case "YJZ":
                return false;
            default:
                return true;
        }
    }
}
