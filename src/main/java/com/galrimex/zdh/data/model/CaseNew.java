/*
 * Holds one case record as plain strings and string lists. Lombok's @Data generates the accessors,
 * equals and hashCode, and Serializable lets the whole object be placed in an Intent or Bundle.
 */
package com.galrimex.zdh.data.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 案例详情（v1/integrator-case/case-detail），也作为 aCase 传给编辑案例页面。
 */
@Data
public class CaseNew implements Serializable {
    String id;
    String inteId;
    String cusName;
    String createTime;
    String projectName;
    String productName;
    String craftsId;
    String craftsName;
    String industryId;
    String industryName;
    String useBeforeEmploying;
    String useBeforeCapacity;
    String useBeforeYield;
    String useAfterEmploying;
    String useAfterCapacity;
    String useAfterYield;
    /**
     * Flags and counts such as isOpen, isLike and likeNum are strings, so callers compare text
     * rather than booleans or numbers.
     */
    String isOpen;
    String isLike;
    String likeNum;
    String shareNum;
    String caseStatus;
    String rejectText;
    String shareIcon;
    String shareTitle;
    String shareDesc;
    String shareUrl;
    /**
     * The lists have no initializer, so they stay null until set.
     */
    List<String> img;
    List<String> video;
    List<String> wmkImg;
}
