package com.galrimex.zdh.data.model;

import lombok.Data;

/**
 * 消息检测结果：status 与消息的 messageAction 相同时消息仍有效。
 */
@Data
public class MessageCheckData {
    String status;
}
