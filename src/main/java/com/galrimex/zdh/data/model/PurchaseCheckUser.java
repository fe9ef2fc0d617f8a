/*
 * Holds inteId, isExamine and examineRemark for the checking user, all as strings.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

@Data
public class PurchaseCheckUser {
    String inteId;
    String isExamine;
    String examineRemark;
}
