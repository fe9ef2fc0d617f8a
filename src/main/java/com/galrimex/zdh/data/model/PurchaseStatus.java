/*
 * Carries purchase status text fields; isDone is held as a string, not a boolean.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

@Data
public class PurchaseStatus {
    String title;
    String status;
    String isDone;
    String code;
    String projectMsg;
}
