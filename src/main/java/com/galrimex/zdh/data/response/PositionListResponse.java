package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.Position;

import java.util.List;

/**
 * 公司职位数据返回
 */
public class PositionListResponse extends TResponse<List<Position>> {
}
