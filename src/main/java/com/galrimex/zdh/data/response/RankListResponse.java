package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.RankListData;

/**
 * 集成商排名数据返回
 */
public class RankListResponse extends TResponse<RankListData>{
}
