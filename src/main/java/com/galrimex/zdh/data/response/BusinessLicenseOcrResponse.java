package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.BusinessLicenseData;

/**
 * 营业执照OCR识别数据返回
 */

public class BusinessLicenseOcrResponse extends TResponse<BusinessLicenseData>{
}
