package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.Industry;

import java.util.List;

/**
 * 行业列表数据返回
 */
public class IndustryListResponse extends TResponse<List<Industry>>{
}
