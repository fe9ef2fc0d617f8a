package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.UploadFileData;

/**
 * 上传文件返回
 */
public class UploadFileResponse extends TResponse<UploadFileData>{
}
