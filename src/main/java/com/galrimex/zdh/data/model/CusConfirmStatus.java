/*
 * Pairs one integrator id with a confirmation status string, with Lombok-generated accessors.
 */
package com.galrimex.zdh.data.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 客户对某个集成商的确认状态，"0" 为待确认。
 */
@Data
public class CusConfirmStatus implements Serializable {
    String cusConfirmStatus;
    String integratorId;
}
