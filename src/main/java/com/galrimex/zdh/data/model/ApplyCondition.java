package com.galrimex.zdh.data.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 采购需求的四项报名条件（项目能力、工程人员规模、年营业额、案例），每项的 isXxx 为 "1" 表示已达到。
 */
@Data
public class ApplyCondition implements Serializable {
    String ability;
    String isAbility;
    String scale;
    String isScale;
    String turnover;
    String isTurnover;
    String caseValue;
    String isCase;
    String caseCount;
    String caseTotal;

    /**
     * A condition is met only when its flag is "1"; null, "" and "0" count as unmet.
     */
    public boolean isOk(String flag) {
        return "1".equals(flag);
    }

    /**
     * 四项条件全部达到才可报名
     */
    public boolean canApply() {
        return isOk(isAbility) && isOk(isScale) && isOk(isTurnover) && isOk(isCase);
    }
}
