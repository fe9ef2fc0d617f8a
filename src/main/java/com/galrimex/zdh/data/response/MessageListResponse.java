package com.galrimex.zdh.data.response;

import com.galrimex.zdh.data.model.MessageListData;

/**
 * 消息列表数据返回
 */
public class MessageListResponse extends TResponse<MessageListData>{
}
