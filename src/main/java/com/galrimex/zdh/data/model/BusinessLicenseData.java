/*
 * Business license fields and the license address, with accessors generated by Lombok.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

/**
 * 营业执照 OCR 识别结果；url 为已上传执照的地址。
 */
@Data
public class BusinessLicenseData {
    String name;
    String regNum;
    String person;
    String registerFund;
    String companyType;
    String url;
}
