/*
 * Holds the review status string and the reviewer's remark, with Lombok-generated accessors.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

/**
 * 集成商入驻审核状态及驳回原因
 */
@Data
public class IntegratorStatus {
    String status;
    String examineRemark;
}
