package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.UploadLicenseModel;

/**
 * 上传营业执照成功时的数据返回
 */

public class UploadLicenseResponse extends TResponse<UploadLicenseModel>{
}
