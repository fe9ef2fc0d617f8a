/*
 * Holds a single UploadFileModel for the template file.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

/**
 * 入驻授权模板：applyTemp 为模板文件的标题和地址。
 */
@Data
public class AuthTemplateData {
    UploadFileModel applyTemp;
}
