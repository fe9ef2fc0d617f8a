package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.TsdUser;

/**
 * 用户信息数据返回
 */
public class UserInfoResponse extends TResponse<TsdUser>{
}
