package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.TCity;

import java.util.List;

/**
 * 城市列表数据返回
 */
public class TCityListResponse extends TResponse<List<TCity>> {
}
