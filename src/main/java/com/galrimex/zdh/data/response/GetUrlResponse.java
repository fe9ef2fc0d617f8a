package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.UploadFileModel;

/**
 * 获取上传URL返回
 */
public class GetUrlResponse extends TResponse<UploadFileModel>{
}
