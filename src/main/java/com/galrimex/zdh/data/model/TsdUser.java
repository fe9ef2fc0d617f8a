/*
 * Holds the signed-in user's profile, company, review state and count fields, all as strings, so
 * counts such as applyNum must be parsed before any arithmetic. MineFragment stores the whole
 * object through TsdCache.setUser after each refresh.
 */
package com.galrimex.zdh.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * 登录用户信息（v1/userinfo/user-detail）；intelId 对应 JSON 的 inteId。
 */
@Data
public class TsdUser implements Serializable {
    String userName;
    String userPhoto;
    String cusName;
    String phoneNumber;
    String provinceCode;
    String cityCode;
    String area;
    String address;
    String userForm;
    String companyApply;
    String isExamine;
    String examineRemark;
    @SerializedName("inteId")
    String intelId;
    String staffAuditStatus;
    String inviteStatus;
    String applyNum;
    String caseLikeNum;
    String joinNum;
    String projectNum;
}
