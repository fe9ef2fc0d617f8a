package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.BannerResult;

/**
 * 轮播图列表数据返回
 */
public class BannerListResponse extends TResponse<BannerResult>{
}
