/*
 * Carries one purchase demand, grouping basic info, contact and location, production and
 * evaluation fields, and per-stage file lists. Lombok @Data supplies the accessors, and
 * Serializable lets the whole object be placed in an Intent. Java serialization also writes every
 * object the demand holds, so nested types such as Supplement, CusConfirmStatus, MsgData and
 * ApplyCondition must be Serializable as well, or serialization throws.
 */
package com.galrimex.zdh.data.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 采购需求（项目）：列表项、详情、发布草稿都用它，并作为 demand 在页面间传递。
 * entryListEmpty / recommendListEmpty 只在本地记录详情页的报名列表、推荐列表是否为空。
 */
@Data
public class Demand implements Serializable {
    String projectId;
    String projectCode;
    String code;
    String title;
    String description;
    String status;
    String statusMark;
    String timeTran;
    String createTime;
    String dealTime;
    String endTime;
    String deliveryTime;
    String applyNum;
    String matchNum;
    String isApply;
    String isShelve;
    String isExistFile;
    String source;
    String infoShow;
    String examineRemark;
    String integratorId;

    String cusName;
    String contactName;
    String contactPhone;
    String engineerPhone;
    String provinceCode;
    String cityCode;
    String area;
    String address;

    String productName;
    String produceBeat;
    String laborNumber;
    String craftsId;
    String craftsName;
    String industryId;
    String industryName;
    String demandType;
    String demandTypeName;
    String sceneEvaluationStatus;
    String sceneEvaluationStatusName;
    String peerEvaluationStatus;
    String peerEvaluationStatusName;
    String evaluateProgress;
    String evaluateProgressName;
    String quotRequest;
    String transactionMode;
    String payMode;
    String invoiceRequest;
    String suppDesc;
    /**
     * suppFile holds the attached supplementary files as Supplement items, the same type the stage
     * file lists below use.
     */
    List<Supplement> suppFile;

    String coopMethod;
    String coopMethodName;
    /**
     * Unlike most status fields here, cusConfirmStatus and deliveryStatus are ints, so an absent
     * value reads as 0 rather than null.
     */
    int cusConfirmStatus;
    int deliveryStatus;
    /**
     * Holds one confirmation state per integrator; each entry's status is a string, separate from
     * the int cusConfirmStatus above.
     */
    List<CusConfirmStatus> confirmStatusList;
    MsgData msgData;
    ApplyCondition applyCondition;

    // 项目各阶段的文件，详情页只显示每项的第一个
    List<Supplement> contract;
    List<Supplement> caseFile;
    List<Supplement> quotation;
    List<Supplement> schedule;
    List<Supplement> delivery;
    List<Supplement> invoice;
    List<Supplement> operationTrain;
    List<Supplement> video;
    List<Supplement> warranty;

    String shareIcon;
    String shareTitle;
    String shareDesc;
    String shareUrl;

    boolean entryListEmpty;
    boolean recommendListEmpty;

    /**
     * 项目进度提示：statusMsg 为状态说明，projectMsg 为详细内容
     */
    @Data
    public static class MsgData implements Serializable {
        String statusMsg;
        String projectMsg;
    }
}
