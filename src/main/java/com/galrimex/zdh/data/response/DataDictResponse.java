package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.DataDictData;

/**
 * 字典数据返回
 */
public class DataDictResponse extends TResponse<DataDictData>{
}
