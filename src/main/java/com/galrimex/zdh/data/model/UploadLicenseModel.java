/*
 * Carries the status, message and path of a license upload; Lombok generates the accessors.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

@Data
public class UploadLicenseModel {
    int status;
    String msg;
    String path;
}
