/*
 * Holds a project's code, status, source, shelve and delete flags, all as strings.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

@Data
public class PurchaseCheckDetail {
    String code;
    String status;
    String source;
    String isShelve;
    String examineRemark;
    String createdUser;
    String projectIsDelete;
}
